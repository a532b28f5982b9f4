/*
 * Puts a service into the foreground with an ongoing notification that opens MainActivity when
 * tapped. On Android O and later it first registers a low-importance channel, which notifications
 * there require. The builder uses the same channel id on every version.
 */
package app.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.dorrorio.dorrorio.R;
import com.dorrorio.dorrorio.activity.MainActivity;

public class ServiceNotifications {
        /**
         * 显示一个永久的通知
         * @param service 允许在后台一直运行的Service
         */
        public static void showForegroundNotification(Service service) {
            String channelId = "demo";
            String channelName = "消息通知";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                int importance = NotificationManager.IMPORTANCE_LOW;
                NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
                NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
                // If the notification manager is unavailable, the method returns without ever
                // calling startForeground.
                if (manager == null) return;
                manager.createNotificationChannel(channel);
            }
            Intent intent = new Intent(service, MainActivity.class);
            PendingIntent pendingIntent = PendingIntent.getActivity(service, 0, intent, 0);
            Notification notification = new NotificationCompat.Builder(service, channelId)
                    .setContentIntent(pendingIntent)
                    .setSmallIcon(R.drawable.ic_stat_dorrorio)
                    .setContentTitle(service.getString(service.getApplicationInfo().labelRes) + " 正在运行")
                    .setAutoCancel(false)
                    .setCategory(NotificationCompat.CATEGORY_SERVICE)
                    .setOngoing(true)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .build();
            // FLAG_NO_CLEAR is added on top of ongoing, so clearing all notifications leaves this
            // one in place.
            notification.flags |= Notification.FLAG_NO_CLEAR;
            // Id 10 identifies this notification; a later notify or startForeground with the same
            // id replaces it.
            service.startForeground(10, notification);
        }
    }
