// Stand-in for core's package-private NotificationManagerCompat API-24 helper (areNotificationsEnabled), read by the context helper checkNotificationPermission in app/text/edit/TextCompat.java.
package app.notification;

import android.app.NotificationManager;

public final class NotificationChecks {
    public static boolean areNotificationsEnabled(NotificationManager notificationManager) {
        return notificationManager.areNotificationsEnabled();
    }
}
