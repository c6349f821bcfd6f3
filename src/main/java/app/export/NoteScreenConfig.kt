/*
 * Reads and writes the app's settings in the default SharedPreferences through delegated
 * properties, each built by pref from a key and a default. Export, import, editor and sort code
 * all share the one store through this class.
 */
package app.export

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import app.storage.DatabaseHelperAdapter
import app.text.edit.ThemeMode
import kotlin.time.Duration.Companion.days

/** The app's preferences, in the default SharedPreferences that the settings screen writes. */
class NoteScreenConfig(context: Context) {

    @JvmField
    val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    /** Automatic export: on, into the folder [autoExportUri], last done at [lastAutoExportTime]. */
    var autoExportEnabled: Boolean by pref("auto_export", false)
    var autoExportUri: String by pref("auto_export_uri", "")
    var lastAutoExportTime: Long by pref("auto_export_time", 0L)
    var autoExportFailed: Boolean by pref("auto_export_failed", false)

    /** Export encrypted with the key named [tag]; an import found it needs the key [importTag]. */
    var exportEncrypted: Boolean by pref("export_encrypted", false)
    var tag: String by pref("export_key_tag", "")
    var importTag: String by pref("import_key_tag", "")

    /** The field a new note's editor focuses: a NoteField value. */
    val editInitialFocus: String by pref("edit_initial_focus", "title")

    /**
     * The editor shows a checklist's checked items after the others (NoteEditorState.buildList), so
     * the title's "next" adds an item once every item is checked (EditorActionHandler's default
     * kind). The settings' switch "move_checked_to_bottom" sets it.
     */
    fun moveCheckedToBottom(): Boolean = prefs.getBoolean("move_checked_to_bottom", false)

    /**
     * first throws NoSuchElementException when the stored string matches no ThemeMode value.
     */
    val theme: ThemeMode
        get() = ThemeMode.values().first { it.value == prefs.getString("theme", ThemeMode.SYSTEM.value) }

    /**
     * The sort is stored as enum names, and the sortSettings getter's valueOf throws on an unknown
     * name.
     */
    private var sortField: String by pref("sort_field", SortField.CUSTOM.name)
    private var sortDirection: String by pref("sort_direction", SortDirection.ASCENDING.name)

    /**
     * The setter writes the field and direction as two separate keys.
     */
    var sortSettings: SortOption
        get() = SortOption(SortField.valueOf(sortField), SortDirection.valueOf(sortDirection))
        set(value) {
            sortField = value.field.name
            sortDirection = value.direction.name
        }

    /** The ORDER BY term of [sortSettings]. */
    fun sortColumn(): String {
        val sort = sortSettings
        // For example, a descending sort gives its column followed by " DESC".
        return sort.field.column + if (sort.direction == SortDirection.ASCENDING) " ASC" else " DESC"
    }

    /**
     * Builds the delegate that each preference property reads and writes through, using that
     * property's key and default.
     */
    private fun pref(key: String, default: Any) = DatabaseHelperAdapter(key, 2, default)

    companion object {
        /** Time between two automatic exports. */
        val AUTO_EXPORT_DELAY = 1.days
    }
}
