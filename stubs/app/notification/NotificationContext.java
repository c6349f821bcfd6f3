// Stand-in for core's NotificationManagerCompat (its private mNotificationManager = context), read by the context helper checkNotificationPermission in app/text/edit/TextCompat.java.
package app.notification;

import android.app.NotificationManager;
import android.content.Context;

public class NotificationContext {
    public final NotificationManager context;

    public NotificationContext(Context context) {
        this.context = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
