/*
 * Routes item clicks from three dropdowns into a RecurrencePresenter, chosen by kind: 0 sets the
 * repeat period, 1 the monthly setting index, any other value the end type. Each branch casts
 * owner to the class it expects, so kind and owner must be paired at construction or the first
 * click fails with ClassCastException. After changing the presenter, a branch refreshes the
 * presenter's views and, for the period and end-type dropdowns, requests a new layout.
 */
package app.recurrence;

import android.view.View;
import android.widget.AdapterView;

import kotlin.jvm.internal.Intrinsics;

import app.binding.RecurrencePickerBinding;
import com.fenrotra.recurpicker.Recurrence.EndType;
import com.fenrotra.recurpicker.Recurrence.Period;

public final class DropdownItemClickListener implements AdapterView.OnItemClickListener {
    public final DateSelectionListener owner;
    public final int kind;

    public DropdownItemClickListener(DateSelectionListener dateSelectionListener, int i) {
        this.kind = i;
        this.owner = dateSelectionListener;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        switch (this.kind) {
            case 0: {
                ReminderPickerController owner = (ReminderPickerController) this.owner;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                RecurrencePresenter presenter = owner.rule;
                // Kinds 0 and 1 require the controller's presenter to exist; a null one fails fast
                // here, unlike the end-type branch, which skips a null presenter.
                Intrinsics.checkNotNull(presenter);
                // Positions follow the period list order: 0 daily, 1 weekly, 2 monthly; any higher
                // position, such as 3, maps to yearly.
                switch (position) {
                    case 0:
                        presenter.period = Period.DAILY;
                        break;
                    case 1:
                        presenter.period = Period.WEEKLY;
                        break;
                    case 2:
                        presenter.period = Period.MONTHLY;
                        break;
                    default:
                        presenter.period = Period.YEARLY;
                        break;
                }
                // Period-dependent views and their labels are refreshed before the rule is
                // recomputed by update().
                presenter.updatePeriodViews(true);
                presenter.updatePeriodLabels();
                presenter.update();
                PickerViews views = owner.views;
                Intrinsics.checkNotNull(views);
                views.periodDropdown.requestLayout();
                return;
            }
            case 1: {
                ReminderPickerController owner2 = (ReminderPickerController) this.owner;
                Intrinsics.checkNotNullParameter(owner2, "this$0");
                RecurrencePresenter presenter2 = owner2.rule;
                Intrinsics.checkNotNull(presenter2);
                // The position is stored unchanged as the index, so it must match the order of the
                // monthly list.
                presenter2.monthlySettingIndex = position;
                presenter2.update();
                return;
            }
            default: {
                RecurrencePickerDialog owner3 = (RecurrencePickerDialog) this.owner;
                Intrinsics.checkNotNullParameter(owner3, "this$0");
                // Positions 0, 1 and 2 map to NEVER, BY_DATE and BY_COUNT; any other position
                // leaves the end type alone but still requests a layout below.
                if (position != 0) {
                    if (position != 1) {
                        if (position == 2) {
                            RecurrencePresenter recurrencePresenter = owner3.presenter;
                            if (recurrencePresenter != null) {
                                recurrencePresenter.endType = EndType.BY_COUNT;
                                recurrencePresenter.updateEndViews();
                                recurrencePresenter.update();
                            }
                        }
                    } else {
                        RecurrencePresenter recurrencePresenter2 = owner3.presenter;
                        if (recurrencePresenter2 != null) {
                            recurrencePresenter2.endType = EndType.BY_DATE;
                            recurrencePresenter2.updateEndViews();
                            recurrencePresenter2.update();
                        }
                    }
                } else {
                    RecurrencePresenter recurrencePresenter3 = owner3.presenter;
                    if (recurrencePresenter3 != null) {
                        recurrencePresenter3.endType = EndType.NEVER;
                        recurrencePresenter3.updateEndViews();
                        recurrencePresenter3.update();
                    }
                }
                // The binding must be set even when the presenter is null, since the layout
                // request runs either way.
                RecurrencePickerBinding binding = owner3.binding;
                Intrinsics.checkNotNull(binding);
                binding.endTypeDropdown.requestLayout();
                return;
            }
        }
    }
}
