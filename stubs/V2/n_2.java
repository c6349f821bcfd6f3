// Stand-in for kotlinx-serialization-json's deferred SerialDescriptor (defer { ... }), read by case 16 of the copy in app/notes/ProjectionFunction.java.
package V2;

/**
 * Holds the lambda; no descriptor.
 */
public final class n_2 {
    public final Object deferred;

    public n_2(Object deferred) {
        this.deferred = deferred;
    }
}
