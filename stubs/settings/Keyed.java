// Stand-in for the getKey() (guess: SupportSQLiteQuery.getSql) that the merged class in app/util/MultiHolder.java implements for its SimpleSQLiteQuery copy (kind 6).
package settings;

public interface Keyed {
    String getKey();
}
