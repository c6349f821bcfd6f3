package app.text.edit

import app.export.Z_2

/** The "theme" preference's choices. */
enum class ThemeMode(override val value: String) : Z_2 {
    LIGHT("light"),
    DARK("dark"),
    SYSTEM("system"),
}
