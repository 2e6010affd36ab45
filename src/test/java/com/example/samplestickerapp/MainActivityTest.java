/*
 * Drives MainActivity under Robolectric and checks what each kind of row starts. Category rows go
 * to EntryActivity, possibly through the interstitial; store rows go to the store app or the web
 * listing; the share row goes to a chooser. open replays a captured intent into EntryActivity and
 * checks the screen it builds, so each category test also covers the asset lookup. Each test
 * starts its own MainActivity through start.
 */
package com.example.samplestickerapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.edensoftt.stickersfutbol.R;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static MainActivity start() {
        // setup() runs the main looper, so the interstitial has filled by the time it returns.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Counts the LinearLayouts in the tree that have a click listener, the root included, by
     * recursing through every ViewGroup; each such layout counts as one row.
     */
    private static int tappableRows(View view) {
        int rows = view instanceof LinearLayout && view.hasOnClickListeners() ? 1 : 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                rows += tappableRows(((ViewGroup) view).getChildAt(i));
            }
        }
        return rows;
    }

    /**
     * The intent must name EntryActivity and carry the expected identifier. Replaying it must give
     * a screen with that title, a tray drawable and exactly three sticker views, the third of them
     * drawn.
     */
    private static EntryActivity open(Intent intent, String identifier, String name) {
        assertEquals(EntryActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(identifier, intent.getStringExtra("identificador"));
        EntryActivity entry = Robolectric.buildActivity(EntryActivity.class, intent).setup().get();
        assertEquals(name, ((TextView) entry.findViewById(R.id.pack_name)).getText().toString());
        assertNotNull(((ImageView) entry.findViewById(R.id.tray_image)).getDrawable());
        ViewGroup stickers = entry.findViewById(R.id.sticker_list);
        assertEquals(3, stickers.getChildCount());
        assertNotNull(((ImageView) stickers.getChildAt(2)).getDrawable());
        return entry;
    }

    @Test
    public void startScreenShowsTheBannerAndAllRowsFullScreen() {
        MainActivity activity = start();
        assertTrue(activity.findViewById(R.id.adView) instanceof AdView);
        // The count covers everything under the content frame, so adding or removing a clickable
        // row layout changes it.
        assertEquals(62, tappableRows(activity.findViewById(android.R.id.content)));
        // The window flags are a bit mask, so only the fullscreen bit is tested.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
    }

    @Test
    public void categoryRowsOpenTheirPackThroughTheInterstitialOrDirectly() {
        MainActivity activity = start();
        // The loaded interstitial closes at once and its listener opens the pack.
        activity.findViewById(R.id.btnguadalajara).performClick();
        // The next interstitial has not filled yet, so this one opens at once.
        activity.findViewById(R.id.btnMessi2).performClick();
        // getNextStartedActivity gives the latest first.
        open(shadowOf(activity).getNextStartedActivity(), "Messi3", "Messi 2");
        open(shadowOf(activity).getNextStartedActivity(), "chivas", "Chivas de Guadalajara");
    }

    @Test
    public void unknownCategoryClosesTheScreen() {
        // No row sends "Messi2" (the Messi2 row sends "Messi3", as above), so no pack in
        // contents.json matches.
        Intent intent = new Intent().putExtra("identificador", "Messi2");
        EntryActivity entry = Robolectric.buildActivity(EntryActivity.class, intent).setup().get();
        assertTrue(entry.isFinishing());
        assertEquals("Paquete no encontrado: Messi2", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Registers the component as the handler of ACTION_VIEW with the default category for this
     * scheme, so intents with that scheme resolve to it.
     */
    private static void install(ShadowPackageManager packageManager, ComponentName viewer, String scheme) {
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        packageManager.addActivityIfNotPresent(viewer);
        packageManager.addIntentFilterForActivity(viewer, filter);
    }

    @Test
    public void storeRowsOpenTheStoreAppOrElseTheWebListing() throws Exception {
        MainActivity activity = start();
        // With activity checking on, startActivity throws when no activity resolves the intent, so
        // only links with an installed handler are recorded.
        shadowOf(activity.getApplication()).checkActivities(true);
        ShadowPackageManager packageManager = shadowOf(activity.getPackageManager());
        install(packageManager, new ComponentName("com.example.browser", "Browser"), "https");

        // Only the https handler exists so far, so this row must end at the web listing.
        activity.findViewById(R.id.btnstickerslatinos).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.edensoftt.stickerslatinos",
                shadowOf(activity).getNextStartedActivity().getDataString());

        // Once a market handler exists, the next row opens the market link pinned to the store
        // package.
        install(packageManager, new ComponentName("com.android.vending", "Store"), "market");
        activity.findViewById(R.id.btnmexicanos).performClick();
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=com.edensoftt.mexicanos", market.getDataString());
        assertEquals("com.android.vending", market.getPackage());
    }

    @Test
    public void shareRowOffersTheAppLinkInAChooser() {
        MainActivity activity = start();
        activity.findViewById(R.id.btncomparte).performClick();
        // The send intent is wrapped in a chooser, so it is read back from the chooser's
        // EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.edensoftt.stickersfutbol"));
    }
}
