// Stand-in for AndroidX's NotificationCompat (Builder and BigPictureStyle), under the member names
// the caller uses; everything is handed on to android.app.Notification.Builder and
// android.app.Notification.BigPictureStyle. Null bitmaps are allowed.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

public class NotificationCompat {

    public static class Builder {
        private final Notification.Builder builder;

        public Builder(Context context, String channelId) {
            builder = new Notification.Builder(context, channelId);
        }

        /** Large icon; null means none. */
        public Builder setLargeIcon(Bitmap icon) {
            builder.setLargeIcon(icon);
            return this;
        }

        /** Small icon resource. */
        public Builder u(int icon) {
            builder.setSmallIcon(icon);
            return this;
        }

        /** Content text. */
        public Builder k(CharSequence text) {
            builder.setContentText(text);
            return this;
        }

        public Builder setStyle(BigPictureStyle style) {
            builder.setStyle(style == null ? null : style.style);
            return this;
        }

        /** Auto cancel. */
        public Builder f(boolean autoCancel) {
            builder.setAutoCancel(autoCancel);
            return this;
        }

        @SuppressWarnings("deprecation")
        public Builder setSound(Uri sound) {
            builder.setSound(sound);
            return this;
        }

        /** Content intent. */
        public Builder i(PendingIntent intent) {
            builder.setContentIntent(intent);
            return this;
        }

        /** Builds the notification. */
        public Notification b() {
            return builder.build();
        }
    }

    public static class BigPictureStyle {
        final Notification.BigPictureStyle style = new Notification.BigPictureStyle();

        /** Big picture; null means none. */
        public BigPictureStyle i(Bitmap picture) {
            style.bigPicture(picture);
            return this;
        }
    }
}
