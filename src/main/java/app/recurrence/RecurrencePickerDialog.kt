/*
 * Builds a recurrence picker dialog. onCreateDialog inflates the layout and lets the controller in
 * state wire every input listener. It then loads a RecurrencePresenter from the saved bundle, or
 * else from state.periodUnit or the default settings, and fills the week buttons, dropdowns and
 * end inputs from it. onSaveInstanceState writes the same values back under matching keys. Callers
 * must set state.startDate before the dialog is created, and the rule must still be attached
 * whenever state is saved.
 */
package app.recurrence

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import app.binding.RecurrencePickerBinding
import app.dialog.CenterDialogShowListener
import app.listener.ClickHandler
import app.util.PickerUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.fenrotra.recurpicker.Recurrence.EndType
import com.fenrotra.recurpicker.Recurrence.Period
import androidx.fragment.app.DialogFragment
import java.util.Calendar
import com.fenrotra.notes.R
import format.OrdinalText
import app.recurrence.PickerState as WeekButtonCheckedListener

/**
 * The controller in state ties the presenter, this dialog and its views together, and onDestroyView releases
 * all three.
 */
class RecurrencePickerDialog : DialogFragment(), DateSelectionListener {

    /**
     * Created anew in each onCreateDialog, then reset and dropped in onDestroyView.
     */
    @JvmField
    var presenter: RecurrencePresenter? = null

    /**
     * Non-null only from onCreateDialog until onDestroyView, and the !! reads in selectEndType
     * depend on that window.
     */
    @JvmField
    var binding: RecurrencePickerBinding? = null

    /**
     * Backs the end-type dropdown with endOptions and is notified when entry 1 is replaced by the
     * end-date prefix.
     */
    var adapter: StringArrayAdapter? = null

    /**
     * Chooses whether the dialog gets a title, and survives recreation through the "showTitle"
     * key.
     */
    var showTitle = false

    /**
     * Long.MIN_VALUE marks the start date as unset; onCreateDialog throws while it still holds
     * that value.
     */
    @JvmField
    val state = ReminderPickerController().apply {
        startDate = Long.MIN_VALUE
    }

    /**
     * Position 0 is "never", 1 is an end date and 2 is an end count, which are the same positions
     * selectEndType tests.
     */
    var endOptions: ArrayList<String> = ArrayList()

    /**
     * Puts the presenter back to neutral values (Period.NONE, monthlySettingIndex -1, endDate
     * Long.MIN_VALUE) and clears its view before the dialog drops its references.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        adapter = null

        presenter?.let {
            it.view = null
            it.period = Period.NONE
            it.frequency = 0
            it.daysOfWeek = 0
            it.monthlySettingIndex = -1
            it.endType = EndType.NEVER
            it.endDate = Long.MIN_VALUE
            it.endCount = 0
        }

        presenter = null

        state.rule = null
        state.repeatDialog = null
        state.context = null
        state.views = null
    }

    override fun onSaveInstanceState(bundle: Bundle) {
        super.onSaveInstanceState(bundle)
        state.apply {
            // These keys must match the ones read back in onCreateDialog.
            bundle.putParcelable("settings", settings)
            bundle.putLong("startDate", startDate)
            bundle.putParcelable("selectedRecurrence", periodUnit)

            // The rule must still be attached here, because after onDestroyView it is null and this throws.
            val currentRule = rule!!
            // Period and EndType go in as Serializable enums, and onCreateDialog casts them
            // straight back on restore.
            bundle.putSerializable("period", currentRule.period)
            bundle.putInt("frequency", currentRule.frequency)
            bundle.putInt("daysOfWeek", currentRule.daysOfWeek)
            bundle.putInt("monthlySettingIndex", currentRule.monthlySettingIndex)
            bundle.putSerializable("endType", currentRule.endType)
            bundle.putLong("endDate", currentRule.endDate)
            bundle.putInt("endCount", currentRule.endCount)
        }
        bundle.putBoolean("showTitle", showTitle)
    }

    /** Called when the start date is changed in the date presenter */
    override fun onMillisSelected(date: Long) {
        state.onMillisSelected(date)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val context = PickerUtils.getPickerContext(this)

        // Inflated without a parent, because MaterialAlertDialogBuilder.setView attaches it
        // further down.
        val dialogView = LayoutInflater.from(context).inflate(
            R.layout.rp_dialog_picker, // layout
            null, // root
            false // attach_to_root
        )
        binding = RecurrencePickerBinding(dialogView)

        // The order here fixes the positions that selectEndType and the dropdown listener use.
        endOptions = arrayListOf(
            getString(R.string.rp_picker_end_never),
            getString(R.string.rp_picker_end_date_prefix_fallback),
            getString(R.string.rp_picker_end_count_prefix_fallback)
        )

        adapter = StringArrayAdapter(context, endOptions)

        binding!!.endTypeDropdown.setAdapter(adapter)

        // The second argument tells the shared listener which dropdown fired: 0 is period, 1 is
        // monthly and 2 is end type.
        binding!!.endTypeDropdown.onItemClickListener = DropdownItemClickListener(this, 2)

        val presenter = RecurrencePresenter()
        this.presenter = presenter

        // Attach the controller to the presenter, the dialog and its views.
        val root = binding!!.root
        state.apply {
            rule = presenter
            repeatDialog = this@RecurrencePickerDialog
            this.context = context
            views = PickerViews(root)
            views!!.inputFrequency.addTextChangedListener(InputTextWatcher(this, 1))
            views!!.inputFrequency.setOnEditorActionListener(EditorActionHandler(0, this))
            views!!.periodDropdown.setAdapter(views!!.periodAdapter)
            views!!.periodDropdown.onItemClickListener = DropdownItemClickListener(this, 0)
            // Each button is given its index 0..6, which lines up with weekButtons[day - 1] in the
            // selection loop further down.
            views!!.weekButtons.forEachIndexed { index, button ->
                button.addOnCheckedChangeListener(WeekButtonCheckedListener(this, index))
            }
            views!!.monthlyDropdown.setAdapter(views!!.monthlyAdapter)
            views!!.monthlyDropdown.onItemClickListener = DropdownItemClickListener(this, 1)
            views!!.endDateInput.setOnClickListener(ClickHandler(3, this))
            views!!.endCountInput.addTextChangedListener(InputTextWatcher(this, 0))
            views!!.endCountInput.setOnEditorActionListener(EditorActionHandler(1, this))
        }

        // The restore must happen before the presenter block, which reads state.startDate,
        // state.settings and state.periodUnit.
        if (savedInstanceState != null) {
            // Restore state from saved instance
            state.settings = savedInstanceState.getParcelable("settings")!!
            state.startDate = savedInstanceState.getLong("startDate")
            state.periodUnit = savedInstanceState.getParcelable("selectedRecurrence")!!

            showTitle = savedInstanceState.getBoolean("showTitle")
        }
        presenter.apply {
            // Guards against attaching one presenter to two views.
            if (view != null)
                throw IllegalStateException("Presenter already attached.")
            view = this@RecurrencePickerDialog

            val startMillis = state.startDate
            if (startMillis == Long.MIN_VALUE)
                throw IllegalStateException("Start date must be set on RecurrencePickerFragment.")
            val calendar = cal
            calendar.timeInMillis = startMillis

            if (savedInstanceState == null) {
                var recurrence = state.periodUnit

                // A missing rule, or one with Period.NONE, falls back to the recurrence set as the
                // default in settings.
                if (recurrence == null || recurrence.period == Period.NONE)
                    recurrence = getSettings().defaultPickerRecurrence

                val recurrencePeriod = recurrence.period
                val daysOfWeek = recurrence.byDay
                period = recurrencePeriod
                frequency = recurrence.frequency
                // daysOfWeek is a bitmask where bit n stands for Calendar.DAY_OF_WEEK value n. A
                // start date on a Wednesday (DAY_OF_WEEK 4) gives 1 shl 4 = 16, so only that day
                // is checked.
                if (recurrencePeriod == Period.WEEKLY && daysOfWeek != 1)
                    this.daysOfWeek = daysOfWeek
                else this.daysOfWeek = 1 shl calendar[Calendar.DAY_OF_WEEK]

                // The index follows the order of the monthly adapter: 0 is the same date, 1 is the
                // nth weekday and 2 is the last day. A rule with byMonthDay -1 whose start date is
                // 31 January gives 2. A rule with weekInMonth -1 whose start date is a fifth
                // Friday gives 1 when dayOfWeek is Friday.
                monthlySettingIndex = when {
                    recurrence.period == Period.MONTHLY -> {
                        when {
                            recurrence.byMonthDay == -1 &&
                                    calendar[Calendar.DAY_OF_MONTH] == calendar.getActualMaximum(
                                Calendar.DAY_OF_MONTH
                            )
                            -> 2
                            daysOfWeek != 0 -> {
                                val weekInMonth = calendar[Calendar.DAY_OF_WEEK_IN_MONTH]
                                if (recurrence.weekInMonth == (if (weekInMonth == 5) -1 else weekInMonth)
                                    && recurrence.dayOfWeek == calendar[Calendar.DAY_OF_WEEK]
                                )
                                    1
                                else 0
                            }
                            else -> 0
                        }
                    }
                    else -> 0
                }

                endType = recurrence.endType
                endDate = recurrence.endDate

                // Set the end count to one by default.
                val count = recurrence.endCount
                // An endCount of 0 becomes 1, and any other count is kept.
                endCount = if (count == 0) 1 else count

                // Only a fresh creation refreshes the display here. The restore branch sets the
                // fields without calling it.
                updateDisplay(false)
            } else {
                // Restore state from saved instance
                period = savedInstanceState.getSerializable("period") as Period
                frequency = savedInstanceState.getInt("frequency")
                daysOfWeek = savedInstanceState.getInt("daysOfWeek")
                monthlySettingIndex = savedInstanceState.getInt("monthlySettingIndex")
                endType = savedInstanceState.getSerializable("endType") as EndType
                endDate = savedInstanceState.getLong("endDate")
                endCount = savedInstanceState.getInt("endCount")
            }

            update()

            // Limit the frequency input to the number of digits of the maximum value.
            val frequencyLength = state.settings.maxFrequency.toString().length
            state.views!!.inputFrequency.filters =
                arrayOf<InputFilter>(InputFilter.LengthFilter(frequencyLength))

            view?.let { it.state.populatePeriodOptions(frequency) }

            // The dropdown position is the ordinal minus one, so ordinal 1 selects the first
            // option.
            view?.let { it.state.selectPeriodOption(period.ordinal - 1) }

            updateMonthly()

            //Set days of week that are selected
            for (day in 1..7) {
                view?.let {
                    val selected = daysOfWeek and (1 shl day) != 0
                    it.state.views!!.weekButtons[day - 1].isChecked = selected
                }
            }

            //Selection monthly options
            val isEndMonth =
                calendar[Calendar.DAY_OF_MONTH] == calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
            val dayWeek = calendar[Calendar.DAY_OF_WEEK]
            // A fifth occurrence becomes -1, the same mapping the monthly index uses, so the
            // option text and the index agree.
            val weekMonth = calendar[Calendar.DAY_OF_WEEK_IN_MONTH].let {
                if (it == 5) -1 else it
            }

            val resources = state.context!!.resources
            val monthlyOptions = state.views!!.monthlyAdapter
            // The "last day" entry is added only when the start date is the month's last day.
            // Index 2 is chosen above only in that case.
            monthlyOptions.run {
                clear()
                // Certain date
                add(resources.getString(R.string.monthly_option_date))

                // Certain day of week, (the nth eg. 2nd tuesday)
                add(OrdinalText.describe(resources, dayWeek, weekMonth))

                // Last day of month
                if (isEndMonth)
                    add(resources.getString(R.string.monthly_option_last_day))
            }

            // Select the position
            val index = monthlySettingIndex
            // The restored index is shown without being checked against the rebuilt list, so it
            // has to fit the options for the current start date.
            state.views!!.monthlyDropdown.setText(state.views!!.monthlyAdapter.getItem(index) as CharSequence?)

            updateEndType()

            // Split the end date text into the label before and after the date.
            view?.let { dialog ->
                val controller = dialog.state
                // The text is split at '|'. Something like "A | B" gives prefix "A" and suffix
                // "B", and text with no '|' leaves the suffix empty.
                val endDateText = controller.context!!.getString(R.string.rp_picker_end_date)
                val parts = endDateText.split('|').map { it.trim() }
                val prefix = parts.first()
                val suffix = parts.getOrNull(1) ?: ""

                val prefixLabel = controller.views!!.endDateLabel
                // The label view can be null. When it exists, it is hidden if the prefix is empty.
                if (prefixLabel != null) {
                    prefixLabel.visibility = if (prefix.isNotEmpty()) View.VISIBLE else View.GONE
                    prefixLabel.text = prefix
                }
                controller.views!!.endDateSuffix.text = suffix

                // A non-empty prefix takes the place of the fallback end-date entry in the
                // end-type dropdown.
                if (prefix.isNotEmpty()) {
                    dialog.endOptions[1] = prefix
                    dialog.adapter?.notifyDataSetChanged()
                }
            }

            updateEndDate()

            updateEndCount()
            //set the length to the number of digit the user entered
            val endCountLength = state.settings.maxEndCount.toString().length
            state.views!!.endCountInput.filters =
                arrayOf<InputFilter>(InputFilter.LengthFilter(endCountLength))

            updatePeriodLabels()
        }

        // Create the Recurrence dialog
        val builder = MaterialAlertDialogBuilder(context)
        builder.setView(binding!!.root)
        // A null title leaves the dialog without a title.
        builder.setTitle(if (showTitle) getString(R.string.title_repeat) else null)

        // Both buttons share one listener class: 0 marks the positive button and 1 the negative
        // one.
        builder.setPositiveButton(
            R.string.alertdialog_done,
            PresenterClickListener(presenter, 0)
        )

        builder.setNegativeButton(
            R.string.alertdialog_cancel,
            PresenterClickListener(presenter, 1)
        )

        val padamDialog = builder.create()

        padamDialog.setOnShowListener(
            CenterDialogShowListener(
                padamDialog,
                this,
                context,
                2
            )
        )

        return padamDialog
    }

    override fun onCancel(dialog: DialogInterface) {
        // Requires the rule to be attached. It notifies the controller through the presenter's
        // view, then dismisses that view.
        val rule = state.rule!!
        rule.view?.state?.notifyCancel()
        rule.view?.dismiss()
    }

    fun selectEndType(position: Int, affectSpinner: Boolean) {
        // Only affectSpinner sets the dropdown's text. Position 1 shows only the end date's views,
        // position 2 only the end count's, and any other position hides both.
        if (affectSpinner) {
            // A position outside 0..2 makes the endOptions lookup throw when affectSpinner is
            // true.
            binding!!.endTypeDropdown.setText(endOptions[position])
            binding!!.endTypeDropdown.requestLayout()
        }
            // Show custom views corresponding to the new selected end type.
            binding!!.endDateGroup.setVisibility(if (position == 1) View.VISIBLE else View.GONE)
            binding!!.endCountGroup.setVisibility(if (position == 2) View.VISIBLE else View.GONE)
    }
}
