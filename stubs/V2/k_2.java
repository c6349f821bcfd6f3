// Stand-in for kotlinx-serialization-json's JsonElement, read by the copies in app/json/JsonValueParser.kt and app/notes/ProjectionFunction.java.
package V2;

public abstract class k_2 {
}
