// Stand-in for constraintlayout's ConstraintAttribute.parse, read by the ConstraintLayoutStates copy in app/util/MultiHolder.java.
package constraint;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintAttribute;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;

public final class CustomAttributeParser {
    public static void parse(Context context, XmlPullParser parser, HashMap<String, ConstraintAttribute> custom) {
        ConstraintAttribute.parse(context, parser, custom);
    }
}
