package app.sync.model

/** A note's pin state; notes in the trash can't be pinned. */
enum class PinState { PINNED, UNPINNED, CANT_PIN }
