// Stand-in for room-runtime's BaseRoomConnectionManager (isConfigured = a, isInitializing = b, configuration = c, open delegate = d, configureDatabase = a(m, db), configurePragmas = b(db)), read by kind 4 of the copy in app/storage/DatabaseHelperAdapter.kt.
package x0;

import android.content.Context;

public class s_2 {
    public boolean a;
    public boolean b;
    public Configuration c;
    public OpenDelegate d;

    /**
     * Empty, unlike Room, which configures the connection here.
     */
    public static void a(s_2 manager, androidx.sqlite.SQLiteConnection connection) {
    }

    public static void b(androidx.sqlite.SQLiteConnection connection) {
    }

    /** DatabaseConfiguration: context = a, journalMode = g. */
    public static class Configuration {
        public Context a;
        public androidx.room.RoomDatabase.JournalMode g;
    }

    /** RoomOpenDelegate (onOpen = s). */
    public static class OpenDelegate {
        public void s(androidx.sqlite.SQLiteConnection connection) {
        }
    }
}
