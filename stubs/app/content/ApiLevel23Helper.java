// Stand-in for core's package-private DrawableCompat and ContextCompat API-23 helpers, read by the drawable and context helpers in app/text/edit/TextCompat.java.
package app.content;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class ApiLevel23Helper {
    public static int getLayoutDirection(Drawable drawable) {
        return drawable.getLayoutDirection();
    }

    public static boolean setLayoutDirection(Drawable drawable, int layoutDirection) {
        return drawable.setLayoutDirection(layoutDirection);
    }

    public static Object getSystemService(Context context, Class<?> serviceClass) {
        return context.getSystemService(serviceClass);
    }

    public static String getSystemServiceName(Context context, Class<?> serviceClass) {
        return context.getSystemServiceName(serviceClass);
    }

    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }
}
