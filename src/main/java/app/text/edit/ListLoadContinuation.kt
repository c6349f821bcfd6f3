package app.text.edit

/**
 * Runs the migrations carried by the request through the view model's repository.
 */
internal suspend fun ListLoadContinuation(dao: EditHistoryViewModel, request: EditSnapshot) {
    val repository = dao.repository
    val migrations = request.migrations
    repository.runMigrations(migrations)
}
