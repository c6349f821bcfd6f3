/*
 * Lists the outcomes importJson returns, and the message shown to the user is chosen from them.
 */
package app.export

/** The result of an import, shown to the user. */
enum class ImportStatus {
    /**
     * Returned only when the backup decoded, its version is between 3 and 5, and its data was
     * written.
     */
    SUCCESS,

    /** Not a backup file (not JSON, or not the backup's structure). */
    BAD_FORMAT,

    /** A backup file whose content is invalid (a bad value, a version too old, undecryptable data). */
    BAD_DATA,

    /** Imported, but written by a newer version: what this version doesn't know was left out. */
    FUTURE_VERSION,

    /** Encrypted, and no key or the wrong key was given. */
    KEY_MISSING_OR_INCORRECT,
}
