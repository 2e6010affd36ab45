// Stand-in for the ad library's ad request and its builder; a request carries nothing here.
package com.google.android.gms.ads;

public class c_2 {

    public static class a_2 {

        public c_2 a() {
            return new c_2();
        }
    }
}
