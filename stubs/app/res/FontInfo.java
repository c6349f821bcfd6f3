// Stand-in for core's FontResourcesParserCompat.FontFamilyFilesResourceEntry, read by the font helpers in app/text/edit/TextCompat.java.
package app.res;

/**
 * Has no members, unlike core's FontFamilyFilesResourceEntry, which holds font file entries.
 */
public class FontInfo {
}
