// Stand-in for kotlin-stdlib's GeneratorSequence (getInitialValue = b, getNextFunction = c), read by the copy in app/util/sequence/SequenceIterator.kt.
package app.util.sequence

/**
 * Not a Sequence, unlike kotlin-stdlib's GeneratorSequence.
 */
class SequenceBuilder<T : Any>(@JvmField val b: Any?, @JvmField val c: Any?)
