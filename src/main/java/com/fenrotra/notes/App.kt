package com.fenrotra.notes

import android.app.Application

/** The application: Android creates it first, before any screen. */
class App : Application()
