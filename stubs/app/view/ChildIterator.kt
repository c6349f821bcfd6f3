// Stand-in for core-ktx's ViewGroup children iterator, read by the copy in app/view/ViewGroupChildrenCollector.kt.
package app.view

import android.view.View
import android.view.ViewGroup

class ChildIterator(@JvmField var index: Int, @JvmField val group: ViewGroup) : Iterator<View> {
    override fun hasNext(): Boolean = index < group.childCount

    override fun next(): View = group.getChildAt(index++) ?: throw IndexOutOfBoundsException()
}
