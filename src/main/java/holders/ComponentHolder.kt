/*
 * Exposes the container part that a screen draws from, untyped as Any.
 */
package holders

/** Holds the container part ("component") its screen draws from. */
interface ComponentHolder {
    fun generatedComponent(): Any
}
