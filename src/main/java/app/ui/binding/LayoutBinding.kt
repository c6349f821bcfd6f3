/*
 * Routes many unrelated callbacks through one class, and what each method does depends on which
 * object sits in the mutable, untyped delegate. Every method casts delegate to the type it needs,
 * so calling a method on an instance built around a different object fails with a cast error. The
 * calls cover several kinds of work: range and menu callbacks that are forwarded on, result
 * logging for ProfileInstaller, item checks against two lists, a retry loop that bumps per-table
 * version counters, and label DAO queries. The companion bind checks a view tree and wraps its
 * toolbar.
 */
package app.ui.binding

import android.os.Handler
import android.os.SystemClock
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.profileinstaller.ProfileInstallReceiver
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import app.export.TaskSource as EntityDao
import app.export.CrossRef
import app.model.NamedItem
import h0.M
import h0.j0
import app.ui.binding.h_2
import app.text.edit.TextCompat
import java.util.concurrent.CopyOnWriteArrayList
import p.H0_2
import p.Y_2
import p.h1_2
import androidx.appcompat.widget.Toolbar.OnMenuItemClickListener
import w0.I_2
import w0.J_2
import kotlinx.coroutines.flow.FlowCollector

open class LayoutBinding(var delegate: Any?) : h_2, H0_2, o.w_2, o.j, Y_2, u0.d_2, J_2 {

    /**
     * Leaves delegate null, so every method that casts delegate fails until delegate is assigned.
     */
    constructor() : this(null)

    /** The labels DAO, when this is the labels repository. */
    val dao: Any? get() = delegate

    companion object {
        // Binds the layout's views, failing if a required child view is missing.
        fun bind(view: View): LayoutBinding {
            // The cast throws if the root is not a CoordinatorLayout.
            view as CoordinatorLayout
            // id always holds the view currently being checked, so the exception names the first
            // missing view. For example, if the list container is found but the toolbar is not,
            // the message names the toolbar's id.
            var id = android.R.id.list_container
            if (TextCompat.findViewByIdRecursive(view, android.R.id.list_container) as FrameLayout? != null) {
                id = 2131296913
                val toolbar = TextCompat.findViewByIdRecursive(view, 2131296913) as MaterialToolbar?
                if (toolbar != null) {
                    id = 2131296914
                    if (TextCompat.findViewByIdRecursive(view, 2131296914) as AppBarLayout? != null) {
                        // Only the toolbar becomes the delegate; the other two views are only
                        // checked for presence.
                        return LayoutBinding(toolbar)
                    }
                }
            }
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }

    /**
     * Forwards both ints unchanged to the delegate's field a; c, k and m do the same through other
     * methods of that field.
     */
    override fun a(first: Int, second: Int) {
        (delegate as I_2).a.f(first, second)
    }

    /**
     * Calls c(false) on a D_2 menu's chain first, then passes the close to callback f if one is
     * set.
     */
    override fun b(menu: o.l_2?, allMenusAreClosing: Boolean) {
        if (menu is o.D_2) {
            menu.z.k().c(false)
        }
        val callback = (delegate as p.k_2).f
        if (callback != null) {
            callback.b(menu, allMenusAreClosing)
        }
    }

    override fun c(first: Int, second: Int) {
        (delegate as I_2).a.c(first, second)
    }

    /**
     * Cancels the delayed hover action that e posted with this menu as its token.
     */
    override fun d(menu: o.l_2?, item: MenuItem?) {
        (delegate as o.f_2).g.removeCallbacksAndMessages(menu)
    }

    // Posts the hover action for the menu following the hovered one after a short delay.
    override fun e(menu: o.l_2?, item: o.n_2?) {
        val popup = delegate as o.f_2
        val handler: Handler = popup.g
        // Clears every pending callback, not only this menu's, so at most one delayed hover action
        // is queued at a time.
        handler.removeCallbacksAndMessages(null)
        val infos = popup.i
        val size = infos.size
        var index = 0
        // Linear search for the entry whose b is this menu; index ends at -1 when none matches.
        while (true) {
            if (index >= size) {
                index = -1
                break
            }
            if (menu === (infos[index] as o.e_2).b) {
                break
            }
            index++
        }
        if (index == -1) {
            return
        }
        // Moves to the following entry, which is null when the menu is last. Example: with 3
        // entries and the menu at index 2, index becomes 3 and nextInfo is null.
        index++
        val nextInfo = if (index < infos.size) infos[index] as o.e_2 else null
        // The menu is the token, which lets d remove this action; it runs 200 ms after the current
        // uptime.
        handler.postAtTime(o.d_2(this, nextInfo, item, menu), menu, SystemClock.uptimeMillis() + 200L)
    }

    /**
     * No-op, as are l and n.
     */
    override fun f(value: Int) {}

    /**
     * Returns false for the presenter's own menu d without touching presenter.z. Any other menu
     * must be a D_2, or the cast throws.
     */
    override fun g(menu: o.l_2?): Boolean {
        val presenter = delegate as p.k_2
        if (menu === presenter.d) {
            return false
        }
        presenter.z = (menu as o.D_2).A_3.a
        val callback = presenter.f
        if (callback != null) {
            return callback.g(menu)
        }
        return false
    }

    /**
     * Logs a fixed message and ignores delegate.
     */
    override fun h() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * Offers the click to each entry of toolbar.H.d in order, and the first that returns true ends
     * the search. If none does, the toolbar's J listener decides. Returns false when the view has
     * no A listener.
     */
    override fun i(menu: o.l_2?, item: MenuItem?): Boolean {
        val listener = (delegate as ActionMenuView).A
        if (listener != null) {
            val toolbar: Toolbar = (listener as h1_2).b
            val iterator = (toolbar.H.d as CopyOnWriteArrayList<*>).iterator()
            var handled: Boolean
            while (true) {
                if (!iterator.hasNext()) {
                    val clickListener: OnMenuItemClickListener? = toolbar.J
                    handled = if (clickListener != null) clickListener.onMenuItemClick(item) else false
                    break
                }
                if ((iterator.next() as M).a.p()) {
                    handled = true
                    break
                }
            }
            if (handled) {
                return true
            }
            return false
        }
        return false
    }

    /**
     * Maps a result code to its name; 9 and any unknown code log an empty string.
     */
    override fun j(code: Int, data: Any?) {
        val message = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Codes 6, 7 and 8 are logged as errors with data as the throwable, so data must then be a
        // Throwable or null.
        if (code != 6 && code != 7 && code != 8) {
            Log.d("ProfileInstaller", message)
        } else {
            Log.e("ProfileInstaller", message, data as Throwable?)
        }
        (delegate as ProfileInstallReceiver).setResultCode(code)
    }

    override fun k(first: Int, second: Int) {
        (delegate as I_2).a.e(first, second)
    }

    override fun l(value: Int) {}

    override fun m(position: Int, count: Int, payload: Any?) {
        (delegate as I_2).a.d(position, count, payload)
    }

    override fun n(value: Int, offset: Float) {}

    /**
     * Passes the menu to the view's v listener when one is set.
     */
    override fun o(menu: o.l_2?) {
        val listener: h1_2? = (delegate as ActionMenuView).v
        if (listener != null) {
            listener.o(menu)
        }
    }

    /**
     * Content check for an old and a new item: true when both are null, an AssertionError when
     * exactly one is null.
     */
    fun p(oldPosition: Int, newPosition: Int): Boolean {
        val diff = delegate as j0
        val oldItem = diff.d[oldPosition]
        val newItem = diff.e[newPosition]
        if (oldItem != null && newItem != null) {
            return (diff.g as recycler.AsyncListDiffer).config.diffCallback.areContentsTheSame(oldItem, newItem)
        }
        if (oldItem != null || newItem != null) {
            throw AssertionError()
        }
        return true
    }

    /**
     * Item-identity check. Unlike p, exactly one null item returns false instead of throwing.
     */
    fun q(oldPosition: Int, newPosition: Int): Boolean {
        val diff = delegate as j0
        val oldItem = diff.d[oldPosition]
        val newItem = diff.e[newPosition]
        if (oldItem != null && newItem != null) {
            return (diff.g as recycler.AsyncListDiffer).config.diffCallback.areItemsTheSame(oldItem, newItem)
        }
        return oldItem == null && newItem == null
    }

    /**
     * Returns Nothing, so this suspends inside the delegate's n and never completes normally.
     */
    suspend fun s(collector: FlowCollector<Any?>): Nothing {
        val versions = delegate as K2.p_2
        versions.n(collector)
    }

    /**
     * Throws AssertionError when either item is null.
     */
    fun t(oldPosition: Int, newPosition: Int) {
        val diff = delegate as j0
        val oldItem = diff.d[oldPosition]
        val newItem = diff.e[newPosition]
        if (oldItem == null || newItem == null) {
            throw AssertionError()
        }
        val itemCallback = (diff.g as recycler.AsyncListDiffer).config.diffCallback
    }

    /**
     * The ids of the labels set on note [id]; fetchPageByOffset gives the label with an id.
     */
    suspend fun fetchPageByKey(id: Long): List<Long> {
        return (delegate as EntityDao).getLabelIds(id)
    }

    /**
     * Returns null when the DAO finds no label with this id.
     */
    suspend fun fetchPageByOffset(id: Long): NamedItem? {
        return (delegate as EntityDao).getById(id)
    }

    /**
     * Size of list e, the one indexed by newPosition in p and q; x gives the size of list d,
     * indexed by oldPosition.
     */
    fun w(): Int {
        return (delegate as j0).e.size
    }

    fun x(): Int {
        return (delegate as j0).d.size
    }

    // Increments the version of every table whose id is in the set.
    fun y(tableIds: Set<Int>) {
        // An empty set returns without reading or writing the versions.
        if (!tableIds.isEmpty()) {
            val versions = delegate as K2.p_2
            var current: Any?
            var updated: IntArray
            // Optimistic update: read the current array, build an incremented copy and try to swap
            // it in with h. The loop repeats while h reports failure, for example after a
            // concurrent change. Example: [3,5,7] with ids {1} becomes [3,6,7]; ids outside the
            // array are ignored.
            do {
                current = versions.f()
                val previous = current as IntArray
                val length = previous.size
                updated = IntArray(length)
                for (index in 0 until length) {
                    updated[index] = if (tableIds.contains(index)) previous[index] + 1 else previous[index]
                }
                val nullSymbol: M2.u_2 = L2.c_2.b
                if (current == null) {
                    current = nullSymbol
                }
            } while (!versions.h(current, updated))
        }
    }

    /** The labels marked "add to new notes". */
    suspend fun fetchAutoAdded(): List<NamedItem> = (delegate as EntityDao).getAll().filter { it.autoAdd }

    /**
     * Inserts the cross references in one DAO call.
     */
    suspend fun submitIds(list: List<CrossRef>) {
        val dao = delegate as EntityDao
        dao.insertRefs(list)
    }
}
