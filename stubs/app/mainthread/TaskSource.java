// Stand-in for Room's generated labels DAO implementation with its delete adapter (tracker, handleMultiple = refresh), read by the default kind (a Room DAO body) of the copy in app/mainthread/CaseDispatcher.java (its import of app.export is a wildcard, so this same-package stand-in is the one it sees; the app's DAO app.export.TaskSource is not meant).
package app.mainthread;

import androidx.sqlite.SQLiteConnection;

public class TaskSource {
    public final DeleteAdapter tracker = new DeleteAdapter();

    /** EntityDeleteOrUpdateAdapter (handleMultiple = refresh). */
    public static class DeleteAdapter {
        /**
         * Empty; Room's adapter runs its statement per entity.
         */
        public void refresh(SQLiteConnection connection, Iterable<?> entities) {
        }
    }
}
