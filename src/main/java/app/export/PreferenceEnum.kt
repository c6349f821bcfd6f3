package app.export

/** An enum stored in the preferences: [value] is the stored form. */
interface Z_2 {
    val value: Any
}
