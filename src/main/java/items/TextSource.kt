package items

/** A checklist item of the editor, at position [actualPos] in the note's items. */
open class TextSource(@JvmField var actualPos: Int)
