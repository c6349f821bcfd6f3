package entity

/** A note's type: plain text or a checklist. */
enum class NoteMode { TEXT, LIST }
