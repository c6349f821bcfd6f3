/*
 * Writes the data exporter's JSON to the stream as UTF-8 and closes it, saving the export time
 * only on success and the failure flag on every run.
 */
package app.settings

import kotlinx.coroutines.CoroutineScope
import java.io.OutputStream

class ExportWriter(private val viewModel: MainViewModel, private val output: OutputStream) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val prefs = viewModel.prefs
        // This starts true so that an exception at any step, including the write, leaves the flag
        // set.
        var failed = true
        try {
            val content = viewModel.dataExporter.exportJson()
            output.use { it.write(content.toByteArray(Charsets.UTF_8)) }
            prefs.lastAutoExportTime = System.currentTimeMillis()
            failed = false
        } catch (exception: Exception) {
            // The failure is recorded in the preferences below.
        }
        prefs.autoExportFailed = failed
    }
}
