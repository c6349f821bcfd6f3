// Stand-in for kotlin-stdlib's Continuation, read by the copy in app/migration/ResumableCall.java.
package m2;

public interface c_2 {
}
