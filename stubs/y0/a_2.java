// Stand-in for room-runtime's internal ExclusiveLock (threadLock = a, fileLock = b), read by kind 4 of the copy in app/storage/DatabaseHelperAdapter.kt.
package y0;

import java.util.concurrent.locks.ReentrantLock;

public final class a_2 {
    public final ReentrantLock a = new ReentrantLock();
    public final FileLock b;

    public a_2(String filename, boolean useFileLock) {
        this.b = useFileLock ? new FileLock(filename + ".lck") : null;
    }

    /** Room's internal FileLock (its open channel = secondary); the tree merges it into DatabaseHelperAdapter as kind 8. */
    public static final class FileLock {
        public final String path;
        public Object secondary;

        public FileLock(String path) {
            this.path = path;
        }

        /**
         * Empty; Room's version opens the file and locks its channel.
         */
        public void lockFile() {
        }
    }
}
