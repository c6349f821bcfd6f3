// Stand-in for sqlite-framework's package-private FrameworkSQLiteOpenHelper.DBRefHolder (db = wrapper), read by the SQLite helper getCachedDatabase in app/text/edit/TextCompat.java.
package app.database;

public class DatabaseRef {
    public Object wrapper;
}
