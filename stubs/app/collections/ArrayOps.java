// Stand-in for kotlin-stdlib's ArraysKt.contentDeepEquals, read by the bundle helper bundlesEqual in app/text/edit/TextCompat.java.
package app.collections;

import java.util.Arrays;

public final class ArrayOps {
    public static boolean contentDeepEquals(Object[] first, Object[] second) {
        return Arrays.deepEquals(first, second);
    }
}
