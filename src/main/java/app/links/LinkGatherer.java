/*
 * Scans an editable text with a regex and appends one LinkMatch per accepted match to the given
 * list, recording its URL and character range. A match's leading scheme is rewritten to the exact
 * spelling found in schemes, or the first scheme is prepended when none fits.
 */
package app.links;

import callbacks.IndexedCallback;

import android.text.Editable;
import android.text.util.Linkify;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class LinkGatherer {
    public static final IndexedCallback acceptAllFilter = new IndexedCallback(1);

    /**
     * schemes must be non-null, and an empty array leaves every match unchanged. The span field of
     * each LinkMatch is not set here.
     */
    public static void gatherLinks(ArrayList links, Editable s, Pattern pattern, String[] schemes, Linkify.MatchFilter matchFilter) {
        Matcher m = pattern.matcher(s);
        while (m.find()) {
            int start = m.start();
            int end = m.end();
            String match = m.group(0);
            if ((matchFilter == null || matchFilter.acceptMatch(s, start, end)) && match != null) {
                LinkMatch link = new LinkMatch();

                int schemeCount = schemes.length;
                int i = 0;
                boolean schemeMatched = false;
                while (i < schemeCount) {
                    String scheme = schemes[i];
                    if (match.regionMatches(true, 0, scheme, 0, scheme.length())) {
                        schemeMatched = true;
                        // Normalize the scheme's case to the one given.
                        if (!match.regionMatches(false, 0, scheme, 0, scheme.length())) {
                            match = scheme + match.substring(scheme.length());
                        }
                        break;
                    }
                    i++;
                }

                // Without a known scheme, the first one is prepended.
                if (!schemeMatched && schemes.length > 0) {
                    match = schemes[0] + match;
                }

                link.url = match;
                link.start = start;
                link.end = end;
                links.add(link);
            }
        }
    }
}
