// Stand-in for core's FontsContractCompat.FontInfo (getWeight = weight, isItalic = italic), read by the font helpers in app/text/edit/TextCompat.java.
package app.font;

public class FontStyle {
    public int weight;
    public boolean italic;
}
