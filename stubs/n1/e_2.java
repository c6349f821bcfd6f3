// Stand-in for sqlite-framework's FrameworkSQLiteOpenHelperFactory (a final class), read by the copy in core/shared/Globals.java.
package n1;

public final class e_2 {
}
