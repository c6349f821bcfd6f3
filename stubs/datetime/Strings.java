// Stand-in for kotlin-stdlib's private truncateForErrorMessage (= truncate), read by the InstantParseResult.Failure copy (kind 4) in app/util/MultiHolder.java.
package datetime;

public final class Strings {
    public static String truncate(String text, int maxLength) {
        return text.length() <= maxLength ? text : text.substring(0, maxLength) + "...";
    }
}
