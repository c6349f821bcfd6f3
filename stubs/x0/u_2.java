// Stand-in for room-runtime's RoomDatabase.JournalMode, read by kind 4 of the copy in app/storage/DatabaseHelperAdapter.kt.
package x0;

public enum u_2 {
    TRUNCATE,
    WRITE_AHEAD_LOGGING
}
