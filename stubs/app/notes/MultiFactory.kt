// Stand-in for kotlin-stdlib's generateSequence(seed) initial-value lambda, read by the copy in app/util/sequence/SequenceIterator.kt.
package app.notes

class MultiFactory<T>(@JvmField val arg: T) : () -> T {
    override fun invoke(): T = arg
}
