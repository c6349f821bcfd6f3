// Stand-in for kotlin-stdlib's Intrinsics (checkNotNullParameter = e, checkNotNullExpressionValue = d), read by the copies in app/migration/MigrationStep.java and the library cases of app/notes/ProjectionFunction.java.
package x2;

public final class h_2 {
    public static void e(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static void d(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }
}
