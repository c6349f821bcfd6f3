/*
 * One SQLiteDriver class that takes on several unrelated roles, chosen by the constructor used: a
 * notes repository over a RemoteSource, a preference property delegate, a counter gate, a lock
 * file and a wrapping driver. Each constructor fills primary and secondary with the objects its
 * role needs. Each method casts those fields to the types it expects, so calling a method meant
 * for another role fails with a ClassCastException. open() relies on the lock-file role: it calls
 * lockFile() on a second instance and closes that instance's channel afterwards, so the lock is
 * held only while the connection is created.
 */
package app.storage

import androidx.drawerlayout.widget.DrawerLayout
import app.export.NoteContent
import app.model.EntryRow as NoteEntry
import app.model.MigrationLambda
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import app.export.RemoteSource
import app.export.NoteScreenConfig as SettingsHolder
import app.model.TaskLambda
import app.export.DeletedTimeout
import app.util.QueryHelper
import com.google.android.material.navigation.NavigationView
import java.io.File
import java.io.FileOutputStream
import java.nio.channels.FileChannel
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.reflect.KProperty
import androidx.room.RoomRawQuery
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import model.EntryState
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteDriver
import androidx.sqlite.execSQL
import androidx.constraintlayout.core.PriorityGoalRow

class DatabaseHelperAdapter : SQLiteDriver {
    /**
     * Set by each constructor; only toString reads it, and only value 3 changes the output.
     */
    val kind: Int
    /**
     * Meaning depends on the constructor: a DAO, a preference key, a counter, a lock path or the
     * wrapped driver.
     */
    var primary: Any? = null
    var secondary: Any? = null

    /** The repository's DAO (kind 1). */
    val dao: Any? get() = primary

    constructor(primary: Any?, kind: Int, secondary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }
    /**
     * The delegated call stores main in primary, but the body then overwrites it with shell, so
     * primary ends up as shell and secondary as nav.
     */
    constructor(
        shell: DrawerLayout,
        main: DrawerLayout,
        nav: NavigationView
    ): this(main, 0, nav) {
        primary = shell
    }
    /**
     * Lock-file role: for a name of notes_db, primary becomes notes_db.lck, the path lockFile()
     * opens.
     */
    constructor(name: String): this("", 8, null) {
        primary = name + ".lck"
    }
    /**
     * Counter role: the count starts at 0 and the flag at false; the update lambda is not kept.
     */
    constructor(update: () -> Unit): this("", 7, null) {
        primary = AtomicInteger(0)
        secondary = AtomicBoolean(false)
    }
    constructor(d: PriorityGoalRow): this(null, 3, d)
    /**
     * Driver role: open() forwards to actual, held in primary, and reads d from secondary.
     */
    constructor(d: x0.s_2, actual: SQLiteDriver): this(actual, 4, d)

    suspend fun getById(id: Long): NoteEntry? {
        return suspendCoroutineUninterceptedOrReturn<NoteEntry?> { continuation ->
            suspend { (primary as RemoteSource).getById(id) }.startCoroutineUninterceptedOrReturn(continuation)
        }
    }
    /**
     * Raises the count and reports true only while the flag is false; otherwise it changes nothing
     * and returns false.
     */
    @Synchronized fun tryAcquire(): Boolean {
        if (!(secondary as AtomicBoolean).get()) {
            (primary as AtomicInteger).incrementAndGet()
            return true
        }
        return false
    }
    /**
     * Does nothing while a channel is already held. It creates the missing parent directories,
     * then takes a lock that blocks until it is granted. On any failure it closes the channel and
     * clears secondary, so a later call tries again.
     */
    fun lockFile() {
        val name = primary as String
        if (secondary as FileChannel? == null) {
            try {
                val file = File(name)
                val parentFile = file.parentFile
                if (parentFile != null) {
                    parentFile.mkdirs()
                }
                val ch = FileOutputStream(file).channel
                secondary = ch
                ch?.lock()
            } catch (_e: Throwable) {
                val d = secondary as FileChannel?
                d?.close()
                secondary = null
                val msj = "Unable to lock file: '$name'."
                throw IllegalStateException(msj, _e)
            }
        }
    }
    override fun open(fileName: String): SQLiteConnection {
        val manager = secondary as x0.s_2
        val path: String = if (fileName != ":memory:") manager.c.a.getDatabasePath(fileName).absolutePath else fileName
        // The second argument is true only when both manager flags are false and the database is
        // not in memory.
        val guard = y0.a_2(path, !manager.a && !manager.b && path != ":memory:")
        val lock = guard.a
        lock.lock()
        try {
            val processLock = guard.b
            try {
                processLock?.lockFile()
            } catch (e: Throwable) {
                throw IllegalStateException("Unable to open database '" + path
                        + "'. Was a proper path / name used in Room's database builder?", e)
            }
            try {
                if (manager.b) {
                    throw IllegalStateException("Recursive database initialization detected. Did you try to use the database instance during initialization? Maybe in one of the callbacks?")
                }
                val db = (primary as SQLiteDriver).open(path)
                if (!manager.a) {
                    try {
                        manager.b = true
                        x0.s_2.a(manager, db)
                    } finally {
                        manager.b = false
                    }
                } else {
                    // In write-ahead logging mode synchronous is set to NORMAL; in every other
                    // journal mode it is FULL.
                    if (manager.c.g == RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING)
                        db.execSQL("PRAGMA synchronous = NORMAL")
                    else
                        db.execSQL("PRAGMA synchronous = FULL")
                    x0.s_2.b(db)
                    manager.d.s(db)
                }
                return db
            } finally {
                // The process-level file lock is only held while the database is opened.
                if (processLock != null) {
                    // Closing the channel releases the file lock, and clearing secondary lets the
                    // next lockFile() open a fresh one.
                    val channel = processLock.secondary as FileChannel?
                    if (channel != null) {
                        try {
                            channel.close()
                        } finally {
                            processLock.secondary = null
                        }
                    }
                }
            }
        } finally {
            lock.unlock()
        }
    }
    /**
     * Undoes one successful tryAcquire(). For example, a count of 0 becomes -1 and the call then
     * throws.
     */
    @Synchronized fun unblock2() {
        (primary as AtomicInteger).decrementAndGet()
        if ((primary as AtomicInteger).get() < 0) {
            throw IllegalStateException("Unbalanced call to unblock() detected.")
        }
    }
    /**
     * Running under NonCancellable lets the migration block finish even if the caller is
     * cancelled.
     */
    suspend fun runMigrations(sources: List<*>) {
        suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
            suspend { withContext(NonCancellable, MigrationLambda(this, sources, null)) }.startCoroutineUninterceptedOrReturn(continuation)
        }
    }
    /**
     * The save block runs under NonCancellable, so cancelling the caller does not stop the write
     * partway through.
     */
    suspend fun saveNote(note: NoteEntry) {
        suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
            suspend { withContext(NonCancellable, TaskLambda(this, note, null)) }.startCoroutineUninterceptedOrReturn(continuation)
        }
    }
    /**
     * The lowest stored sort key, which may be null, goes to NoteContent.after as its second
     * argument, with null as the first.
     */
    suspend fun newNoteRank(): NoteContent {
        val companion = NoteContent.Companion
        val result = suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
            suspend { (primary as RemoteSource).getLowestSortKey() }.startCoroutineUninterceptedOrReturn(continuation)
        }
        return companion.after(null, result as NoteContent?)
    }
    /**
     * With no stored deleted_timeout, "7" is used. Matching uses equals, so a stored value that is
     * not a String never matches.
     */
    suspend fun cleanUp() {
        val repo = secondary as SettingsHolder
        var all: Any? = repo.prefs.all["deleted_timeout"]
        if (all == null) {
            all = "7"
        }
        val callVal = DeletedTimeout.values()
        for (entry in callVal) {
            // A stored value that matches no DeletedTimeout value ends in NoSuchElementException below.
            if (entry.value == all) {
                // For "7": 7 × 86,400,000 = 604,800,000 ms, so rows in the DELETED state older
                // than seven days before now are removed.
                val offset = entry.value.toInt() * 86400000L
                val cutoff = System.currentTimeMillis() - offset
                suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                    suspend { (primary as RemoteSource).deleteOlderThan(EntryState.DELETED, cutoff) }.startCoroutineUninterceptedOrReturn(continuation)
                }
                return
            }
        }
        throw NoSuchElementException("Array contains no element matching the predicate.")
    }
    /**
     * primary is the preference key and secondary the default. A missing key returns the default,
     * and the unchecked cast means a type mismatch shows up only where the caller uses the value.
     */
    @Suppress("UNCHECKED_CAST")
    operator fun <T> getValue(thisRef: SettingsHolder, property: KProperty<*>): T {
        val all = thisRef.prefs.all
        val key = primary as String
        val default = secondary
        val get = all[key]
        if (get == null) {
            return default as T
        }
        return get as T
    }
    /**
     * Only Boolean, Int, Long and String can be stored; null and any other type throw before
     * anything is written.
     */
    operator fun setValue(thisRef: SettingsHolder, property: KProperty<*>, value: Any?) {
        val a1 = thisRef.prefs
        val key = primary as String
        val editor = a1.edit()
        when (value) {
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is String -> editor.putString(key, value)
            else -> throw IllegalStateException("Unsupported preference type")
        }
        // apply() commits to memory at once and writes to disk in the background.
        editor.apply()
    }
    /**
     * Only kind 3 has its own form: nine entries of primary's i array in brackets, followed by
     * primary itself.
     */
    override fun toString() = when (kind) {
        3 -> {
            var text = "[ "
            if ((primary as x.f_2?) != null) {
                for (index in 0 until 9) {
                    text = text + (primary as x.f_2).i[index] + " "
                }
            }
            text + "] " + (primary as x.f_2?)
        }
        else -> {
            super.toString()
        }
    }
    /**
     * Selects notes that have a reminder start and are not marked done. It passes the settings'
     * sortColumn() for the :sort placeholder, so rows are ordered by next reminder time, then that
     * column, then id.
     */
    fun getReminderNotesQuery(): RoomRawQuery {
        val query = QueryHelper.createQuery(primary as RemoteSource,
            "\n        SELECT * FROM notes WHERE reminder_start IS NOT NULL AND NOT reminder_done \n        ORDER BY reminder_next ASC, :sort, id ASC\n    ",
            (secondary as SettingsHolder).sortColumn())
        return query
    }
}
