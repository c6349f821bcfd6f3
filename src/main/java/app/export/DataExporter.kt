/*
 * Implements Lazy and also holds note backup logic. Each constructor puts different objects into
 * four untyped slots and a cache, so a member works only on an instance built by the constructor
 * whose types it casts to; on any other instance it throws ClassCastException. exportJson collects
 * every note and label into a SavedState and encrypts it when the preference asks. importJson
 * decrypts and decodes the backup, then runs reconcile before syncEntries, because the notes need
 * its label id map. The value getter builds a ViewModel once and then caches it.
 */
package app.export

import android.graphics.Path
import android.util.Base64
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.RecyclerView
import androidx.room.util.performSuspending
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import app.export.EncryptedPayload
import app.export.EntryRecord
import app.export.FormatException
import app.export.ImportStatus
import app.export.NoteScreenConfig
import app.export.RemoteSource
import app.export.SavedState
import app.export.TaskSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import app.export.CrossRef
import app.model.EntryRow
import app.model.NamedItem
import app.export.NoteContent
import java.security.InvalidKeyException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.UnrecoverableKeyException
import javax.crypto.AEADBadTagException
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.reflect.KClass
import com.google.android.material.shape.ShapeAppearancePathProvider

/**
 * The four fields take a different role in each constructor, so each member casts them to the
 * types its constructor stored.
 */
class DataExporter : Lazy<Any?> {
    val viewModelClass: Any?
    val storeProducer: Any?
    val extrasProducer: Any?
    val factoryProducer: Any?
    var cachedViewModel: Any? = null

    /**
     * Backup form, in slot order: notes DAO, labels DAO, Json, the object initialized after an
     * import, and the preferences.
     */
    constructor(viewModelClass: Any?,
                storeProducer: Any?,
                extrasProducer: Any?,
                factoryProducer: Any?,
                cachedViewModel: Any?) {
        this.viewModelClass = viewModelClass
        this.storeProducer = storeProducer
        this.extrasProducer = extrasProducer
        this.factoryProducer = factoryProducer
        this.cachedViewModel = cachedViewModel
    }

    @Throws(
        InvalidKeyException::class,
        KeyStoreException::class,
        NoSuchAlgorithmException::class,
        UnrecoverableKeyException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class)
    suspend fun encrypt(state: SavedState): EncryptedPayload {
        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        // Loading the key store may block, so it runs on the IO dispatcher.
        withContext(Dispatchers.IO) { keyStore.load(null) }
        // The alias is fixed and no password is given; getKey returns null when no entry has that
        // alias.
        val key = keyStore.getKey("export_key", null)
        // This transformation must match the one importJson uses to decrypt.
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, key)
        // The tag goes out unencrypted so an import can name the needed key.
        val keyTag = (cachedViewModel as NoteScreenConfig).tag

        // The IV comes from the cipher's own init and is stored next to the data. The Base64 flags
        // must match those used in importJson.
        val iv = Base64.encodeToString(cipher.iv, Base64.NO_PADDING or Base64.NO_WRAP)

        // Encodes the state as UTF-8 with the same Json as the plain export. doFinal appends the
        // GCM tag to the ciphertext, and decryption checks that tag.
        val data = Base64.encodeToString(cipher.doFinal((extrasProducer as Json).encodeToString(SavedState.serializer(), state).toByteArray(Charsets.UTF_8)), Base64.NO_PADDING or Base64.NO_WRAP)
        return EncryptedPayload(keyTag, iv, data)
    }

    @Throws(
        InvalidKeyException::class,
        KeyStoreException::class,
        NoSuchAlgorithmException::class,
        UnrecoverableKeyException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class)
    suspend fun exportJson(): String {
        val json = extrasProducer as Json

        // Keyed by entry id; a repeated id keeps the last row.
        val entries: MutableMap<Long, EntryRecord> = mutableMapOf()
        val noteDao = viewModelClass as RemoteSource
        // Each NoteWithLabels splits into its row and its labels. Fields map in order: sortKey
        // becomes content, pinState becomes record, and reminder becomes extra.
        noteDao.getAllWithLabels().forEach { (entry, tags) ->
            entries[entry.id] =
                EntryRecord(
                    entry.type,
                    entry.title,
                    entry.body,
                    entry.state,
                    entry.created,
                    entry.updated,
                    entry.sortKey,
                    entry.pinState,
                    entry.reminder,
                    tags.map { it.id }
                )
        }

        // Every label is exported, including labels no note uses.
        val labels: MutableMap<Long, NamedItem> = mutableMapOf()
        val labelDao = storeProducer as TaskSource
        labelDao.getAll()
            .forEach { labels[it.id] = it }

        // No version is passed, so the backup carries SavedState.VERSION.
        val state = SavedState(entries, labels)
        val exportEncrypted = (cachedViewModel as NoteScreenConfig).exportEncrypted
        // Without the export option the plain SavedState JSON is returned; with it, the same JSON
        // is wrapped in an EncryptedPayload.
        return if (!exportEncrypted) {
            json.encodeToString(SavedState.serializer(), state)
        } else {
            val encryptedState = encrypt(state)
            // In this case the outer JSON holds only tag, iv and data.
            json.encodeToString(EncryptedPayload.serializer(), encryptedState)
        }
    }

    /**
     * Only decoding and decryption are guarded by try blocks; errors from the DAO calls in
     * reconcile and syncEntries propagate to the caller.
     */
    suspend fun importJson(content: String, secretKey: SecretKeySpec?): ImportStatus {
        val json = extrasProducer as Json
        // Stays as the raw input unless decryption below succeeds.
        var decryptedContent = content

        // Content that is not a readable encrypted payload is read as plain JSON.
        run decode@{
            // A plain backup lacks the tag, iv and data fields, so this decode throws and the
            // block is left.
            val encryptedContent = try {
                json.decodeFromString(
                    EncryptedPayload.serializer(), content)
            } catch (e: Exception) {
                return@decode
            }

            val cipher: Cipher
            val data: ByteArray
            try {
                // Without a key, the payload's key tag is saved in the preferences so the caller
                // can ask for that key, and nothing is decrypted.
                if (secretKey == null) {
                    (cachedViewModel as NoteScreenConfig).importTag = encryptedContent.tag
                    return ImportStatus.KEY_MISSING_OR_INCORRECT
                }

                val iv = Base64.decode(encryptedContent.iv, Base64.NO_PADDING or Base64.NO_WRAP)
                // 128-bit authentication tag, the GCM default that the encrypting cipher also
                // uses.
                val spec = GCMParameterSpec(128, iv)
                cipher = Cipher.getInstance("AES/GCM/NoPadding")
                // A setup failure, such as bad Base64 or an unusable key, leaves the block, so the
                // payload text itself is then decoded as a backup.
                cipher.init(Cipher.DECRYPT_MODE, secretKey, spec)
                data = Base64.decode(encryptedContent.data, Base64.NO_PADDING or Base64.NO_WRAP)
            } catch (e: Exception) {
                return@decode
            }

            try {
                // doFinal checks the GCM tag. A wrong key or altered data raises
                // AEADBadTagException, which is reported as a key problem; any other failure here
                // is reported as bad data.
                decryptedContent = String(cipher.doFinal(data), Charsets.UTF_8)
            } catch (e: AEADBadTagException) {
                return ImportStatus.KEY_MISSING_OR_INCORRECT
            } catch (e: Exception) {
                return ImportStatus.BAD_DATA
            }
        }

        val state: SavedState
        // FormatException extends SerializationException, so it must be caught first. Non-JSON
        // text and missing fields fall to the general catch as BAD_FORMAT.
        try {
            state = json.decodeFromString(SavedState.serializer(), decryptedContent)
        } catch (e: FormatException) {
            return ImportStatus.BAD_DATA
        } catch (e: Exception) {
            return ImportStatus.BAD_FORMAT
        }

        // Anything older than version 3 is refused before any tag or entry is written.
        if (state.version < 3) return ImportStatus.BAD_DATA

        // Labels are handled first, because the returned map turns backup label ids into local ids
        // for the notes' links.
        val tagIds = reconcile(state)
        syncEntries(state, tagIds)
        (factoryProducer as execution.AlarmHelper).initialize()

        // Newer versions are still imported above; this status only reports the version after the
        // data is stored.
        if (state.version > 5) return ImportStatus.FUTURE_VERSION

        // Only backups of versions 3 to 5 reach this point.
        return ImportStatus.SUCCESS
    }

    /**
     * Returns a map from imported tag id to local tag id, in import order, for syncEntries to
     * rewrite references.
     */
    suspend fun reconcile(state: SavedState): MutableMap<Long, Long> {
        val labelDao = storeProducer as TaskSource
        // The snapshot is taken once. Labels inserted below are added to the name map only, not to
        // the id map.
        val current = labelDao.getAll()

        val currentTagsById = current.associateBy { it.id }
        // A mutable map, so insertTag can add names to it. Names compare exactly, so names that
        // differ only in case are treated as different.
        val currentTagsByName = current.associateByTo(HashMap()) { it.name }
        val tags: MutableMap<Long, Long> = LinkedHashMap()
        // Each name given during this import is added, so two imported labels never get the same one.
        suspend fun insertTag(label: NamedItem) =
            labelDao.insert(label).also { newId -> currentTagsByName[label.name] = label.copy(id = newId) }

        // Each backup label adds exactly one entry to the map, either by reusing a stored id or by
        // inserting a new label.
        state.tags.forEach {
            val id = it.key
            // Whitespace runs collapse to one space, e.g. "  Work   notes " becomes "Work notes",
            // before any name comparison.
            val tagName = it.value.name.trim()
                .replace(Regex("\\s+"), " ")
            val existing = currentTagsById[id]
            if (existing != null) {
                // The comparison runs after normalising, so "Work " in the backup matches a stored
                // "Work".
                if (tagName != existing.name) {
                    // Same id with another name: the tag is inserted with id 0, and the mapping
                    // takes the id returned by insert.
                    tags[id] = insertTag(NamedItem(0L, tagName, false))
                } else {
                    // When both the id and the name match, the stored label is reused and nothing
                    // is written.
                    tags[id] = id
                }
            } else {
                // An id given to a label written earlier in this import is taken: a new id then.
                val newId = if (tags.containsValue(id)) 0L else id
                // Finds clashes with both stored names and names added earlier in this import.
                val nameClash = currentTagsByName[tagName]
                if (nameClash != null) {
                    // Append the first free " (n)" suffix to the clashing name.
                    var suffix = 2
                    var uniqueName: String
                    // Suffixes start at 2. If "Work" and "Work (2)" both exist, the name becomes
                    // "Work (3)".
                    do {
                        uniqueName = "$tagName ($suffix)"
                        suffix++
                    } while (currentTagsByName.containsKey(uniqueName))
                    // A renamed label is always inserted with autoAdd set to false.
                    tags[id] = insertTag(NamedItem(newId, uniqueName, false))
                    // Skips the plain insert below and goes on to the next label.
                    return@forEach
                }
                // Only on this path does the backup's autoAdd flag carry over.
                tags[id] = insertTag(NamedItem(newId, tagName, it.value.autoAdd))
            }
        }

        return tags
    }

    /**
     * Writes imported entries and then all tag links in one final call. Tag ids absent from the
     * map are dropped.
     */
    suspend fun syncEntries(state: SavedState, tags: Map<Long, Long>) {
        val noteDao = viewModelClass as RemoteSource
        // A snapshot from before the import; rows written by this loop are not in it, and the
        // written set tracks those instead.
        val existingById = noteDao.getAllWithLabels()
            .associateBy { it.entry.id }
        // Seeded with stored contents. Each newly assigned content is added, so two imported
        // entries never get the same one.
        val usedContents = existingById.values.asSequence().map { it.entry.sortKey }.toCollection(LinkedHashSet())
        // Links are collected here and written only after every note exists.
        val refs = ArrayList<CrossRef>()
        // The ids of the rows written by this import: an imported entry under one of them is new.
        val written = HashSet<Long>()

        state.entries.forEach {
            // Replaced by the written row's id when insert assigns a different one.
            var entryId = it.key
            val record = it.value
            var content = record.content
            // A missing or already used content gets a new one derived from the latest stored.
            if (content == null || usedContents.contains(content)) {
                // The lowest rank is read again on each pass, so notes inserted earlier in this
                // loop are included. With a lowest rank of 80 the new rank is 7f, and with no
                // notes it is INITIAL.
                val latest = noteDao.getLowestSortKey()
                content = NoteContent.after(null, latest)
                usedContents.add(content)
            }
            // The fields are in the same order exportJson reads them, with the content chosen
            // above.
            val entry = EntryRow(
                entryId,
                record.mode,
                record.title,
                record.body,
                record.state,
                record.created,
                record.updated,
                content,
                record.record,
                record.extra
            )
            val existing = existingById[entryId]
            val tagIds = record.tagIds.mapNotNull { tagId -> tags[tagId] }

            val linkedTagIds: List<Long>
            if (existing == null) {
                // For example, if backup note 5 was inserted as 12, a later backup note 12 gets id
                // 0, so it does not overwrite that row.
                entryId = noteDao.insert(if (entryId in written) entry.copy(id = 0L) else entry)
                linkedTagIds = tagIds
            } else if (existing.entry.created == entry.created && existing.entry.updated == entry.updated) {
                val currentExtra = existing.entry.reminder
                val importedExtra = record.extra
                // Stored reminder empty and imported reminder set: the imported one is used.
                val merged = if (currentExtra == null && importedExtra != null) {
                    entry.copy(reminder = importedExtra)
                } else if (currentExtra != null && importedExtra != null) {
                    // Both set: a different start or recurrence is a conflict; otherwise the
                    // stored reminder is kept.
                    if (currentExtra.start != importedExtra.start || currentExtra.recurrence != importedExtra.recurrence) {
                        // A null result marks conflicting extras.
                        null
                    } else {
                        entry.copy(reminder = currentExtra)
                    }
                } else if (currentExtra == null) {
                    // Neither has a reminder.
                    entry.copy(reminder = null)
                } else {
                    // Only the stored note has a reminder, and the import keeps it instead of
                    // clearing it.
                    entry.copy(reminder = currentExtra)
                }

                if (merged != null) {
                    // The stored links are added again alongside the imported ones.
                    val existingTagIds = existing.labels.map { tag -> tag.id }
                    // A set, so tags both stored and imported are linked once.
                    val allTagIds = tagIds.toMutableSet()
                    allTagIds.addAll(existingTagIds)
                    linkedTagIds = allTagIds.toList()
                    // Writes the imported fields over the stored row with that id.
                    noteDao.update(merged)
                } else {
                    // Differing extras: the imported entry is stored as a new one.
                    entryId = noteDao.insert(entry.copy(id = 0L))
                    linkedTagIds = tagIds
                }
            } else {
                // Differing timestamps: stored as a new entry, and the returned id is used for its
                // tag links.
                entryId = noteDao.insert(entry.copy(id = 0L))
                linkedTagIds = tagIds
            }
            written.add(entryId)
            // entryId holds the id of the row actually written, so links never point at the
            // replaced imported id.
            refs.addAll(linkedTagIds.map { tagId -> CrossRef(entryId, tagId) })
        }

        val labelDao = storeProducer as TaskSource
        // A single call writes all links, after reconcile's labels and every note exist, which the
        // CrossRef foreign keys require.
        labelDao.insertRefs(refs)
    }

    /**
     * Always stores the value. Flows registered for the key in either map also receive it, and
     * keys without a flow are only stored.
     */
    fun putValue(value: Any?, key: String) {
        (viewModelClass as MutableMap<String, Any?>)[key] = value
        (extrasProducer as Map<String, MutableStateFlow<Any?>>)[key]?.value = value
        (factoryProducer as Map<String, MutableStateFlow<Any?>>)[key]?.value = value
    }

    /**
     * State form: a copy of the initial values, plus empty maps whose flows putValue updates.
     */
    constructor(initialState: Map<String, Any?>) {
        this.viewModelClass = LinkedHashMap(initialState)
        this.storeProducer = LinkedHashMap<Any?, Any?>()
        this.extrasProducer = LinkedHashMap<Any?, Any?>()
        this.factoryProducer = LinkedHashMap<Any?, Any?>()
        this.cachedViewModel = h0.K_2(1, this)
    }

    /**
     * Lazy ViewModel form: the cache starts null, so the first read of value builds the instance.
     */
    constructor(viewModelClass: KClass<*>,
                storeProducer: () -> ViewModelStore,
                factoryProducer: () -> ViewModelProvider.Factory,
                extrasProducer: () -> CreationExtras) {
        this.viewModelClass = viewModelClass
        this.storeProducer = storeProducer
        this.factoryProducer = factoryProducer
        this.extrasProducer = extrasProducer
    }

    /**
     * Holds three new Paths and the shared ShapeAppearancePathProvider instance; the cache stays
     * null.
     */
    constructor() {
        viewModelClass = Path()
        storeProducer = Path()
        extrasProducer = Path()
        factoryProducer = ShapeAppearancePathProvider.getInstance()
    }

    /**
     * View-holder form: every view except rootLayout is stored.
     */
    constructor(rootLayout: CoordinatorLayout,
                fab: FloatingActionButton,
                group: Group,
                recyclerView: RecyclerView,
                toolbar: MaterialToolbar,
                appBarLayout: AppBarLayout) {
        viewModelClass = fab
        storeProducer = group
        extrasProducer = recyclerView
        factoryProducer = toolbar
        cachedViewModel = appBarLayout
    }

    /**
     * Stores the root, both inputs and two of the labels; firstView, secondView and thirdView are
     * not stored.
     */
    constructor(rootLayout: ConstraintLayout,
                firstView: View,
                firstInput: TextInputEditText,
                firstLabel: TextView,
                secondView: View,
                secondLabel: TextView,
                thirdView: View,
                secondInput: TextInputEditText) {
        viewModelClass = rootLayout
        storeProducer = firstInput
        extrasProducer = firstLabel
        factoryProducer = secondLabel
        cachedViewModel = secondInput
    }

    /**
     * True once a value is cached. The lazy getter fills the cache on first read.
     */
    override fun isInitialized(): Boolean = cachedViewModel != null

    override val value: Any?
        get() {
            // Non-null only after a successful first read, or when a constructor filled the cache.
            val cached = cachedViewModel as ViewModel?
            if (cached == null) {
                // The producers are called on every creation attempt, in this order: store,
                // factory, extras.
                val store = (storeProducer as () -> ViewModelStore)()
                val factory = (factoryProducer as () -> ViewModelProvider.Factory)()
                val extras = (extrasProducer as () -> CreationExtras)()
                val provider = E.j(store, factory, extras)
                val modelClass = viewModelClass as KClass<*>
                // Local and anonymous classes have no qualified name, so they cannot form the
                // provider key.
                val name = modelClass.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                // The key is the default prefix plus the class name, so each class maps to one
                // instance per store.
                cachedViewModel = provider.o(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(name))
                // Caches the instance, so later reads and isInitialized see it. If anything above
                // throws, the cache stays empty and the next read tries again.
                return cachedViewModel
            }
            return cached
        }
}
