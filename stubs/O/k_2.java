// Stand-in for kotlinx-serialization-json's internal JsonTreeReader (lexer = d, readValue = i, readArray = h, readObject = a), read by the copy in app/json/JsonValueParser.kt.
package O;

import kotlin.DeepRecursiveScope;

/**
 * Every reader returns null rather than parsing.
 */
public class k_2 {
    public Object d;

    public kotlinx.serialization.json.JsonElement i(boolean isString) {
        return null;
    }

    public kotlinx.serialization.json.JsonElement h() {
        return null;
    }

    public static Object a(k_2 reader, DeepRecursiveScope<?, ?> scope) {
        return null;
    }
}
