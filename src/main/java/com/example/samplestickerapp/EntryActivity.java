/*
 * Finds the pack in the bundled contents.json whose identifier matches the intent extra, then
 * fills the layout from it. onCreate parses the whole file and walks sticker_packs in order. It
 * hands the first match to showPack, which sets the name and tray image and adds one square
 * ImageView per sticker, each decoded by loadImage from the pack's asset folder. A read or parse
 * failure ends in the same toast and finish as a missing pack.
 */
package com.example.samplestickerapp;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.edensoftt.stickersfutbol.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows one category sticker pack: the pack in contents.json whose "identifier" equals the
 * "identificador" extra sent by MainActivity, with its name, tray image and sticker images, all
 * read from assets/<identifier>/. A category with no pack closes the screen.
 */
public class EntryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entry);

        String identifier = getIntent().getStringExtra("identificador");
        try (Scanner contents = new Scanner(getAssets().open("contents.json"), "UTF-8")) {
            // The "\\A" delimiter matches only at the start of input, so next() returns the whole
            // file as one token.
            JSONArray stickerPacks = new JSONObject(contents.useDelimiter("\\A").next()).getJSONArray("sticker_packs");
            for (int i = 0; i < stickerPacks.length(); i++) {
                JSONObject pack = stickerPacks.getJSONObject(i);
                // A null extra never equals a string, so it ends in the not-found path below.
                if (pack.getString("identifier").equals(identifier)) {
                    showPack(pack);
                    // Returning here is what skips the toast and finish below.
                    return;
                }
            }
        } catch (IOException | JSONException e) {
            // A missing image in showPack also lands here, after some views may already be filled,
            // and the screen still closes.
            Log.e("EntryActivity", "contents.json: " + e.getMessage());
        }
        Toast.makeText(this, "Paquete no encontrado: " + identifier, Toast.LENGTH_SHORT).show();
        finish();
    }

    private void showPack(JSONObject pack) throws IOException, JSONException {
        String identifier = pack.getString("identifier");
        ((TextView) findViewById(R.id.pack_name)).setText(pack.getString("name"));
        ((ImageView) findViewById(R.id.tray_image)).setImageBitmap(loadImage(identifier, pack.getString("tray_image_file")));

        ViewGroup stickerList = findViewById(R.id.sticker_list);
        JSONArray stickers = pack.getJSONArray("stickers");
        // This is 96 dp in pixels, truncated: density 1.5 gives 144 and density 3 gives 288.
        int size = (int) (96 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < stickers.length(); i++) {
            ImageView sticker = new ImageView(this);
            sticker.setImageBitmap(loadImage(identifier, stickers.getJSONObject(i).getString("image_file")));
            stickerList.addView(sticker, size, size);
        }
    }

    private Bitmap loadImage(String identifier, String imageFile) throws IOException {
        try (InputStream stream = getAssets().open(identifier + "/" + imageFile)) {
            // BitmapFactory returns null for data it cannot decode, which leaves that view empty.
            return BitmapFactory.decodeStream(stream);
        }
    }
}
