/*
 * Duplicates the single selected note under a title from buildTitle, links the new note to the
 * same rows the old one had, then clears the selection.
 */
package app.sync

import app.context.NavUtils.Companion.buildTitle
import app.export.CrossRef
import app.export.insertEntry
import java.util.Date

internal suspend fun NoteListViewModel.copyFirstSelected(title: String, code: String) {
    // first() is the earliest entry of the selected LinkedHashSet and throws when nothing is
    // selected; the copy action is shown only for a selection of one.
    val fn = selectedEntries.first()
    val now = Date()
    val pageTitle = buildTitle(fn.title, title, code)
    // Copy of the first selected entry with id zero, sortKey set to the current count and no
    // reminder.
    val updated = fn.copy(id = 0L, title = pageTitle, sortKey = repository.newNoteRank(), created = now, updated = now, reminder = null)
    val pageId = repository.insertEntry(updated)
    val oldPageRows = linkDao.fetchPageByKey(fn.id)
    if (oldPageRows.isNotEmpty()) {
        // Links the old entry's rows to the new page id.
        linkDao.submitIds(oldPageRows.map { CrossRef(pageId, it) })
    }
    selectAll(false)
}
