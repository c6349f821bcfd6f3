/*
 * Creates the container once per process in onCreate, so everything that reaches it through the
 * application, such as AlarmReceiver, shares one instance; it then applies the saved theme.
 */
package com.fenrotra.notes

import android.app.Application
import androidx.appcompat.app.AppCompatDelegate
import app.room.ContextModule
import app.room.AppContainer
import app.text.edit.ThemeMode

/** The application: Android creates it first, before any screen. It starts the app's container. */
class App : Application() {
    /**
     * Reading it before onCreate throws, since a lateinit property isn't set until then.
     */
    lateinit var container: AppContainer

    override fun onCreate() {
        super.onCreate()
        container = AppContainer(ContextModule(this))
        updateTheme(container.prefs.theme)
    }

    /** Shows every screen in [theme] (the "theme" preference). */
    fun updateTheme(theme: ThemeMode) {
        // The mode is process-wide, and AppCompat recreates running activities when it changes.
        AppCompatDelegate.setDefaultNightMode(when (theme) {
            ThemeMode.LIGHT -> AppCompatDelegate.MODE_NIGHT_NO
            ThemeMode.DARK -> AppCompatDelegate.MODE_NIGHT_YES
            ThemeMode.SYSTEM -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        })
    }
}
