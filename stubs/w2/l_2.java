// Stand-in for kotlin-stdlib's Function1 (invoke = j), read by the copies in app/context/NavUtils.kt (filterKeys), app/wiring/KeyedSource.java, app/migration/ResumableCall.java and the header of app/notes/ProjectionFunction.java.
package w2;

public interface l_2 {
    Object j(Object value);
}
