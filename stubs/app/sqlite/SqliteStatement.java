// Stand-in for sqlite's SQLiteStatement (step = execute), read by the SQLite helper executeSql in app/text/edit/TextCompat.java.
package app.sqlite;

public interface SqliteStatement extends AutoCloseable {
    boolean execute();
}
