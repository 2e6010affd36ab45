// Stand-in for the ad library's banner view: a plain view that shows only its layout background
// and loads nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads a banner for the request; the stand-in has no ads to load. */
    public void a(c_2 request) {
    }
}
