/*
 * One FrameworkSQLiteOpenHelperFactory, created at class load and shared through a static field.
 */
package core.shared;

import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

public abstract class Globals {
    public static final FrameworkSQLiteOpenHelperFactory helper = new FrameworkSQLiteOpenHelperFactory();
}
