/*
 * Shows the preference screen from R.xml.prefs and turns clicks and switch changes into calls on
 * SettingsViewModel, with the system document picker choosing every file and folder. Each launcher
 * is registered as a field, before the fragment is created, and gets null when the user cancels,
 * in which case nothing happens. Results come back as events observed with the view's lifecycle: a
 * toast for a message, a dialog showing the new export key and its tag, or a key prompt that runs
 * the import again. The automatic export switch mirrors prefs and is refreshed by updateAutoExport
 * after each change and on resume.
 */
package com.fenrotra.notes.ui.settings

import android.os.Bundle
import android.text.format.DateFormat
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import app.export.NoteScreenConfig
import app.settings.SettingsHandler
import app.settings.exportFileName
import app.text.edit.TextCompat
import app.ui.binding.LayoutBinding
import com.fenrotra.notes.App
import com.fenrotra.notes.R
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.util.Date

/**
 * The settings screen: theme, trash timeout, the editor's initial focus, and the data jobs (export,
 * encrypted export, automatic export, import, export as ZIP) through the document picker.
 */
class SettingsFragment : PreferenceFragmentCompat() {

    /**
     * Reached through the Application on each access, so the fragment must be attached.
     */
    private val container get() = (requireActivity().application as App).container

    /**
     * lazy delays creation until first use, when the activity and its container exist; the view
     * model is scoped to this fragment.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, container.viewModelFactory)[SettingsViewModel::class.java]
    }

    private val prefs: NoteScreenConfig get() = container.prefs

    /**
     * exportFileName suggests the name; the JSON is written to whatever document the user creates.
     */
    private val exportLauncher = registerForActivityResult(ActivityResultContracts.CreateDocument("application/json")) {
        if (it != null) viewModel.exportData(it)
    }

    private val zipLauncher = registerForActivityResult(ActivityResultContracts.CreateDocument("application/zip")) {
        if (it != null) viewModel.exportZip(it, getString(R.string.untitled_note))
    }

    private val importLauncher = registerForActivityResult(ActivityResultContracts.OpenDocument()) {
        // The first try has no key; an encrypted file comes back as keyNeededEvent, which asks for
        // one.
        if (it != null) viewModel.importData(it, null)
    }

    private val folderLauncher = registerForActivityResult(ActivityResultContracts.OpenDocumentTree()) {
        if (it != null) {
            // The folder is stored first, so updateAutoExport then checks the switch from the new
            // prefs.
            viewModel.setAutoExportFolder(it)
            updateAutoExport()
        }
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.prefs, rootKey)
        preference("theme").onPreferenceChangeListener = SettingsHandler(0, requireContext())
        preference("export_data").setOnPreferenceClickListener {
            exportLauncher.launch(exportFileName("json"))
            true
        }
        // Only switching on creates a key; switching off is accepted with no other change.
        preference("export_encrypted").setOnPreferenceChangeListener { _, on ->
            if (on == true) viewModel.createExportKey()
            true
        }
        preference("auto_export").setOnPreferenceChangeListener { _, on ->
            // Turned on once a folder is picked.
            if (on == true) {
                folderLauncher.launch(null)
            } else {
                viewModel.setAutoExportFolder(null)
                updateAutoExport()
            }
            // Returning false rejects the change: switching on leaves the switch off until the
            // folder picker's callback stores a folder and updateAutoExport checks it, and a
            // cancelled picker keeps it off. Switching off is accepted.
            on == false
        }
        preference("import_data").setOnPreferenceClickListener {
            // The picker offers files of these three MIME types.
            importLauncher.launch(arrayOf("application/json", "text/plain", "application/octet-stream"))
            true
        }
        preference("export_zip").setOnPreferenceClickListener {
            zipLauncher.launch(exportFileName("zip"))
            true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = LayoutBinding.bind(view).delegate as MaterialToolbar
        toolbar.setTitle(R.string.settings)
        toolbar.setNavigationIcon(R.drawable.ic_back_24dp)
        toolbar.setNavigationContentDescription(R.string.action_back)
        // The back arrow pops this screen off the navigation stack.
        toolbar.setNavigationOnClickListener { findNavController().popBackStack() }
        listView.clipToPadding = false
        ViewCompat.setOnApplyWindowInsetsListener(listView, SettingsHandler(0, listView))

        // Observed with viewLifecycleOwner, so these observers end with the view rather than the
        // fragment.
        TextCompat.observeEvents(viewModel.messageEvent, viewLifecycleOwner) { message: Int ->
            Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
        }
        TextCompat.observeEvents(viewModel.keyCreatedEvent, viewLifecycleOwner) { key: String ->
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.export_key_title)
                .setMessage(getString(R.string.export_key_message, prefs.tag, key))
                .setPositiveButton(android.R.string.ok, null)
                .show()
        }
        // The key typed in runs importData again on the same uri; Cancel drops the import.
        TextCompat.observeEvents(viewModel.keyNeededEvent, viewLifecycleOwner) { uri: android.net.Uri ->
            val input = EditText(requireContext())
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.import_key_title)
                .setMessage(getString(R.string.import_key_message, prefs.importTag))
                .setView(input)
                .setPositiveButton(android.R.string.ok) { _, _ -> viewModel.importData(uri, input.text.toString()) }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
        }
    }

    override fun onResume() {
        super.onResume()
        // Prefs can change while the screen is away, so the switch and summary are rebuilt each
        // time it comes back.
        updateAutoExport()
    }

    /** The automatic export's switch and state: its folder, the last export, a failure. */
    private fun updateAutoExport() {
        // The key must name a switch in the XML, or the cast throws.
        val preference = preference("auto_export") as SwitchPreferenceCompat
        preference.isChecked = prefs.autoExportEnabled
        preference.summary = if (!prefs.autoExportEnabled) {
            getString(R.string.pref_auto_export_summary)
        } else {
            val last = prefs.lastAutoExportTime
            // 0 is what setAutoExportFolder stores for a newly picked folder and reads as never;
            // any other time shows as the medium date, a space, then the time.
            val lastText = if (last == 0L) getString(R.string.pref_auto_export_never)
                else DateFormat.getMediumDateFormat(requireContext()).format(Date(last)) + " " +
                    DateFormat.getTimeFormat(requireContext()).format(Date(last))
            // The folder is named by the last path segment of the stored tree URI.
            val folder = android.net.Uri.parse(prefs.autoExportUri).lastPathSegment
            getString(R.string.pref_auto_export_state, folder, lastText) +
                if (prefs.autoExportFailed) "\n" + getString(R.string.pref_auto_export_failed) else ""
        }
    }

    /**
     * Every key used here must exist in R.xml.prefs; a missing one throws NullPointerException
     * through !!.
     */
    private fun preference(key: String): Preference = findPreference(key)!!
}
