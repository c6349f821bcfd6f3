// Stand-in for kotlinx-serialization-json's internal StringOps (printQuoted = a), read by case 17 of the copy in app/notes/ProjectionFunction.java.
package W2;

public final class w_2 {
    public static void a(StringBuilder builder, String value) {
        // Quotes without escaping.
        builder.append('"').append(value).append('"');
    }
}
