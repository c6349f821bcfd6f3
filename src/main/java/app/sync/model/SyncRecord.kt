package app.sync.model

/** A note's pin state; notes in the trash can't be pinned. */
enum class SyncRecord { PINNED, UNPINNED, CANT_PIN }
