// Stand-in for kotlin-stdlib's kotlin.time.Instant, read by the InstantParseResult.Failure copy (kind 4) in app/util/MultiHolder.java.
package datetime;

public class ParsedInstant {
}
