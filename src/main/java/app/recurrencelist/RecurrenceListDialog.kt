/*
 * Builds a dialog whose only content is a RecyclerView of the presets. The settings and the start
 * date arrive as fragment arguments, so a recreated dialog rebuilds itself from those alone. The
 * adapter works on a new ArrayList copy of the presets and is kept in [listData] for the handling
 * of row taps.
 */
package app.recurrencelist

import android.app.Dialog
import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenrotra.notes.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import model.RecurrenceSettings

/**
 * The reminder dialog's list of preset recurrences, each with its text from the start date, and
 * "Custom..." last; shown as a child of the reminder dialog.
 */
class RecurrenceListDialog : DialogFragment() {

    /** The list's rows (ActionClickListener case 8 reads the presets and this dialog from it). */
    @JvmField
    var listData: RecurrenceListAdapter? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Arguments are required; a dialog not made by newInstance throws here.
        val args = requireArguments()
        // Settings missing from the arguments fail here with a null error.
        val settings = BundleCompat.getParcelable(args, ARG_SETTINGS, RecurrenceSettings::class.java)!!
        // A missing start date reads as 0.
        val adapter = RecurrenceListAdapter(this, ArrayList(settings.presets), settings.formatter, args.getLong(ARG_START_DATE))
        // Set every time the dialog is built, so a recreated dialog replaces the adapter.
        listData = adapter
        val list = RecyclerView(requireContext())
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        // No buttons are added; the rows are the only choices.
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.reminder_repeat)
            .setView(list)
            .create()
    }

    companion object {
        const val TAG = "recurrence_list"
        private const val ARG_SETTINGS = "settings"
        private const val ARG_START_DATE = "startDate"

        /** The list of [settings]' presets, described from [startDate]. */
        fun newInstance(settings: RecurrenceSettings, startDate: Long) = RecurrenceListDialog().apply {
            // The settings go in as a Parcelable, which is the form the read in onCreateDialog
            // expects.
            arguments = bundleOf(ARG_SETTINGS to settings, ARG_START_DATE to startDate)
        }
    }
}
