// Stand-in for kotlinx-serialization-json's internal AbstractJsonLexer (peekNextToken = y, fail$default = p), read by the copy in app/json/JsonValueParser.kt.
package W2;

public abstract class v_2 {
    public abstract byte y();

    public static void p(v_2 lexer, String message, int position, String hint, int mask) {
        // Drops the position and hint.
        throw new IllegalArgumentException(message);
    }
}
