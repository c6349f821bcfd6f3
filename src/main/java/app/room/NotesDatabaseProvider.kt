package app.room

import android.app.ActivityManager
import androidx.room.RoomOpenDelegate
import androidx.room.Room
import com.fenrotra.notes.model.NotesDatabase
import java.util.Arrays
import java.util.concurrent.Executor
import kotlin.reflect.KClass

class NotesDatabaseProvider(
    val module: NotesDatabaseModule
) : java.util.function.Supplier<NotesDatabase> {
    override fun get(): NotesDatabase {
        val context = module.contextModule.context
        // Only the first four entries of NotesDatabase.MIGRATIONS are copied and registered.
        val declared = Arrays.copyOf(NotesDatabase.MIGRATIONS, 4)
        return Room.databaseBuilder(context, NotesDatabase::class.java, "notes_db").addMigrations(*declared).build()
    }
}
