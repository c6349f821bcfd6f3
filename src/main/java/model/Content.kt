package model

import android.text.Editable

/** The editable text of a field of the editor (title, content or checklist item). */
class Content(@JvmField val text: Editable)
