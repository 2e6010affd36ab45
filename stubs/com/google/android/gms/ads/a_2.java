// Stand-in for the ad library's listener of interstitial ad events.
package com.google.android.gms.ads;

public abstract class a_2 {

    /** The ad was closed. */
    public void a() {
    }

    /** The ad failed to load with the given error code. */
    public void a(int errorCode) {
    }

    /** The user left the app from the ad. */
    public void c() {
    }

    /** The ad was opened. */
    public void d() {
    }

    /** An ad finished loading. */
    public void e() {
    }
}
