// Stand-in for kotlin-stdlib's ExceptionsKt (addSuppressed = a), read by the copies of closeFinally()/closeCloseable() in app/context/NavUtils.kt.
package i2;

public final class a_2 {
    public static void a(Throwable cause, Throwable exception) {
        cause.addSuppressed(exception);
    }
}
