/*
 * Holds one found link's URL, text offsets and optional URLSpan.
 */
package app.links;

import android.text.style.URLSpan;

public final class LinkMatch {
    public URLSpan span;
    public String url;
    public int start;
    public int end;
}
