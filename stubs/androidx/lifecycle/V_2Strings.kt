// Stand-in for java.lang.String.concat, which Kotlin's String does not expose, read by the ViewModelLazy copy in androidx/lifecycle/V_2.kt (same package).
package androidx.lifecycle

internal fun String.concat(other: String): String = this + other
