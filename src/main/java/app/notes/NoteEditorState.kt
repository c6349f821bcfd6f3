/*
 * Holds one note's editing session. Views report edits and checklist actions here, and each
 * becomes a change that is recorded in UndoHistory and then made through its own redo, so first
 * application, undo and redo share one path. Every change stamps the modified time, republishes
 * the rows or only the undo flags, and restarts a delayed save. Saves go one at a time through a
 * mutex and write only a note that differs from the last one written. start must run first, and
 * exit waits for loading and the running save before it discards or saves.
 */
package app.notes

import android.text.Editable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.export.NoteContent
import app.export.NoteScreenConfig
import app.export.pageCleanupCoroutine
import app.export.pageSyncCoroutine
import app.history.TextChange
import app.items.StateHolder
import app.model.EntryRow
import app.model.EntryRow.Companion.CHECKED
import app.model.EntryRow.Companion.UNCHECKED
import app.model.NamedItem
import app.storage.DatabaseHelperAdapter
import app.sync.model.PinState
import app.text.edit.EventWrapper
import app.text.edit.TextCompat
import app.mainthread.CaseDispatcher
import app.ui.binding.LayoutBinding
import app.util.MultiHolder
import entity.NoteMode
import events.AddItemChange
import events.CheckChange
import events.ItemChangeEvent
import events.MoveItemChange
import items.AddItem
import items.ContentItem
import items.EditCallback
import items.EditorItem
import items.TextSource
import items.TitleItem
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import model.EntryState
import notes.ContentFactory
import selection.ItemListBuilder
import selection.Selection
import java.util.Date

/**
 * The note editor's view model: the note, the rows the editor shows (title, then the content of a
 * text note or the checklist items and the add button), the undo history, and saving: a change is
 * saved [SAVE_DELAY] ms after the last one, and at once when the editor is left.
 */
class NoteEditorState(
    @JvmField val savedState: SavedStateHandle,
    @JvmField val labelsRepository: LayoutBinding,
    @JvmField val notesRepository: DatabaseHelperAdapter,
    @JvmField val prefs: NoteScreenConfig,
    private val alarms: MultiHolder,
) : ViewModel(), EditCallback, StateHolder, ItemListBuilder {

    /** The note as loaded and changed by the actions; [ENTRY_ROW] until one is loaded. */
    @JvmField
    var note: EntryRow = ENTRY_ROW

    /** The note was created by this editor (a blank one is discarded on exit). */
    @JvmField
    var isNewNote = false
    var labels: List<NamedItem> = emptyList()
    /**
     * Kept apart from note and put into each saved note by editedNote; modifiedAt moves with each
     * change.
     */
    var createdAt = Date(0)
    var modifiedAt = Date(0)
    /**
     * Copied into each saved note as its sortKey.
     */
    var sortKey: NoteContent = NoteContent.INITIAL

    /**
     * Set once by start, which returns early when it exists; exit waits for it.
     */
    var initJob: Job? = null
    /**
     * The last save launched by saveNote; exit waits for it.
     */
    var saveJob: Job? = null

    /** The save that waits for the changes to stop. */
    var pending: Job? = null

    /** The rows of the editor's list. */
    @JvmField
    val listItems = ArrayList<EditorItem>()

    /** The checklist items, each at its actualPos. */
    private val textItems = ArrayList<TextSource>()
    /**
     * Hold the editable text. textOf returns these Editables, and edits replace text in them in
     * place.
     */
    private var titleItem = TitleItem(ContentFactory.create(""), false)
    private var contentItem = ContentItem(ContentFactory.create(""), false)
    private val addItem = AddItem()

    @JvmField
    var history = UndoHistory()
    /**
     * The field whose typing forms the open batch. Typing in another field, or after this is reset
     * to null, starts a new batch.
     */
    private var typingIn: TextDocument? = null
    /**
     * While true, applyChange doesn't end the batch, so every step of a drag joins one entry.
     */
    private var dragging = false
    /**
     * Makes exit run only once.
     */
    private var exiting = false
    /**
     * Set when a blank new note is deleted, so no later save writes it back.
     */
    private var discarded = false
    /**
     * The note last written; a note equal to it isn't written again.
     */
    private var lastSaved: EntryRow? = null
    /**
     * Set when a screen that stores the note opens, so that reload reads the note back only after
     * such a screen.
     */
    private var storedElsewhere = false
    /**
     * Keeps saves one at a time, so editedNote and lastSaved can't interleave.
     */
    private val saveLock = Mutex()

    val items = MutableLiveData<List<EditorItem>>()
    val noteState = MutableLiveData<EntryRow>()
    val canUndo = MutableLiveData(false)
    val canRedo = MutableLiveData(false)
    /**
     * The pending caret placement, which EditAdapter reads when a row is bound.
     */
    val focusRequest = MutableLiveData<FocusRequest?>()

    /** The id of a note this editor created. */
    val noteCreatedEvent = MutableLiveData<EventWrapper<Long>>()
    val editMessageEvent = MutableLiveData<EventWrapper<NoteMessage>>()

    /** A message (string resource) shown after the editor is left. */
    @JvmField
    val messageEvent = MutableLiveData<EventWrapper<Int>>()
    val exitEvent = MutableLiveData<EventWrapper<Unit>>()
    val shareEvent = MutableLiveData<EventWrapper<app.text.edit.FocusRequest>>()
    val labelsEvent = MutableLiveData<EventWrapper<Long>>()
    val reminderEvent = MutableLiveData<EventWrapper<Long>>()

    /**
     * Only a note in the trash is read-only; archived notes stay editable.
     */
    val isEditable get() = note.state != EntryState.DELETED

    /**
     * Opens note [noteId] (or the one opened before the screen was recreated), or creates a note
     * of [type] with label [labelId] (0: none) when there is none.
     */
    fun start(noteId: Long, type: NoteMode, labelId: Long) {
        // Only the first call loads; the view model keeps the note across screen recreation.
        if (initJob != null) return
        // An id in the saved state, e.g. that of a note created before a recreation, wins over the
        // argument.
        val id = savedState.get<Long>("noteId") ?: noteId
        isNewNote = savedState.get<Boolean>("isNewNote") ?: false
        // UNDISPATCHED runs the loader at once, inside this call, until it first suspends.
        initJob = viewModelScope.launch(start = CoroutineStart.UNDISPATCHED) {
            // The last argument is true when no note id was passed in.
            NoteLoader(this@NoteEditorState, id, "", "", type, labelId, noteId == 0L).invoke()
        }
    }

    /** Builds the rows from [note]; the undo history starts over. */
    fun refreshFields() {
        val editable = isEditable
        titleItem = TitleItem(ContentFactory.create(note.title), editable)
        // A checklist has no content row, so its content text stays empty.
        contentItem = ContentItem(ContentFactory.create(if (note.type == NoteMode.TEXT) note.body else ""), editable)
        textItems.clear()
        if (note.type == NoteMode.LIST) {
            note.body.lines().filter { it.isNotEmpty() }.forEach { line ->
                val checked = line.startsWith(CHECKED)
                // Strips either marker. E.g. "[x] milk" becomes a checked "milk", while a line
                // "milk" with no marker stays an unchecked "milk".
                val text = if (checked || line.startsWith(UNCHECKED)) line.substring(CHECKED.length) else line
                // textItems.size before the add is the new item's index, and so its actualPos.
                textItems += TextSource(ContentFactory.create(text), checked, editable, textItems.size)
            }
        }
        // Because the history starts over, undo can't reach back past a reload or a restore.
        history = UndoHistory()
        typingIn = null
        buildList()
    }

    /** Publishes the rows, the note and what undo and redo can do. */
    fun refreshUi() {
        items.value = ArrayList(listItems)
        noteState.value = note
        refreshHistory()
    }

    private fun refreshHistory() {
        // A batch being made goes into the history when undo ends it.
        canUndo.value = history.cursor >= 0 || history.batch.isNotEmpty()
        // Redo needs an entry after the cursor and no open batch. E.g. with 3 entries and the
        // cursor at 1, redo is possible.
        canRedo.value = history.cursor < history.history.lastIndex && history.batch.isEmpty()
    }

    /** A new note's editor shows the keyboard, with the caret in the title. */
    fun requestTitleFocus() = setFocusRequest(FocusRequest(FocusTarget.TITLE, 0, true))

    /**
     * Where the caret goes next (null: nowhere); a checklist's BODY is its first item. The
     * keyboard of a request not carried out yet stays asked for.
     */
    fun setFocusRequest(request: FocusRequest?) {
        if (request?.target == FocusTarget.BODY && note.type == NoteMode.LIST) {
            // A checklist with no items gets one, so the caret has somewhere to go.
            if (textItems.isEmpty()) addItem()
            // The second call gets an item reader, not BODY, so it doesn't come back into this
            // branch.
            setFocusRequest(FocusRequest(TextSourceReader(0), 0, request.keyboard))
            return
        }
        // A request not carried out yet that wanted the keyboard keeps it. E.g. after
        // requestTitleFocus, a replaceText that comes before the title is shown still opens the
        // keyboard.
        val keyboard = focusRequest.value?.keyboard == true
        focusRequest.value = if (request != null && keyboard && !request.keyboard) {
            FocusRequest(request.target, request.offset, true)
        } else {
            request
        }
    }

    // Text edits (the fields' text watchers)

    override fun onTextChanged(document: TextDocument, start: Int, end: Int, oldText: String, newText: String) {
        val change = TextCompat.computeTextChange(document, start, end, oldText, newText)
        // An edit that changes nothing, such as rewriting the same text, isn't recorded or saved.
        if (change.oldText == change.newText) return
        // Keeps the row's model text equal to the field's text.
        textOf(document).replace(change.start, change.end, change.newText)
        // Typing in one field is one batch, undone at once.
        if (typingIn != document) {
            history.endBatch()
            history.batching = true
            typingIn = document
        }
        history.record(change)
        // The field already shows the text, so the rows aren't rebuilt; only the undo flags and
        // the delayed save follow.
        changed(rows = false)
    }

    /** An edit of a note in the trash: refused, with a message. */
    fun refuseEdit() = TextCompat.send(editMessageEvent, NoteMessage.CANT_EDIT_IN_TRASH)

    // Checklist (the rows' callbacks, the add button, the title's "next")

    /** Adds an empty item at the end of the checklist, with the caret in it. */
    fun addItem() = applyChange(AddItemChange(textItems.size))

    override fun onItemChecked(position: Int, checked: Boolean) {
        // Reporting the value an item already has records nothing.
        if (textItems[position].checked != checked) applyChange(CheckChange(position, checked))
    }

    /** "Next" on the last item adds one; on another item, the keyboard's own "next" goes on. */
    override fun onItemNext(position: Int): Boolean {
        // Returning false lets the keyboard's own next action go on.
        if (position != textItems.lastIndex) return false
        addItem()
        return true
    }

    /** A drag of an item starts: its moves are one change. */
    fun startDrag() {
        // Typing done before the drag becomes its own entry, not part of the move.
        endBatch()
        history.batching = true
        dragging = true
    }

    /** One step of a drag, from [from] to [to] (checklist positions). */
    fun dragItem(from: Int, to: Int) = applyChange(MoveItemChange(from, to), rows = false)

    fun endDrag() {
        dragging = false
        // All the steps of the drag are now one entry.
        history.endBatch()
        // The steps didn't publish rows, because the adapter moved its own; the state's rows are
        // published here.
        refreshUi()
    }

    // Changes: made here, undone and redone through the history

    /** Ends the batch being made; typing goes on in a new one. */
    private fun endBatch() {
        history.endBatch()
        typingIn = null
    }

    /** Records [change] and makes it. */
    fun applyChange(change: ItemChangeEvent) = applyChange(change, true)

    private fun applyChange(change: ItemChangeEvent, rows: Boolean) {
        // Outside a drag, each change is its own entry, and any typing batch is closed first.
        if (!dragging) endBatch()
        // Recorded before redo makes it, so the first application and every later redo run the
        // same code.
        history.record(change)
        change.redo(this)
        changed(rows)
    }

    fun undo() {
        // An open batch becomes an entry first, so undo takes back the typing just done.
        endBatch()
        if (history.cursor < 0) return
        // Undoes the entry at the cursor, then moves the cursor down. E.g. with 2 entries and the
        // cursor at 1, entry 1 is undone and the cursor becomes 0; a cursor of -1 means nothing is
        // left to undo.
        history.history[history.cursor--].undo(this)
        changed()
    }

    fun redo() {
        endBatch()
        if (history.cursor >= history.history.lastIndex) return
        // Moves the cursor up, then redoes that entry.
        history.history[++history.cursor].redo(this)
        changed()
    }

    /** The caret goes to [reader] when it takes the focus. */
    fun setCursor(reader: TextReader?) {
        // Only a reader that takes the focus moves the caret, and it opens the keyboard.
        if (reader != null && reader.focus) setFocusRequest(FocusRequest(reader.item, reader.offset, true))
    }

    /** Writes [text] over [start] until [end] in [document]; the caret goes after it. */
    fun replaceText(document: TextDocument, start: Int, end: Int, text: String) {
        textOf(document).replace(start, end, text)
        // E.g. writing "ab" at 3 puts the caret at 5. The keyboard isn't asked for, unless a
        // pending request already asked for it.
        setFocusRequest(FocusRequest(document, start + text.length, false))
    }

    fun appendItem() {
        // The new item's position is the count before it, so it goes last.
        val position = textItems.size
        textItems += TextSource(ContentFactory.create(""), false, isEditable, position)
        buildList()
        setFocusRequest(FocusRequest(TextSourceReader(position), 0, true))
    }

    /** Takes the items at [positions] out of the checklist. */
    fun removeItems(positions: List<Int>) {
        // Highest first, so each removal leaves the lower positions in place. E.g. [1, 3] removes
        // 3, then 1.
        positions.sortedDescending().forEach { textItems.removeAt(it) }
        // The items after each gap get their new positions.
        renumber()
    }

    /** Puts removed items back, [items] by ascending position. */
    override fun insertItems(items: List<Selection>) {
        // Runs through changeListItems, so the inserted items are renumbered and the rows rebuilt.
        @Suppress("UNCHECKED_CAST")
        changeListItems(CaseDispatcher(items, 2, this) as (MutableList<TextSource>) -> Any?)
    }

    /** Runs [change] on the checklist items, then renumbers them and rebuilds the rows. */
    fun changeListItems(change: (MutableList<TextSource>) -> Any?) {
        change(textItems)
        renumber()
    }

    fun setChecked(position: Int, checked: Boolean) {
        textItems[position].checked = checked
        // Rebuilt but not renumbered: the items' order doesn't change, though with checked items
        // at the bottom the rows' order can.
        buildList()
    }

    fun moveItem(from: Int, to: Int) {
        // E.g. moving from 0 to 2 in [a, b, c] gives [b, c, a].
        textItems.add(to, textItems.removeAt(from))
        renumber()
    }

    private fun renumber() {
        // Keeps actualPos equal to the index, which textOf and the rows' callbacks use to look
        // items up.
        textItems.forEachIndexed { index, item -> item.actualPos = index }
        buildList()
    }

    /**
     * Only rebuilds listItems; refreshUi publishes them.
     */
    private fun buildList() {
        listItems.clear()
        listItems += titleItem
        if (note.type == NoteMode.LIST) {
            // With prefs.moveCheckedToBottom(), the checked items go after the others, each part in its order.
            @Suppress("UNCHECKED_CAST")
            listItems += if (prefs.moveCheckedToBottom()) {
                textItems.sortedWith(compareBy(ProjectionFunction(0) as (TextSource) -> Comparable<*>?,
                    ProjectionFunction(1) as (TextSource) -> Comparable<*>?))
            } else {
                textItems
            }
            // A note in the trash gets no add button.
            if (isEditable) listItems += addItem
        } else {
            listItems += contentItem
        }
    }

    /**
     * A reader's position indexes textItems, which are in checklist order, not row order.
     */
    private fun textOf(document: TextDocument): Editable = when (document) {
        FocusTarget.TITLE -> titleItem.content.text
        FocusTarget.BODY -> contentItem.content.text
        is TextSourceReader -> textItems[document.position].content.text
        else -> throw IllegalArgumentException("$document")
    }

    /** After a change: the rows are shown again when [rows], and the note is saved soon. */
    private fun changed(rows: Boolean = true) {
        // Stamped here, so a saved note's updated time is the time of its last change.
        modifiedAt = Date()
        if (rows) refreshUi() else refreshHistory()
        // Cancelling and relaunching pushes the save back. E.g. changes at 0 and 600 ms give one
        // save at 1600 ms.
        pending?.cancel()
        pending = viewModelScope.launch {
            delay(SAVE_DELAY)
            saveNote()
        }
    }

    // Saving, leaving, the note's actions

    /** The note as the editor shows it. */
    private fun editedNote(): EntryRow {
        // Each item becomes one line with its marker. E.g. a checked "milk" is written as "[x]
        // milk".
        val body = if (note.type == NoteMode.LIST) {
            @Suppress("UNCHECKED_CAST")
            textItems.sortedWith(NoteDateComparator() as Comparator<TextSource>)
                .joinToString("\n") { (if (it.checked) CHECKED else UNCHECKED) + it.content.text }
        } else {
            contentItem.content.text.toString()
        }
        // The dates and sortKey come from the editor's fields, not from note.
        return note.copy(title = titleItem.content.text.toString(), body = body, created = createdAt,
            updated = modifiedAt, sortKey = sortKey)
    }

    private suspend fun save() = saveLock.withLock {
        // Nothing is saved before a note is loaded (the blank note is compared by identity) or
        // after the note was discarded.
        if (note === ENTRY_ROW || discarded) return
        val edited = editedNote()
        // note follows the saved text, so later copies, such as the one setStatus makes, start
        // from it.
        note = edited
        // Data class equality: if every field is unchanged, nothing is written.
        if (edited != lastSaved) {
            lastSaved = edited
            notesRepository.pageCleanupCoroutine(edited)
        }
    }

    /**
     * Used by exit to decide whether a new note is discarded.
     */
    @Suppress("UNCHECKED_CAST")
    private fun isBlank() = titleItem.content.text.isBlank() && contentItem.content.text.isBlank() &&
        textItems.asSequence().map(ProjectionFunction(4) as (TextSource) -> CharSequence).all { it.isBlank() }

    /** Saves the changes now. */
    fun saveNote() {
        // The waiting save is dropped, and this one takes its place.
        pending?.cancel()
        saveJob = viewModelScope.launch { perform(this@NoteEditorState) }
    }

    /** Leaves the editor: a new note left blank is deleted, any other saved. */
    fun exit() {
        // A second call does nothing.
        if (exiting) return
        exiting = true
        pending?.cancel()
        viewModelScope.launch {
            // Waits for loading, so that note is the loaded one, and for the save in flight, so
            // the check sees the note as saved.
            initJob?.join()
            saveJob?.join()
            if (isNewNote && isBlank()) {
                // Set before the delete, so a save still to come skips the deleted note.
                discarded = true
                notesRepository.pageSyncCoroutine(note)
                TextCompat.send(editMessageEvent, NoteMessage.BLANK_NOTE_DISCARDED)
            } else {
                save()
            }
            // Sent only after the note is saved or deleted, so the editor is left only then.
            TextCompat.notifyUnit(exitEvent)
        }
    }

    /** Sends the note's title and text to another app. */
    fun shareNote() {
        // Uses the text as the editor shows it, whether saved or not.
        val edited = editedNote()
        TextCompat.send(shareEvent, app.text.edit.FocusRequest(edited.title, edited.body))
    }

    fun showLabels() = openStoring(labelsEvent)

    fun showReminder() = openStoring(reminderEvent)

    /** Opens a screen that stores the note (labels, reminder), once the changes are saved; back from it, [reload]. */
    private fun openStoring(event: MutableLiveData<EventWrapper<Long>>) {
        saveNote()
        // reload reads the note back only when this flag has been set.
        storedElsewhere = true
        // Sent at once; the save started above runs in its own coroutine.
        TextCompat.send(event, note.id)
    }

    /** Back in the editor: after the labels screen or the reminder dialog, the note is read again as they stored it. */
    fun reload() {
        // Without such a screen having opened, the note stays as edited.
        if (!storedElsewhere) return
        storedElsewhere = false
        // Label 0 and false, as for a note opened by id: the existing note is read again.
        viewModelScope.launch { NoteLoader(this@NoteEditorState, note.id, "", "", note.type, 0, false).invoke() }
    }

    /** Moves the note to the archive, out of it, or to the trash; the editor is left. */
    fun changeStatus(status: EntryState) {
        // Sets the new state, then exit saves the note with it.
        setStatus(status)
        exit()
    }

    /** Takes the note out of the trash; it can be edited again. */
    fun restoreNote() {
        // With the note ACTIVE, isEditable is true again.
        setStatus(EntryState.ACTIVE)
        saveNote()
        // Rebuilds the rows as editable, which also clears the undo history.
        refreshFields()
        refreshUi()
        TextCompat.send(editMessageEvent, NoteMessage.RESTORED_NOTE)
    }

    private fun setStatus(status: EntryState) {
        val now = Date()
        // A note with a reminder that goes to the trash loses its alarm here and its reminder just
        // below.
        if (status == EntryState.DELETED && note.reminder != null) alarms.createAlarmIntent(note.id).cancel()
        // Only an active note can be pinned; archived and trashed notes can't be, and any pin is
        // dropped.
        note = note.copy(
            state = status,
            pinState = if (status == EntryState.ACTIVE) PinState.UNPINNED else PinState.CANT_PIN,
            reminder = if (status == EntryState.DELETED) null else note.reminder,
        )
        // The move counts as a change, so updated becomes the time of the move, e.g. of going into
        // the trash.
        modifiedAt = now
    }

    companion object {
        /** The blank note: the editor's note until one is loaded, and what a new note is made from. */
        @JvmField
        val ENTRY_ROW = EntryRow(0, NoteMode.TEXT, "", "", EntryState.ACTIVE, Date(0), Date(0),
            NoteContent.INITIAL, PinState.UNPINNED, null)

        /** Time from the last change to its save, in milliseconds. */
        const val SAVE_DELAY = 1000L

        /** Saves the note's changes (StateMachineContinuation is this function's frame). */
        @JvmStatic
        suspend fun perform(state: NoteEditorState) = state.save()
    }
}
