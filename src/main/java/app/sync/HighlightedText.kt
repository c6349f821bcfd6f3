package app.sync

/** A search result's text with the ranges ([IntRange.first] until [IntRange.last], exclusive) that match. */
data class HighlightedText(@JvmField val text: String, @JvmField val highlights: List<IntRange>)
