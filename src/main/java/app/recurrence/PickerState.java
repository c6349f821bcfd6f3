package app.recurrence;

/**
 * Pairs a controller with an index and has no behavior of its own.
 */
public final class PickerState {
    public final ReminderPickerController owner;
    public final int index;

    public PickerState(ReminderPickerController reminderPickerController, int i) {
        this.owner = reminderPickerController;
        this.index = i;
    }
}
