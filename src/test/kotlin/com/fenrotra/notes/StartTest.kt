package com.fenrotra.notes

import com.fenrotra.notes.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun mainActivityStartsWithTheAppTheme() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val theme = activity.packageManager.getActivityInfo(activity.componentName, 0).applicationInfo.theme
        assertEquals(R.style.AppTheme, theme)
        assertEquals(activity.getString(R.string.app_name), activity.title.toString())
    }
}
