/*
 * Looks up and holds the widgets of the recurrence picker layout from a root view, once, at
 * construction. Most lookups are null-checked so a layout missing one fails immediately; the two
 * adapters start empty, and the week buttons are collected from a resource array of view ids, in
 * that array's order.
 */
package app.recurrence;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class PickerViews {
    public final View root;
    public final EditText inputFrequency;
    public final AutoCompleteTextView periodDropdown;
    public final Group weeklyGroup;
    public final Group monthlyGroup;
    public final AutoCompleteTextView monthlyDropdown;
    public final TextView endDateLabel;
    public final TextView endDateSuffix;
    public final EditText endDateInput;
    public final TextView endCountLabel;
    public final TextView endCountSuffix;
    public final EditText endCountInput;
    public final StringArrayAdapter periodAdapter;
    public final StringArrayAdapter monthlyAdapter;
    public final ArrayList<MaterialButton> weekButtons;

    public PickerViews(View view) {
        this.root = view;
        // The numeric ids must match views in the layout passed as root; a view of another type
        // fails with ClassCastException.
        View viewById = view.findViewById(2131296774);
        Intrinsics.checkNotNullExpressionValue(viewById, "root.findViewById(R.id.rp_picker_freq_input)");
        this.inputFrequency = (EditText) viewById;
        View viewById2 = view.findViewById(2131296782);
        Intrinsics.checkNotNullExpressionValue(viewById2, "root.findViewById(R.id.rp_picker_period_dropdown)");
        this.periodDropdown = (AutoCompleteTextView) viewById2;
        View viewById3 = view.findViewById(2131296796);
        Intrinsics.checkNotNullExpressionValue(viewById3, "root.findViewById(R.id.rp_picker_weekly_group)");
        this.weeklyGroup = (Group) viewById3;
        View viewById4 = view.findViewById(2131296780);
        Intrinsics.checkNotNullExpressionValue(viewById4, "root.findViewById(R.id.rp_picker_monthly_group)");
        this.monthlyGroup = (Group) viewById4;
        View viewById5 = view.findViewById(2131296778);
        Intrinsics.checkNotNullExpressionValue(viewById5, "root.findViewById(R.id.rp_picker_monthly_dropdown)");
        this.monthlyDropdown = (AutoCompleteTextView) viewById5;
        // These two lookups are not null-checked: if the layout lacks the view, findViewById
        // returns null and the field stays null, so callers must allow for that.
        this.endDateLabel = (TextView) view.findViewById(2131296763);
        View viewById6 = view.findViewById(2131296765);
        Intrinsics.checkNotNullExpressionValue(viewById6, "root.findViewById(R.id.r…er_end_date_suffix_label)");
        this.endDateSuffix = (TextView) viewById6;
        View viewById7 = view.findViewById(2131296761);
        Intrinsics.checkNotNullExpressionValue(viewById7, "root.findViewById(R.id.rp_picker_end_date_input)");
        this.endDateInput = (EditText) viewById7;
        this.endCountLabel = (TextView) view.findViewById(2131296755);
        View viewById8 = view.findViewById(2131296757);
        Intrinsics.checkNotNullExpressionValue(viewById8, "root.findViewById(R.id.r…r_end_count_suffix_label)");
        this.endCountSuffix = (TextView) viewById8;
        View viewById9 = view.findViewById(2131296753);
        Intrinsics.checkNotNullExpressionValue(viewById9, "root.findViewById(R.id.rp_picker_end_count_input)");
        this.endCountInput = (EditText) viewById9;
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "root.context");
        // Both adapters use the Context-only constructor, so they start empty with the
        // pass-through NoOpFilter; the period adapter is filled later by populatePeriodOptions.
        this.periodAdapter = new StringArrayAdapter(context);
        Context context2 = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "root.context");
        this.monthlyAdapter = new StringArrayAdapter(context2);
        // The array holds view ids, not views; each id is resolved against root.
        TypedArray obtainTypedArray = view.getContext().getResources().obtainTypedArray(2130903054);
        Intrinsics.checkNotNullExpressionValue(obtainTypedArray, "root.context.resources.o…y.rp_picker_week_btn_ids)");
        int length = obtainTypedArray.length();
        // Presized to the array length; list index i holds the button for array entry i.
        ArrayList arrayList = new ArrayList(length);
        for (int i2 = 0; i2 < length; i2++) {
            // An entry without a resource id gives 0, which is passed to findViewById unchanged; a
            // view that is not found adds null to the list rather than failing.
            arrayList.add((MaterialButton) this.root.findViewById(obtainTypedArray.getResourceId(i2, 0)));
        }
        this.weekButtons = arrayList;
        // The TypedArray is released only after every id is read; it must not be read after
        // recycle.
        obtainTypedArray.recycle();
    }
}
