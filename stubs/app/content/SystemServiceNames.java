// Stand-in for core's package-private ContextCompat.LegacyServiceMapHolder.SERVICES, read by the context helper getSystemServiceCompat in app/text/edit/TextCompat.java.
package app.content;

import java.util.HashMap;

public final class SystemServiceNames {
    /**
     * Empty; core's map is filled.
     */
    public static final HashMap<Class<?>, String> names = new HashMap<>();
}
