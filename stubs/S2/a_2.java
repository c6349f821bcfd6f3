// Stand-in for kotlinx-serialization's ClassSerialDescriptorBuilder (element$default = a), read by case 16 of the copy in app/notes/ProjectionFunction.java.
package S2;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    public final List<String> elementNames = new ArrayList<>();
    public final List<Object> elementDescriptors = new ArrayList<>();

    /**
     * No duplicate-name check; the library throws on repeats.
     */
    public static void a(a_2 builder, String elementName, Object descriptor) {
        builder.elementNames.add(elementName);
        builder.elementDescriptors.add(descriptor);
    }
}
