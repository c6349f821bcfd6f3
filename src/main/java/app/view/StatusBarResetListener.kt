/*
 * Listens to one status bar colour animator. Its start ties the animation to the fragment's
 * lifecycle, and its end, including one caused by cancelling, sets the bar back to transparent.
 */
package app.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Color
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

/**
 * Ends a status bar colour animation (NavUtils.animateBackgroundColor) by making the status bar
 * transparent again, so the screen's app bar shows through it. The animation sets the colour
 * through [fragment]: it stops when the fragment goes.
 */
class StatusBarResetListener(private val fragment: Fragment) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        // Animator.cancel ends the animation as well, so onAnimationEnd still runs and resets the
        // colour when the fragment is destroyed.
        fragment.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) animation.cancel()
        })
    }

    override fun onAnimationEnd(animation: Animator) {
        // The window setter is deprecated; nothing happens once the fragment has no activity.
        @Suppress("DEPRECATION")
        fragment.activity?.window?.statusBarColor = Color.TRANSPARENT
    }
}
