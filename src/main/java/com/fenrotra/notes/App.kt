package com.fenrotra.notes

import android.app.Application
import app.room.ContextModule
import app.room.NotesDatabaseModule

/** The application: Android creates it first, before any screen. It starts the app's container. */
class App : Application() {
    lateinit var container: NotesDatabaseModule

    override fun onCreate() {
        super.onCreate()
        container = NotesDatabaseModule(ContextModule(this))
    }
}
