package com.example.samplestickerapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app in Robolectric, its host here (not part of the test run; see README): the
 * activity named by -Dactivity (default MainActivity), then, once the version check has answered,
 * taps the views named by -Dclick (comma-separated ids, in the showing dialog when it holds them;
 * ID:N taps row N of that list), following each screen a tap opens. An intent for another app is
 * printed, the image picker is answered with the file -Dpick (cancelled without it), and each
 * toast is printed. Writes target/<activity>.png, and target/dialog.png when a dialog shows (e.g.
 * the update dialog, with -Dstore.origin).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    private int toasts;

    @Test
    public void start() throws Exception {
        Intent intent = new Intent();
        intent.setClassName("com.edensoftt.stickersfutbol",
                "com.example.samplestickerapp." + System.getProperty("activity", "MainActivity"));
        Activity activity = startActivity(intent);
        Tasks.finishVersionCheck();
        activity = follow(activity);
        for (String click : System.getProperty("click", "").split(",")) {
            if (click.isEmpty()) continue;
            String[] idAndRow = click.split(":");
            int id = activity.getResources().getIdentifier(idAndRow[0], "id", activity.getPackageName());
            Dialog dialog = showingDialog();
            View view = dialog == null ? null : dialog.findViewById(id);
            if (view == null) view = activity.findViewById(id);
            if (idAndRow.length == 1) {
                view.performClick();
            } else {
                // As a finger on the row: the list hands the row's view, position and id on.
                ListView list = (ListView) view;
                int row = Integer.parseInt(idAndRow[1]);
                list.performItemClick(list.getChildAt(row - list.getFirstVisiblePosition()), row, list.getItemIdAtPosition(row));
            }
            shadowOf(Looper.getMainLooper()).idle();
            activity = follow(activity);
        }
        save(activity.getWindow().getDecorView(), activity.getClass().getSimpleName());
        Dialog dialog = showingDialog();
        if (dialog != null) save(dialog.getWindow().getDecorView(), "dialog");
    }

    private static Dialog showingDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /**
     * Follows what the last tap started: a screen of this app is started, the image picker is
     * answered as the gallery would, and an intent for another app is printed. Then prints a toast
     * that showed.
     */
    private Activity follow(Activity activity) throws Exception {
        Intent next = shadowOf(activity).getNextStartedActivity();
        String pick = System.getProperty("pick");
        if (next == null) {
            // The tap started nothing.
        } else if (Intent.ACTION_PICK.equals(next.getAction())) {
            shadowOf(activity).receiveResult(next, pick == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                    pick == null ? null : new Intent().setData(Uri.fromFile(new File(pick))));
        } else if (next.getComponent() != null) {
            activity = startActivity(next);
        } else {
            System.out.println("Sent to another app: " + describe(next));
        }
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        }
        return activity;
    }

    /** The intent's action, type, address and package, then its extras, an intent among them in full. */
    @SuppressWarnings("deprecation")
    private static String describe(Intent intent) {
        StringBuilder text = new StringBuilder(intent.getAction());
        for (Object part : new Object[] {intent.getType(), intent.getData(), intent.getPackage()}) {
            if (part != null) text.append(' ').append(part);
        }
        Bundle extras = intent.getExtras();
        for (String key : extras == null ? new Bundle().keySet() : extras.keySet()) {
            Object value = extras.get(key);
            text.append("\n  ").append(key).append(": ")
                    .append(value instanceof Intent ? describe((Intent) value).replace("\n", "\n  ") : value);
        }
        return text.toString();
    }

    @SuppressWarnings("unchecked")
    private static Activity startActivity(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void save(View view, String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote target/" + name + ".png");
    }
}
