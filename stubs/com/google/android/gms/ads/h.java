// Stand-in for the ad library's initialiser; there is no ad service to set up.
package com.google.android.gms.ads;

import android.content.Context;

public class h {

    public static void a(Context context, String appId) {
    }
}
