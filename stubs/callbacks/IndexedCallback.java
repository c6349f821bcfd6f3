// Stand-in for the R8 lambda class (kind 1) that the copy of LinkifyCompat.gatherLinks in app/links/LinkGatherer.java keeps in a static field.
package callbacks;

public final class IndexedCallback {
    public final int kind;

    public IndexedCallback(int kind) {
        this.kind = kind;
    }
}
