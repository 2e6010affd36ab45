package com.example.samplestickerapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.edensoftt.stickersfutbol.R;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static MainActivity start() {
        // setup() runs the main looper, so the interstitial has filled by the time it returns.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static int tappableRows(View view) {
        int rows = view instanceof LinearLayout && view.hasOnClickListeners() ? 1 : 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                rows += tappableRows(((ViewGroup) view).getChildAt(i));
            }
        }
        return rows;
    }

    @Test
    public void startScreenShowsTheBannerAndAllRowsFullScreen() {
        MainActivity activity = start();
        assertTrue(activity.findViewById(R.id.adView) instanceof AdView);
        assertEquals(62, tappableRows(activity.findViewById(android.R.id.content)));
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
    }
}
