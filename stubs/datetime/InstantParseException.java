// Stand-in for kotlin-stdlib's package-private InstantFormatException, read by the InstantParseResult.Failure copy (kind 4) in app/util/MultiHolder.java.
package datetime;

public class InstantParseException extends IllegalArgumentException {
    public InstantParseException(String message) {
        super(message);
    }
}
