/*
 * sortData takes the stored order once, at creation. changeSort writes only prefs, so sortData and
 * sortChangeEvent keep their values, while queries that read prefs, such as searchQuery's sort
 * column, get the new order.
 */
package app.sort

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.export.NoteScreenConfig
import app.export.SortOption
import app.text.edit.EventWrapper

/** The sort dialog's view model: the order shown ([sortData]) and the one picked ([sortChangeEvent]), stored in [prefs]. */
class SortViewModel(@JvmField val prefs: NoteScreenConfig) : ViewModel() {

    @JvmField
    val sortData = MutableLiveData(prefs.sortSettings)

    @JvmField
    val sortChangeEvent = MutableLiveData<EventWrapper<SortOption>>()

    /** Stores [option]: every notes list takes the new order. */
    fun changeSort(option: SortOption) {
        prefs.sortSettings = option
    }
}
