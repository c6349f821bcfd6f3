// Stand-in for room-runtime's DBUtil.performSuspending as the continuation frame re-enters it (fetch), read by the copy in app/migration/ResumableCall.java.
package app.migration;

public final class Fetcher {
    public static Object fetch(Object continuation, w2.l_2 block, x0.v_2 db, boolean isReadOnly, boolean inTransaction) {
        // Returns null without running block.
        return null;
    }
}
