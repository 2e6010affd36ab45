/*
 * Runs the update check against a local HTTP server that answers on the store's details path. Each
 * test sets status and page before MainActivity starts, and the handler serves them when the check
 * requests the page. Tasks.finishVersionCheck then waits for the background check and runs its
 * result before any dialog is inspected. store.origin points the check at this server and is
 * cleared after each test.
 */
package com.example.samplestickerapp;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;

import com.edensoftt.stickersfutbol.R;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The update check, reading a store page served on this machine through "store.origin". */
@RunWith(RobolectricTestRunner.class)
public class VersionCheckTest {

    /**
     * These are read by the handler thread at request time, so they must be set before the
     * activity starts its check.
     */
    private HttpServer server;
    private int status;
    private String page;

    @Before
    public void serveStorePage() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below for store.origin.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/store/apps/details", exchange -> {
            byte[] body = page.getBytes(UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            // The length given is the exact body size, so the response goes out with a fixed
            // Content-Length instead of chunked.
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty("store.origin", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        System.clearProperty("store.origin");
        server.stop(0);
    }

    /** A store page in the markup that VersionCheckTask's selector reads. */
    private static String storePage(String version) {
        // The version is the text of the inner span in the fourth hAyfc div.
        return "<html><body><div class=\"IxB2fe\"><div class=\"hAyfc\"></div><div class=\"hAyfc\"></div>"
                + "<div class=\"hAyfc\"></div><div class=\"hAyfc\"><span class=\"htlgb\"><span>" + version
                + "</span></span></div></div></body></html>";
    }

    private MainActivity startWithStorePage(int status, String page) throws Exception {
        this.status = status;
        this.page = page;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Tasks.finishVersionCheck();
        return activity;
    }

    @Test
    public void otherVersionOnTheStoreShowsTheUpdateDialog() throws Exception {
        MainActivity activity = startWithStorePage(200, storePage("1.1"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // btnaceptar only dismisses the dialog; its views still respond afterwards, and
        // btnactualizar opens the app's market link.
        dialog.findViewById(R.id.btnaceptar).performClick();
        assertFalse(dialog.isShowing());
        dialog.findViewById(R.id.btnactualizar).performClick();
        assertEquals("market://details?id=com.edensoftt.stickersfutbol",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void aScreenClosedBeforeTheStoreAnswersShowsNoDialog() throws Exception {
        status = 200;
        page = storePage("1.1");
        // Holds the serial executor, so the check waits until the screen has closed.
        CountDownLatch open = new CountDownLatch(1);
        // This first task blocks until the latch opens, which holds back the check queued behind
        // it.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try {
                open.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        // The screen runs its whole lifecycle to destroyed while the check is still waiting.
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        open.countDown();
        Tasks.finishVersionCheck();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void sameVersionOrAnUnreadablePageShowsNoDialog() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The installed version becomes "1.0-beta" and the first page offers "1.0-BETA"; since no
        // dialog follows, the comparison ignores case.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionName = "1.0-beta";
        startWithStorePage(200, storePage("1.0-BETA"));
        // A 404 status and a page without the expected markup must also end without a dialog.
        startWithStorePage(404, storePage("1.1"));
        startWithStorePage(200, "<html><body><span>1.1</span></body></html>");
        // getLatestDialog covers all three starts, so none of them may have shown one.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
