/*
 * Runs the settings screen's file jobs on viewModelScope, doing the reading, writing and key store
 * work on Dispatchers.IO and posting one result event per job. Exports go through write, which
 * opens the chosen document and turns any exception into a failed message. Imports map
 * ImportStatus to messages and ask the screen for a key when an import without one reports it
 * missing. The export key's tag and the automatic export settings are written to prefs, which the
 * screen reads back.
 */
package com.fenrotra.notes.ui.settings

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.security.keystore.KeyProperties
import android.security.keystore.KeyProtection
import android.util.Base64
import androidx.lifecycle.MutableLiveData
import app.export.DataExporter
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.export.ImportStatus
import app.export.NoteScreenConfig
import app.export.ZipExporter
import app.text.edit.EventWrapper
import app.text.edit.TextCompat
import com.fenrotra.notes.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.OutputStream
import java.security.KeyStore
import java.util.UUID
import javax.crypto.KeyGenerator
import javax.crypto.spec.SecretKeySpec

/**
 * The settings screen's data jobs: export and import through [dataExporter] (DataExporter's backup part),
 * the ZIP export, the export key and the automatic export's folder. Results come as [messageEvent]
 * (a string resource), [keyNeededEvent] (an encrypted file to import again with a key) and
 * [keyCreatedEvent] (the new export key, as text to keep).
 */
class SettingsViewModel(
    private val context: Context,
    private val prefs: NoteScreenConfig,
    private val dataExporter: DataExporter,
    private val zipExporter: ZipExporter,
) : ViewModel() {

    /**
     * A string resource id the screen shows as a toast.
     */
    @JvmField
    val messageEvent = MutableLiveData<EventWrapper<Int>>()

    /**
     * The file to import again once the user types a key.
     */
    @JvmField
    val keyNeededEvent = MutableLiveData<EventWrapper<Uri>>()

    @JvmField
    val keyCreatedEvent = MutableLiveData<EventWrapper<String>>()

    fun exportData(uri: Uri) = viewModelScope.launch {
        // The whole export is built as one string and written as UTF-8 bytes.
        val done = write(uri) { it.write(dataExporter.exportJson().toByteArray(Charsets.UTF_8)) }
        TextCompat.send(messageEvent, if (done) R.string.export_done else R.string.export_failed)
    }

    fun exportZip(uri: Uri, untitledName: String) = viewModelScope.launch {
        val done = write(uri) { zipExporter.writeZip(it, untitledName) }
        TextCompat.send(messageEvent, if (done) R.string.export_done else R.string.export_failed)
    }

    /** Imports the file [uri]; an encrypted one needs the export [key] it was written with. */
    fun importData(uri: Uri, key: String?) = viewModelScope.launch {
        // Any exception reading the file or building the key lands in the catch below.
        val status = try {
            val content = withContext(Dispatchers.IO) {
                context.contentResolver.openInputStream(uri)!!.use { it.readBytes().toString(Charsets.UTF_8) }
            }
            // Key text that decodes to no AES key length (16, 24 or 32 bytes) is no key.
            dataExporter.importJson(content, key?.let { SecretKeySpec(Base64.decode(it.trim(), Base64.NO_WRAP)
                .also { bytes -> require(bytes.size == 16 || bytes.size == 24 || bytes.size == 32) }, "AES") })
        } catch (e: Exception) {
            // An unreadable file, or key text that is no key.
            if (key == null) null else ImportStatus.KEY_MISSING_OR_INCORRECT
        }
        // Without a key, KEY_MISSING_OR_INCORRECT asks the screen for one; with a key it means
        // that key failed, so the user gets a message rather than a second prompt.
        when (status) {
            null -> TextCompat.send(messageEvent, R.string.import_failed)
            ImportStatus.KEY_MISSING_OR_INCORRECT ->
                if (key == null) TextCompat.send(keyNeededEvent, uri) else TextCompat.send(messageEvent, R.string.import_key_incorrect)
            ImportStatus.SUCCESS -> TextCompat.send(messageEvent, R.string.import_done)
            ImportStatus.BAD_FORMAT -> TextCompat.send(messageEvent, R.string.import_bad_format)
            ImportStatus.BAD_DATA -> TextCompat.send(messageEvent, R.string.import_bad_data)
            ImportStatus.FUTURE_VERSION -> TextCompat.send(messageEvent, R.string.import_future_version)
        }
    }

    /**
     * Creates the export key: a new AES key kept in the device's key store as "export_key" (which
     * encrypted exports use), named by a new tag. Its text comes as [keyCreatedEvent].
     */
    fun createExportKey() = viewModelScope.launch {
        val text = withContext(Dispatchers.IO) {
            // 256 bits make key.encoded 32 bytes, whose Base64 text is 44 characters; importData
            // decodes that back to 32 bytes and accepts it.
            val key = KeyGenerator.getInstance("AES").apply { init(256) }.generateKey()
            val keyStore = KeyStore.getInstance("AndroidKeyStore")
            // The Android key store must be loaded, with no parameter, before it can be used.
            keyStore.load(null)
            // Setting the same alias again replaces the key stored before.
            keyStore.setEntry("export_key", KeyStore.SecretKeyEntry(key),
                KeyProtection.Builder(KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    .build())
            Base64.encodeToString(key.encoded, Base64.NO_WRAP)
        }
        // The tag is the first 8 characters of a random UUID, the hex digits before its first
        // hyphen.
        prefs.tag = UUID.randomUUID().toString().substring(0, 8)
        TextCompat.send(keyCreatedEvent, text)
    }

    /** Turns the automatic export on into [folder] (a document tree), due at once, or off (null). */
    fun setAutoExportFolder(folder: Uri?) {
        if (folder != null) {
            // A persisted grant keeps access to the folder after the app restarts; without it the
            // picked URI's permission lapses.
            context.contentResolver.takePersistableUriPermission(folder,
                Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        }
        // Off stores an empty string.
        prefs.autoExportUri = folder?.toString() ?: ""
        prefs.autoExportEnabled = folder != null
        // 0 makes updateAutoExport show the never text until an export runs.
        prefs.lastAutoExportTime = 0L
        prefs.autoExportFailed = false
    }

    /**
     * "wt" opens for writing and truncates, so a shorter export leaves no old bytes at the end;
     * any exception, including a null stream, returns false.
     */
    private suspend fun write(uri: Uri, block: suspend (OutputStream) -> Unit): Boolean = try {
        withContext(Dispatchers.IO) { context.contentResolver.openOutputStream(uri, "wt")!!.use { block(it) } }
        true
    } catch (e: Exception) {
        false
    }
}
