// Stand-in for core's package-private BundleCompat API-33 helper (getParcelableArrayList), read by the bundle helper getParcelableArrayListCompat in app/text/edit/TextCompat.java.
package app.bundle;

import android.os.Bundle;

import androidx.core.os.BundleCompat;

import java.util.ArrayList;

public final class BundleApi34Helper {
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static ArrayList getParcelableArrayList(Bundle bundle, String key, Class clazz) {
        // BundleCompat skips the typed getter below API 34.
        return BundleCompat.getParcelableArrayList(bundle, key, clazz);
    }
}
