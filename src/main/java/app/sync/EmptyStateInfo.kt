package app.sync

/** What an empty notes list shows: the image [imageRes] and the text [messageRes]. */
class EmptyStateInfo(@JvmField val imageRes: Int, @JvmField val messageRes: Int)
