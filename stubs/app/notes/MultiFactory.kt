// Stand-in for kotlin-stdlib's generateSequence(seed) initial-value lambda (its captured seed = arg), read by the copy in app/util/sequence/SequenceIterator.kt.
package app.notes

class MultiFactory<T>(@JvmField val arg: T)
