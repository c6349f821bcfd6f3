package app.util.sequence

import app.notes.MultiFactory
import java.util.NoSuchElementException

/**
 * An iterator that builds sequence of elements defined by [SequenceBuilder] instance.
 */
class SequenceIterator<T : Any>(private val source: SequenceBuilder<T>) : MutableIterator<T> {

    /**
     * The value computed last; null once the sequence has ended.
     */
    private var nextValue: T? = null

    /*
    * -2 -- initial state, nextValue is unspecified
    * -1 -- the next value has to be computed
    * 0 -- no more elements
    * 1 -- next value is ready
    */
    private var nextState: Int = -2

    /**
     * The first call takes the seed from source.b; later calls apply source.c to the previous
     * value. A null result ends the sequence.
     */
    private fun calcNext() {
        nextValue = when (nextState) {
            -2 -> (source.b as MultiFactory<T>).arg
            else -> (source.c as (T) -> T?)(nextValue!!)
        }
        nextState = if (nextValue == null) 0 else 1
    }


    override fun hasNext(): Boolean {
        // Computes at most once per element, so repeated calls do not advance.
        if (nextState < 0) calcNext()
        return nextState == 1
    }

    override fun next(): T {
        if (nextState < 0) calcNext()
        if (nextState == 0) throw NoSuchElementException()
        // Marks the value as consumed so the next call computes the following one.
        nextState = -1
        @Suppress("UNCHECKED_CAST")
        return nextValue as T
    }

    override fun remove() {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }
}
