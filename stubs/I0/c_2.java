// Stand-in for kotlinx-serialization-json's R8-merged descriptor lambdas (kinds 2-6: JsonPrimitive, JsonNull, JsonLiteral, JsonObject, JsonArray), read by case 16 of the copy in app/notes/ProjectionFunction.java.
package I0;

/**
 * Holds only the kind; builds no descriptor.
 */
public final class c_2 {
    public final int kind;

    public c_2(int kind) {
        this.kind = kind;
    }
}
