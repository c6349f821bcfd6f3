/*
 * Serves as one animator update listener for several targets, and the kind passed at construction
 * picks the branch. Kind 0 invalidates a parent view. Kinds 1 and 3 turn the animated float into
 * alpha. Kind 2 blends the drawer scrim color by the animation's fraction. Any other kind sets the
 * activity's status bar color on SDK versions up to VANILLA_ICE_CREAM.
 */
package app.view

import android.animation.ValueAnimator
import android.os.Build
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import app.ui.binding.LayoutBinding
import com.google.android.material.animation.AnimationUtils
import com.google.android.material.color.MaterialColors

class AnimatorUpdateDispatcher(
    val kind: Int,
    val target: Any,
) : ValueAnimator.AnimatorUpdateListener {

    /**
     * This shortcut always builds kind 0.
     */
    constructor(target: LayoutBinding, view: View) : this(0, target)

    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (kind) {
            0 -> {
                target as LayoutBinding
                ((target.delegate as i.P_2).n.parent as View).invalidate()
            }
            1 -> {
                target as X0.c_2
                val v = animator.animatedValue as Float
                // The float is scaled to a 0..255 alpha, so 0.5 gives 127.
                val iV = (255.0f * v).toInt()
                target.j.setAlpha(iV)
                target.x = v
            }
            2 -> {
                target as DrawerLayout
                val baseColor = -1728053248
                val fraction = animator.animatedFraction
                // The alpha runs from j1.a_2.a at fraction 0 down to 0 at fraction 1.
                val interpolatedFraction = AnimationUtils.lerp(j1.a_2.a, 0, fraction)
                val scrimColor = MaterialColors.compositeARGBWithAlpha(baseColor, interpolatedFraction)
                target.setScrimColor(scrimColor)
            }
            3 -> {
                target as r1.i_2
                val v = animator.animatedValue as Float
                target.d.setAlpha(v)
            }
            else -> {
                target as androidx.fragment.app.Fragment
                val color = animator.animatedValue as Int
                val window = target.requireActivity().window
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.VANILLA_ICE_CREAM)
                    window.setStatusBarColor(color)
            }
        }
    }
}
