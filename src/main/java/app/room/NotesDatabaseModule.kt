package app.room

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import app.export.NoteScreenConfig
import app.storage.DatabaseHelperAdapter
import app.ui.binding.LayoutBinding
import app.util.MultiHolder
import com.fenrotra.notes.model.NotesDatabase

/** The application context the container hands out. */
class ContextModule(@JvmField val context: Context)

/**
 * The app's container, created once by App: the database (through NotesDatabaseProvider), its
 * DAOs, the notes and labels repositories, the preferences, the alarm scheduler, and the one view
 * model factory every screen gets its view models from.
 */
class NotesDatabaseModule(@JvmField val contextModule: ContextModule) {
    val database: NotesDatabase by lazy { NotesDatabaseProvider(this).get() }
    val prefs by lazy { NoteScreenConfig(contextModule.context) }
    val notesRepository by lazy { DatabaseHelperAdapter(database.noteDao(), 1, prefs) }
    val labelsRepository by lazy { LayoutBinding(database.labelDao()) }
    val alarmScheduler by lazy { MultiHolder(contextModule.context) }

    /**
     * Builds a view model through its constructor: a parameter gets the context, the database, a
     * DAO, a repository, the preferences or the alarm scheduler by its type, the screen's
     * SavedStateHandle, or else a new instance built the same way.
     */
    val viewModelFactory = object : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
            modelClass.cast(instance(modelClass, extras))
    }

    fun createViewModelFactory(): ViewModelProvider.Factory = viewModelFactory

    private fun instance(type: Class<*>, extras: CreationExtras): Any = when {
        type.isInstance(contextModule.context) -> contextModule.context
        type == SavedStateHandle::class.java -> extras.createSavedStateHandle()
        else -> listOf(database, database.noteDao(), database.labelDao(), notesRepository, labelsRepository, prefs, alarmScheduler)
            .firstOrNull { type.isInstance(it) }
            ?: type.constructors.filter { !it.isSynthetic }.maxBy { it.parameterCount }.let { constructor ->
                constructor.newInstance(*constructor.parameterTypes.map { instance(it, extras) }.toTypedArray())
            }
    }
}
