/*
 * Validates numbers typed into the end-count and frequency fields and writes them into the
 * controller's RecurrencePresenter once editing settles, chosen by kind: 0 for the end count, any
 * other value for the frequency. Both branches share one rule: unparseable text counts as 1, 0
 * becomes 1, values above the settings maximum are clamped, and clamped or zeroed values rewrite
 * the field. Only afterTextChanged acts; the other TextWatcher callbacks do nothing.
 */
package app.recurrence;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.jvm.internal.Intrinsics;

public final class InputTextWatcher implements TextWatcher {
    public final ReminderPickerController owner;
    public final int kind;

    public InputTextWatcher(ReminderPickerController reminderPickerController, int i) {
        this.kind = i;
        this.owner = reminderPickerController;
    }

    private final void beforeCountTextChanged(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void onCountTextChanged(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void beforeFrequencyTextChanged(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void onFrequencyTextChanged(int i, int i2, int i3, CharSequence charSequence) {
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        switch (this.kind) {
            case 0: {
                RecurrencePresenter recurrencePresenter = this.owner.rule;
                Intrinsics.checkNotNull(recurrencePresenter);
                // String.valueOf turns a null Editable into "null", which fails to parse and falls
                // back to 1 like empty text.
                String text = String.valueOf(editable);
                int i = 1;
                try {
                    i = Integer.parseInt(text);
                } catch (NumberFormatException e) {
                    // Empty or invalid input counts as 1
                }
                // Nothing happens when the parsed value equals the stored one, so text rewritten
                // with the current value does not trigger another update.
                if (i != recurrencePresenter.endCount) {
                    // Example: with maxEndCount 20, typing 35 stores 20 and rewrites the field;
                    // typing 0 stores 1 and rewrites it; typing 7 stores 7 and leaves the text.
                    if (i > recurrencePresenter.getSettings().maxEndCount) {
                        recurrencePresenter.endCount = recurrencePresenter.getSettings().maxEndCount;
                        recurrencePresenter.resetEndCountText();
                    } else if (i == 0) {
                        recurrencePresenter.endCount = 1;
                        recurrencePresenter.resetEndCountText();
                    } else {
                        recurrencePresenter.endCount = i;
                    }
                    // Runs for every accepted change, including clamped and zeroed ones.
                    recurrencePresenter.onEndCountChanged();
                }
                return;
            }
            default: {
                RecurrencePresenter recurrencePresenter2 = this.owner.rule;
                Intrinsics.checkNotNull(recurrencePresenter2);
                String text2 = String.valueOf(editable);
                int i2 = 1;
                try {
                    i2 = Integer.parseInt(text2);
                } catch (NumberFormatException e) {
                    // Empty or invalid input counts as 1
                }
                // Same rules as the end count, checked against maxFrequency instead.
                if (i2 != recurrencePresenter2.frequency) {
                    if (i2 > recurrencePresenter2.getSettings().maxFrequency) {
                        recurrencePresenter2.frequency = recurrencePresenter2.getSettings().maxFrequency;
                        recurrencePresenter2.resetFrequencyText();
                    } else if (i2 == 0) {
                        recurrencePresenter2.frequency = 1;
                        recurrencePresenter2.resetFrequencyText();
                    } else {
                        recurrencePresenter2.frequency = i2;
                    }
                    // Period labels are rebuilt for the new frequency so their plural forms match
                    // it, and the current period is then selected again.
                    RecurrencePickerDialog recurrencePickerDialog = recurrencePresenter2.view;
                    // Both calls are skipped when the presenter has no view attached.
                    if (recurrencePickerDialog != null) {
                        recurrencePickerDialog.state.populatePeriodOptions(recurrencePresenter2.frequency);
                    }
                    RecurrencePickerDialog recurrencePickerDialog2 = recurrencePresenter2.view;
                    if (recurrencePickerDialog2 != null) {
                        recurrencePickerDialog2.state.selectPeriodOption(recurrencePresenter2.period.ordinal() - 1);
                    }
                }
                return;
            }
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        int kind = this.kind;
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        int kind = this.kind;
    }
}
