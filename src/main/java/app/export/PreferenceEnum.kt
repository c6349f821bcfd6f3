/*
 * Lets preference code store an enum constant through its value.
 */
package app.export

/** An enum stored in the preferences: [value] is the stored form. */
interface PreferenceEnum {
    val value: Any
}
