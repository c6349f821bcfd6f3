// Stand-in for kotlin-stdlib's package-private InstantParseResult, implemented by the merged class in app/util/MultiHolder.java for its InstantParseResult.Failure copy (kind 4).
package datetime;

public interface InstantParser {
    ParsedInstant toInstant();
}
