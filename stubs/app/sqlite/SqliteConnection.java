// Stand-in for sqlite's SQLiteConnection (prepare), read by the SQLite helper executeSql in app/text/edit/TextCompat.java.
package app.sqlite;

public interface SqliteConnection {
    SqliteStatement prepare(String sql);
}
