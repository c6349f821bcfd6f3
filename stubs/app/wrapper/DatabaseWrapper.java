// Stand-in for sqlite-framework's FrameworkSQLiteDatabase (its private delegate = database), read by the SQLite helper getCachedDatabase in app/text/edit/TextCompat.java.
package app.wrapper;

import android.database.sqlite.SQLiteDatabase;

public class DatabaseWrapper {
    public final SQLiteDatabase database;

    public DatabaseWrapper(SQLiteDatabase database) {
        this.database = database;
    }
}
