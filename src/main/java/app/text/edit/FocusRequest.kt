package app.text.edit

/** What sharing a note sends: its [title] and its [text]. */
class FocusRequest(@JvmField val title: String, @JvmField val text: String)
