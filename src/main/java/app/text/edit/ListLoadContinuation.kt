package app.text.edit

/**
 * Runs the migrations carried by the request through the view model's repository.
 * Then the alarms are set again: a delete cancelled those of the notes it restores.
 */
internal suspend fun ListLoadContinuation(dao: EditHistoryViewModel, request: EditSnapshot) {
    val repository = dao.repository
    val migrations = request.migrations
    repository.runMigrations(migrations)
    dao.alarmHelper.initialize()
}
