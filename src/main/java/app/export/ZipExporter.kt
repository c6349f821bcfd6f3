package app.export

import app.model.NoteWithLabels
import app.text.edit.TextCompat.isSpaceLike
import java.io.OutputStream
import java.text.Normalizer
import java.util.zip.Deflater
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * Exports every note to a ZIP of text files, one entry per note, named by
 * its sanitized title (kept distinct with " (1)", " (2)" suffixes).
 */
class ZipExporter(val source: RemoteSource) {
    suspend fun writeZip(out: OutputStream, fallbackName: String) {
        val results = source.getAllWithLabels()
        val zip = ZipOutputStream(out)
        zip.setLevel(Deflater.BEST_COMPRESSION)
        val usedNames = mutableSetOf<String>()
        for (result in results) {
            // Safe file name: no illegal characters, no leading/trailing blanks, dots or NULs, at most 100 chars
            val title = Normalizer.normalize(result.entry.title, Normalizer.Form.NFKC)
                .replace(ILLEGAL_NAME_CHARS, "_")
                .trim { ch -> isSpaceLike(ch) || ch == '.' || ch == '\u0000' }
                .take(100)
                .ifBlank { fallbackName }
            var unique = title
            var collision = 1
            // A clash adds a suffix to the base title, so a second "Report" becomes "Report (1)"
            // and a third becomes "Report (2)". The suffix can push a name past 100 characters.
            while (unique in usedNames) unique = "$title (${collision++})"
            usedNames += unique
            zip.putNextEntry(ZipEntry("$unique.txt"))
            // Kotlin's toByteArray() encodes as UTF-8 by default.
            zip.write(result.entry.toText(2).toByteArray())
            zip.closeEntry()
        }
        // This writes the ZIP central directory and also closes out.
        zip.close()
    }

    companion object {
        val ILLEGAL_NAME_CHARS = Regex("[\\\\/:*?\"<>|]")
    }
}
