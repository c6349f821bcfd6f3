// Stand-in for kotlin-stdlib's Function1 (invoke), implemented by the merged class in app/mainthread/CaseDispatcher.java for its library kinds.
package functions;

public interface ToStringFunction extends kotlin.jvm.functions.Function1<Object, Object> {
    Object invoke(Object value);
}
