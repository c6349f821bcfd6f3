/*
 * Opens a new JSON document in the chosen folder on the IO dispatcher. Back in the view model's
 * scope, it passes the stream to ExportWriter, or records a failure in prefs.
 */
package app.settings

import android.content.Context
import android.net.Uri
import android.provider.DocumentsContract
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** An export's file name: today's date, and [extension]. */
fun exportFileName(extension: String) = "notes_" + SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date()) + "." + extension

/**
 * The automatic export that autoExportEvent says is due, into the document tree [folder]: a new
 * JSON file there (made off the main thread), written by ExportWriter. A file that can't be made
 * counts as a failed export.
 */
fun MainViewModel.autoExport(context: Context, folder: String) {
    val resolver = context.contentResolver
    viewModelScope.launch {
        val output = withContext(Dispatchers.IO) {
            // Any exception becomes null, such as a folder string that isn't a tree URI or a
            // provider error. That is the same result as createDocument or openOutputStream
            // returning null.
            try {
                val tree = Uri.parse(folder)
                val parent = DocumentsContract.buildDocumentUriUsingTree(tree, DocumentsContract.getTreeDocumentId(tree))
                DocumentsContract.createDocument(resolver, parent, "application/json", exportFileName("json"))
                    ?.let { resolver.openOutputStream(it) }
            } catch (e: Exception) {
                null
            }
        }
        if (output == null) {
            // Only the flag is set; lastAutoExportTime is left as it was.
            prefs.autoExportFailed = true
        } else {
            // this is the launched coroutine's scope; ExportWriter takes over the stream from
            // here.
            ExportWriter(this@autoExport, output).invoke(this)
        }
    }
}
