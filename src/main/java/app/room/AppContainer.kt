/*
 * Builds the app's shared objects on first use and hands them to view models through one
 * reflective factory. Each lazy property is created once and reused. The factory fills every
 * constructor parameter by its type: from the context, the screen's SavedStateHandle or these
 * shared objects. Any other type is built anew through its largest constructor, recursively.
 */
package app.room

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import app.export.DataExporter
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import app.export.NoteScreenConfig
import app.storage.DatabaseHelperAdapter
import app.ui.binding.LayoutBinding
import app.util.MultiHolder
import com.fenrotra.notes.model.NotesDatabase
import execution.AlarmHelper
import kotlinx.serialization.json.Json

/** The application context the container hands out. */
class ContextModule(@JvmField val context: Context)

/**
 * The app's container, created once by App: the database (through NotesDatabaseProvider), its
 * DAOs, the notes and labels repositories, the preferences, the alarm scheduler, and the one view
 * model factory every screen gets its view models from.
 */
class AppContainer(@JvmField val contextModule: ContextModule) {
    /**
     * NotesDatabaseProvider is given the container itself.
     */
    val database: NotesDatabase by lazy { NotesDatabaseProvider(this).get() }
    val prefs by lazy { NoteScreenConfig(contextModule.context) }
    val notesRepository by lazy { DatabaseHelperAdapter(database.noteDao(), 1, prefs) }
    val labelsRepository by lazy { LayoutBinding(database.labelDao()) }
    val alarmScheduler by lazy { MultiHolder(contextModule.context) }

    /**
     * The backup's export and import (DataExporter's backup part). A backup from a newer version may hold
     * fields this one doesn't know: they are left out.
     */
    val dataExporter by lazy {
        DataExporter(database.noteDao(), database.labelDao(), Json { encodeDefaults = true; ignoreUnknownKeys = true },
            AlarmHelper(alarmScheduler, notesRepository), prefs)
    }

    /**
     * Builds a view model through its constructor: a parameter gets the context, the database, a
     * DAO, a repository, the preferences, the alarm scheduler or the backup exporter by its type,
     * the screen's SavedStateHandle, or else a new instance built the same way.
     */
    val viewModelFactory = object : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
            modelClass.cast(instance(modelClass, extras))
    }

    fun createViewModelFactory(): ViewModelProvider.Factory = viewModelFactory

    /**
     * Order matters: the context is tried first, so a parameter typed Context, or any supertype of
     * it, gets the context. Building the list reads every lazy property, so the first view model
     * created also opens the database and builds the exporter. The first list item that fits wins.
     * Other types, such as SearchViewModel's RowFactory, are built fresh for each view model
     * through the public constructor with the most parameters. A type with no public constructor
     * makes maxBy throw.
     */
    private fun instance(type: Class<*>, extras: CreationExtras): Any = when {
        type.isInstance(contextModule.context) -> contextModule.context
        // Each call makes a new handle from the extras.
        type == SavedStateHandle::class.java -> extras.createSavedStateHandle()
        else -> listOf(database, database.noteDao(), database.labelDao(), notesRepository, labelsRepository, prefs, alarmScheduler, dataExporter)
            .firstOrNull { type.isInstance(it) }
            ?: type.constructors.filter { !it.isSynthetic }.maxBy { it.parameterCount }.let { constructor ->
                constructor.newInstance(*constructor.parameterTypes.map { instance(it, extras) }.toTypedArray())
            }
    }
}
