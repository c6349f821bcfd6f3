// Stand-in for kotlin-stdlib's JvmClassMappingKt.getJavaClass (= toJavaClass) and AutoCloseableKt.closeFinally (= closeResource), which the bundle and SQLite helpers of app/text/edit/TextCompat.java call through the merged name NavUtils (app/context/NavUtils.kt declares neither; TextCompat's import of app.context is a wildcard, so this same-package stand-in is the one it sees).
package app.text.edit;

import app.sqlite.SqliteStatement;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

public final class NavUtils {
    public static <T> Class<T> toJavaClass(KClass<T> kClass) {
        return JvmClassMappingKt.getJavaClass(kClass);
    }

    public static void closeResource(SqliteStatement statement, Throwable cause) {
        if (statement == null) {
            return;
        }
        try {
            statement.close();
        } catch (Exception e) {
            if (cause == null) {
                // Wraps the close failure in a RuntimeException, unlike kotlin-stdlib's
                // closeFinally, which lets it propagate as thrown.
                throw new RuntimeException(e);
            }
            cause.addSuppressed(e);
        }
    }
}
