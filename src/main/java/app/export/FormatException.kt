package app.export

import kotlinx.serialization.SerializationException

/** A value in a backup file that can't be read (a bad date, rank or recurrence). */
class FormatException(message: String) : SerializationException(message)
