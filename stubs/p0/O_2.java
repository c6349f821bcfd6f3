// Stand-in for navigation's NavigatorProvider (its private name cache = b), read by the copy of getNavigatorName() in app/context/NavUtils.kt.
package p0;

import java.util.HashMap;
import java.util.Map;

public class O_2 {
    public static final Map<Class<?>, String> b = new HashMap<>();
}
