// Stand-in for kotlin-stdlib's Reflection (getOrCreateKotlinClass = toKotlinClass), read by the bundle helper getParcelableArrayListCompat in app/text/edit/TextCompat.java.
package app.internal;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class JavaClassRef {
    public static KClass<?> toKotlinClass(Class<?> javaClass) {
        return Reflection.getOrCreateKotlinClass(javaClass);
    }
}
