package model

/** A note's status: in the notes list, archived, or in the trash. */
enum class EntryState { ACTIVE, ARCHIVED, DELETED }
