package com.example.samplestickerapp;

import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import java.util.concurrent.FutureTask;

/** Test helper: waits for the AsyncTasks already started, then runs their results. */
final class Tasks {

    static void finishVersionCheck() throws Exception {
        // The serial executor runs one task at a time, so this one ends after those before it.
        FutureTask<Void> mark = new FutureTask<>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(mark);
        mark.get();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
