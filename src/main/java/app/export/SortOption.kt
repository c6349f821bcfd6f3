/*
 * Describes how a notes list is ordered: a field, whose column name is what gets sorted on, paired
 * with a direction.
 */
package app.export

/** A notes list's order: [field] and [direction]. */
class SortOption(@JvmField val field: SortField, @JvmField val direction: SortDirection)

/** The field a notes list is sorted by: its column, or CUSTOM for the notes' ranks. */
enum class SortField(val column: String) {
    TITLE("title"),
    ADDED_DATE("created"),
    MODIFIED_DATE("updated"),
    CUSTOM("sortKey"),
}

enum class SortDirection { ASCENDING, DESCENDING }
