// Stand-in for kotlin-stdlib's Function1 (invoke = j), read by the copies in app/context/NavUtils.kt (filterKeys), app/wiring/KeyedSource.java and app/migration/ResumableCall.java.
package w2;

public interface l_2 {
    Object j(Object value);
}
