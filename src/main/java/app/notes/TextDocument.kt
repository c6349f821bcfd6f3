package app.notes

/** A place in the editor that holds text (a checklist item, the title, the content). */
interface TextDocument

/** The editor's checklist item at [position]. */
data class TextSourceReader(@JvmField val position: Int) : TextDocument

/** A caret: [offset] in the text of [item]; [focus] gives it the input focus. */
class TextReader(@JvmField val item: TextSourceReader, @JvmField val offset: Int, @JvmField val focus: Boolean)

/** The note's title and its content (the body of a text note). */
enum class FocusTarget : TextDocument { TITLE, BODY }

/** Puts the caret at [offset] in [target]'s text, and shows the keyboard when [keyboard]. */
class FocusRequest(@JvmField val target: TextDocument, @JvmField val offset: Int, @JvmField val keyboard: Boolean)
