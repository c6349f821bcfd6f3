/*
 * Offers static helpers through the companion object with @JvmStatic, next to one abstract method
 * g that subclasses implement. They close resources while keeping a primary exception, locate a
 * NavController from a fragment, number window titles, and turn resource ids and KClass values
 * into names and Java classes. They also cache navigator names, wrap continuations with an
 * interceptor, navigate with guards, and set up fragment transitions, menu tinting and color
 * animation. Only the navigator name cache and the continuation's stored wrapper keep state
 * between calls.
 */
package app.context

import H2.q_2
import kotlinx.coroutines.CoroutineDispatcher
import app.view.AnimatorUpdateDispatcher
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.app.Dialog
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.Menu
import android.view.View
import android.view.ViewParent
import android.view.Window
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.internal.NavContext
import h0.D_2
import h0.v_2
import java.io.Closeable
import java.io.IOException
import app.context.c_2
import app.context.d_2
import app.context.e_2
import app.context.g_2
import app.context.h_2
import app.context.i_2
import app.context.j
import androidx.navigation.Navigator
import p0.O_2
import androidx.navigation.NavGraph
import w2.l_2
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import app.view.StatusBarResetListener
import com.google.android.material.transition.MaterialElevationScale
import androidx.navigation.Navigation
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass
import androidx.navigation.NavArgument

abstract class NavUtils {

    abstract fun g(target: n1.v_2, first: Float, second: Float)

    public companion object {
        @JvmStatic
        fun closeFinally(closeable: AutoCloseable?, cause: Throwable?) {
            if (closeable != null) {
                if (cause == null) {
                    closeable.close()
                    return
                }
                try {
                    closeable.close()
                    return
                } catch (exception: Throwable) {
                    cause.addSuppressed(exception)
                    return
                }
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun closeCloseable(closeable: Closeable?, cause: Throwable?) {
            if (closeable != null) {
                if (cause == null) {
                    closeable.close()
                    return
                }
                try {
                    closeable.close()
                    return
                } catch (exception: Throwable) {
                    cause.addSuppressed(exception)
                    return
                }
            }
        }

        @JvmStatic
        fun id(): Long {
            return Thread.currentThread().id
        }

        @JvmStatic
        fun findNavController(fragment: D_2): NavController {
            var current: D_2? = fragment
            while (current != null) {
                if (current is NavHostFragment) {
                    return current.j0()
                }
                val primaryNavigationFragment: D_2? = current.x().z
                if (primaryNavigationFragment is NavHostFragment) {
                    return primaryNavigationFragment.j0()
                }
                current = current.y
            }

            val view: View? = fragment.I
            if (view != null) {
                return Navigation.findNavController(view)
            }
            var decorView: View? = null
            val dialogFragment: v_2? = if (fragment is v_2) fragment else null
            if (dialogFragment != null) {
                val dialog: Dialog? = dialogFragment.l0
                if (dialog != null) {
                    val window: Window? = dialog.window
                    if (window != null) {
                        decorView = window.decorView
                    }
                }
            }
            if (decorView == null) {
                throw IllegalStateException("Fragment $fragment does not have a NavController set")
            }
            return Navigation.findNavController(decorView)
        }

        @JvmStatic
        fun getElement(element: g_2, key: h_2): g_2? {
            // Returns element only when its own key equals key, otherwise null.
            if (element.key == key) {
                return element
            }
            return null
        }

        @JvmStatic
        fun buildTitle(currentTitle: String, appLabel: String, version: String): String {
            // Group 1 captures the title before ' - ' plus version, and group 2 captures an
            // optional positive count after whitespace. For version 1.0, 'Doc - 1.0' becomes 'Doc
            // - 1.0 2' because a missing count is taken as 1, and 'Doc - 1.0 2' becomes 'Doc - 1.0
            // 3'.
            val match: MatchResult? = Regex("^(.*) - " + version + "(?:\\s+([1-9]\\d*))?$").find(currentTitle)
            if (match != null) {
                val groups = match.groupValues
                val titlePart = groups.get(1) as String
                val groupsAgain = match.groupValues
                val number: Int? = groupsAgain.get(2).toIntOrNull()
                return titlePart + " - " + version + " " + ((number ?: 1) + 1)
            }
            // A blank title takes appLabel as the base instead.
            if (currentTitle.isBlank()) {
                return appLabel + " - " + version
            }
            // A non-blank title without the suffix gets ' - ' and version appended, so 'Doc'
            // becomes 'Doc - 1.0'.
            return currentTitle + " - " + version
        }

        @JvmStatic
        fun resourceIdName(context: NavContext, resId: Int): String {
            // Ids up to 16777215 are returned as decimal text without any lookup. Larger ids are
            // resolved through the context's Resources, and a NotFoundException also falls back to
            // decimal text.
            if (resId <= 16777215) {
                return resId.toString()
            }
            try {
                val resourceName: String? = context.context!!.resources.getResourceName(resId)
                return resourceName!!
            } catch (ignore: Resources.NotFoundException) {
                return resId.toString()
            }
        }

        @JvmStatic
        fun getJavaClass(kClass: KClass<*>): Class<*> {
            // The cast requires kClass to be a ClassBasedDeclarationContainer; any other KClass
            // makes it throw ClassCastException.
            return (kClass as ClassBasedDeclarationContainer).jClass
        }

        @JvmStatic
        fun getJavaObjectType(kClass: KClass<*>): Class<*> {
            val clazz: Class<*> = (kClass as ClassBasedDeclarationContainer).jClass
            // Primitive classes map to their boxed wrappers, for example int to java.lang.Integer
            // and void to java.lang.Void. Reference classes are returned unchanged.
            if (clazz.isPrimitive) {
                when (clazz.name) {
                    "double" -> return java.lang.Double::class.java
                    "int" -> return java.lang.Integer::class.java
                    "byte" -> return java.lang.Byte::class.java
                    "char" -> return java.lang.Character::class.java
                    "long" -> return java.lang.Long::class.java
                    "void" -> return java.lang.Void::class.java
                    "boolean" -> return java.lang.Boolean::class.java
                    "float" -> return java.lang.Float::class.java
                    "short" -> return java.lang.Short::class.java
                }
            }
            return clazz
        }

        @JvmStatic
        fun getNavigatorName(clazz: Class<*>): String {
            // O_2.b acts as a map from class to name. A hit returns the stored name. A miss reads
            // @Navigator.Name, rejects a missing or empty value with IllegalArgumentException, and
            // stores the name so later calls for that class skip the annotation lookup.
            val cache = O_2.b
            var name: String? = cache.get(clazz) as String?
            if (name == null) {
                val annotation: Navigator.Name? = clazz.getAnnotation(Navigator.Name::class.java)
                name = if (annotation != null) annotation.value else null
                if (name == null || name.length <= 0) {
                    throw IllegalArgumentException("No @Navigator.Name annotation found for " + clazz.simpleName)
                }
                cache.put(clazz, name)
            }
            return name
        }

        @JvmStatic
        fun getSimpleClassName(obj: Any): String {
            return obj.javaClass.simpleName
        }

        // Returns the continuation wrapped by the context's interceptor, cached on the continuation.
        @JvmStatic
        fun intercepted(continuation: c_2): c_2 {
            // Any continuation that is not an o2.c_2 is returned as it is. The interceptor comes
            // from f().z(d_2.b). When present, it is cast to CoroutineDispatcher and wrapped with
            // impl in M2.g_2; otherwise impl itself is the result. Either way the result is stored
            // in d, so later calls skip the lookup.
            val impl: o2.c_2? = continuation as? o2.c_2
            if (impl != null) {
                val cached: c_2? = impl.d
                if (cached == null) {
                    val interceptor: e_2? = impl.f().z(d_2.b) as e_2?
                    val result: c_2
                    if (interceptor != null) {
                        result = M2.g_2(interceptor as CoroutineDispatcher, impl)
                    } else {
                        result = impl
                    }
                    impl.d = result
                    return result
                }
                return cached
            }
            return continuation
        }

        @JvmStatic
        fun hasInputType(text: EditText): Boolean {
            return text.inputType != 0
        }

        @JvmStatic
        fun minusKeyElement(element: g_2, key: h_2): i_2 {
            // Mirrors getElement for removal: a matching key yields j.b, and any other key leaves
            // the element as it is.
            return if (element.key == key) j.b else element
        }

        @JvmStatic
        fun filterKeys(map: Map<*, *>, predicate: l_2): ArrayList<Any?> {
            // LinkedHashMap keeps the source map's iteration order, so the returned keys follow
            // that order.
            val filteredEntries: LinkedHashMap<Any?, Any?> = LinkedHashMap()
            for (entry in map.entries) {
                val value = entry.value as NavArgument?
                val isNullable: Boolean? = if (value != null) value.isNullable else null
                // Only entries whose value has both isNullable and isDefaultValuePresent false are kept.
                if (!isNullable!! && !value!!.isDefaultValuePresent) {
                    filteredEntries.put(entry.key, entry.value)
                }
            }
            val destination: ArrayList<Any?> = ArrayList()
            for (element in filteredEntries.keys) {
                // Each kept key is cast to String and passed to predicate.j, whose result is cast
                // to Boolean. Only keys answered true are returned.
                if (predicate.j(element as String) as Boolean) {
                    destination.add(element)
                }
            }
            return destination
        }

        // Bit 2 of the mask checks the current destination first, bit 4 drops the nav options.
        @JvmStatic
        fun navigate(navController: NavController, directions: NavDirections, navOptions: NavOptions?, mask: Int) {
            // For example, mask 6 sets both bits: navigation is skipped when already at the
            // target, and any given options are discarded.
            val allowSameDestination = (mask and 2) == 0
            var options: NavOptions? = navOptions
            if ((mask and 4) != 0) {
                options = null
            }
            val controller = navController
            val currentDestination = controller.currentDestination
            // The action is resolved from the current destination, or from controller.graph when
            // there is none. An unknown action makes the whole call do nothing.
            val action = (if (currentDestination == null) controller.graph else currentDestination).getAction(directions.actionId)
            if (action != null) {
                var destinationId: Int = action.destinationId
                val destination = controller.graph.findNode(destinationId)
                // An action targeting a nested NavGraph is compared by that graph's
                // startDestinationId, because that is where navigation lands.
                if (destination is NavGraph) {
                    destinationId = destination.startDestinationId
                }
                if (!allowSameDestination) {
                    val currentDestination2 = controller.currentDestination
                    if (currentDestination2 != null && currentDestination2.id == destinationId) {
                        return
                    }
                }
                if (options != null) {
                    navController.navigate(directions.actionId, directions.arguments, options)
                    return
                }
                navController.navigate(directions.actionId, directions.arguments, null)
                return
            }
        }

        // Walks up the view hierarchy; nothing is collected along the way.
        @JvmStatic
        fun walkParents(info: EditorInfo, ic: InputConnection?, view: TextView) {
            // The climb runs only with a connection and no hint text, and it stops at the first
            // parent that is not a View.
            if (ic != null && info.hintText == null) {
                var parent: ViewParent? = view.parent
                while (parent is View) {
                    parent = parent.parent
                }
            }
        }

        @JvmStatic
        fun plusElement(element: g_2, context: i_2): i_2 {
            // Works like CombinedContext.r but uses the single element as the fold's starting
            // value. A j.b context returns the element itself.
            if (context === j.b) {
                return element
            }
            return context.G(element, q_2(8)) as i_2
        }

        @JvmStatic
        fun setupAnimations(fragment: Fragment) {
            val transition = MaterialElevationScale(false)
            // Exit and reenter transitions read their duration from the same integer resource, so
            // both run equally long. The false and true arguments select opposite scale
            // directions.
            transition.duration = fragment.resources.getInteger(2131361837).toLong()
            fragment.exitTransition = transition
            val reversedTransition = MaterialElevationScale(true)
            reversedTransition.duration = fragment.resources.getInteger(2131361837).toLong()
            fragment.reenterTransition = reversedTransition
        }

        @JvmStatic
        fun tintMenuIcons(tintColor: Int, menu: Menu) {
            // Below API 23 the menu is left untouched, and items without an icon are skipped.
            if (Build.VERSION.SDK_INT >= 23) {
                val size: Int = menu.size()
                for (i in 0 until size) {
                    val icon: Drawable? = menu.getItem(i).icon
                    if (icon != null) {
                        DrawableCompat.setTint(icon, tintColor)
                    }
                }
            }
        }

        @JvmStatic
        fun animateBackgroundColor(fragment: Fragment, startColor: Int, endColor: Int, durationMs: Long, disableFocus: Boolean) {
            // Does nothing below API 23. ArgbEvaluator blends the two colors channel by channel
            // over durationMs, with each frame sent to AnimatorUpdateDispatcher.
            // StatusBarResetListener is attached only when disableFocus is true.
            if (Build.VERSION.SDK_INT < 23) {
                return
            }
            val animator: ValueAnimator = ValueAnimator.ofObject(ArgbEvaluator(), startColor, endColor)
            animator.duration = durationMs
            animator.addUpdateListener(AnimatorUpdateDispatcher(4, fragment))
            if (disableFocus) {
                animator.addListener(StatusBarResetListener(fragment))
            }
            animator.start()
        }
    }
}
