// Stand-in for sqlite's SupportSQLiteProgram (bindString with its arguments in the order the copy passes them), read by the SimpleSQLiteQuery copy (kind 6) in app/util/MultiHolder.java.
package sql;

public interface SqlBinder {
    void bindNull(int index);

    void bindLong(int index, long value);

    void bindDouble(int index, double value);

    void bindString(String value, int index);

    void bindBlob(int index, byte[] value);
}
