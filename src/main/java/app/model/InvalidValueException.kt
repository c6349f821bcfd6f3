package app.model

/** A stored preference value that matches none of its choices. */
class InvalidValueException(message: String?) : IllegalArgumentException(message)
