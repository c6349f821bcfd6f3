// Stand-in for kotlin-stdlib's Function2 (invoke = h), read by the copy in app/context/CombinedContext.kt.
package w2;

public interface p_2 {
    Object h(Object first, Object second);
}
