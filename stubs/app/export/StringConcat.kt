// Stand-in for java.lang.String.concat, which Kotlin's String does not expose, read by the ViewModelLazy copy in app/export/DataExporter.kt (same package).
package app.export

internal fun String.concat(other: String): String = this + other
