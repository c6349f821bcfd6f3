/*
 * Being a fun interface, it can be given as a lambda.
 */
package app.view

/** Told when the user denies a permission that NotificationPermission or ExactAlarmPermission asked for. */
fun interface DeniedListener {
    fun onDenied()
}
