// Stand-in for the push-notification library: its start-up builder, with no service behind it.
package com.onesignal;

import android.content.Context;

public class q1 {

    /** How a notification that arrives while the app is open is shown. */
    public enum b0 {
        Notification
    }

    public static p l(Context context) {
        return new p();
    }

    public static class p {

        public p a(b0 displayOption) {
            return this;
        }

        public p a(boolean unsubscribeWhenNotificationsAreDisabled) {
            return this;
        }

        /** Starts push notifications; the stand-in receives none. */
        public void a() {
        }
    }
}
