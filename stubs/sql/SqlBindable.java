// Stand-in for sqlite's SupportSQLiteQuery (bindTo = bindArguments), implemented by the merged class in app/util/MultiHolder.java for its SimpleSQLiteQuery copy (kind 6).
package sql;

public interface SqlBindable {
    void bindArguments(SqlBinder binder);
}
