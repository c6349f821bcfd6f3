package app.view

/** Told when the user denies a permission that Dialog or Alarm asked for. */
fun interface DeniedListener {
    fun onDenied()
}
