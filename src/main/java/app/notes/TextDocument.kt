package app.notes

/** A place in the editor that holds text (a checklist item, the title, the content). */
interface TextDocument

/** The editor's checklist item at [position]. */
class TextSourceReader(@JvmField val position: Int) : TextDocument

/** A caret: [offset] in the text of [item]; [focus] gives it the input focus. */
class TextReader(@JvmField val item: TextSourceReader, @JvmField val offset: Int, @JvmField val focus: Boolean)
