// Stand-in for sqlite's SQLite.execSQL(connection, sql) (= s), read by kind 4 of the copy in app/storage/DatabaseHelperAdapter.kt.
package B1;

import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

public final class e_2 {
    public static void s(SQLiteConnection connection, String sql) {
        SQLite.execSQL(connection, sql);
    }
}
