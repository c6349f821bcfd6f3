/*
 * App.updateTheme maps each choice to an AppCompat night mode.
 */
package app.text.edit

import app.export.PreferenceEnum

/** The "theme" preference's choices. */
enum class ThemeMode(override val value: String) : PreferenceEnum {
    LIGHT("light"),
    DARK("dark"),
    SYSTEM("system"),
}
