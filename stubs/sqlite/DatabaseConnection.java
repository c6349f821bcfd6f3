// Stand-in for sqlite's SQLiteConnection, read by the default kind (a Room DAO body) of the copy in app/mainthread/CaseDispatcher.java.
package sqlite;

public interface DatabaseConnection extends androidx.sqlite.SQLiteConnection {
}
