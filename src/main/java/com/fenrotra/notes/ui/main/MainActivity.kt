package com.fenrotra.notes.ui.main

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.fenrotra.notes.R
import com.google.android.material.appbar.MaterialToolbar

/** The launcher screen. */
class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        setSupportActionBar(findViewById<MaterialToolbar>(R.id.toolbar))
    }
}
