// Stand-in for appcompat's package-private ActionMenuView and Toolbar fields (ActionMenuView.mOnMenuItemClickListener = A, mMenuBuilderCallback = v; Toolbar.mMenuHostHelper = H with its mMenuProviders = d, Toolbar.mOnMenuItemClickListener = J), read by the menu roles of the copy in app/ui/binding/LayoutBinding.kt.
package app.ui.binding

import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.MenuHostHelper
import java.util.concurrent.CopyOnWriteArrayList

/**
 * These getters return null or a new empty object, unlike appcompat's fields, which hold the
 * widget's live listeners.
 */
val ActionMenuView.A: Any?
    get() = null

val ActionMenuView.v: p.h1_2?
    get() = null

val Toolbar.H: MenuHostHelper
    get() = MenuHostHelper {}

val MenuHostHelper.d: Any
    get() = CopyOnWriteArrayList<Any>()

val Toolbar.J: Toolbar.OnMenuItemClickListener?
    get() = null
