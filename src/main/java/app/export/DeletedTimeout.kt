/*
 * Each constant's value is the string stored in preferences for that choice.
 */
package app.export

/** The "deleted_timeout" choices: days a note stays in the trash. */
enum class DeletedTimeout(override val value: String) : PreferenceEnum {
    ONE_DAY("1"),
    ONE_WEEK("7"),
    TWO_WEEKS("14"),
    ONE_MONTH("30"),
    THREE_MONTHS("90"),
}
