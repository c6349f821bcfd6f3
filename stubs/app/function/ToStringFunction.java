// Stand-in for kotlin-stdlib's Function1 (invoke = apply), read by the joinToString helper appendValue in app/text/edit/TextCompat.java.
package app.function;

public interface ToStringFunction {
    Object apply(Object value);
}
