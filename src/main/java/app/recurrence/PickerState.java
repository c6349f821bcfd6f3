package app.recurrence;

import com.google.android.material.button.MaterialButton;

/**
 * Pairs a controller with the index of a week button, whose checks it writes to the rule.
 */
public final class PickerState implements MaterialButton.OnCheckedChangeListener {
    public final ReminderPickerController owner;
    public final int index;

    public PickerState(ReminderPickerController reminderPickerController, int i) {
        this.owner = reminderPickerController;
        this.index = i;
    }

    /**
     * The week button at index (0 = Sunday) sets or clears day bit 1 shl (index + 1) of the
     * rule's days. The last chosen day cannot be cleared: its button is checked again.
     */
    @Override
    public void onCheckedChanged(MaterialButton button, boolean isChecked) {
        RecurrencePresenter presenter = owner.rule;
        int bit = 1 << (index + 1);
        int days = isChecked ? presenter.daysOfWeek | bit : presenter.daysOfWeek & ~bit;
        if ((days & 0xFE) == 0) {
            days |= bit;
            button.setChecked(true);
        }
        presenter.daysOfWeek = days;
    }
}
