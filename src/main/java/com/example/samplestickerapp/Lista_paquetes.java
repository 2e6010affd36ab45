package com.example.samplestickerapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.edensoftt.stickersfutbol.R;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the user's own sticker packs kept in Stickers.json. The button adds a pack, and tapping a
 * pack opens DetallePaqueteManualActivity for it.
 */
public class Lista_paquetes extends AppCompatActivity {

    /**
     * Identifier of the pack that DetallePaqueteManualActivity edits. Set right before it opens.
     */
    public static int packIdentifier;

    JSONObject rootJson = null;
    JSONArray stickerPacks = null;
    ArrayAdapter<String> packNames;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lista_paquetes);

        packNames = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ListView packList = findViewById(R.id.lista_paquetes);
        packList.setAdapter(packNames);

        try {
            // readStickersFile gives null until the first pack is saved.
            String json = DetallePaqueteManualActivity.readStickersFile(this);
            rootJson = json == null ? new JSONObject().put("sticker_packs", new JSONArray()) : new JSONObject(json);
            stickerPacks = rootJson.getJSONArray("sticker_packs");
            for (int i = 0; i < stickerPacks.length(); i++) {
                packNames.add(stickerPacks.getJSONObject(i).getString("name"));
            }
        } catch (JSONException e) {
            Log.e("TAG", "JSON: Error leyendo JSON");
        }

        findViewById(R.id.btnnuevo_paquete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    addPack();
                } catch (JSONException e) {
                    Log.e("TAG", "JSON: Error leyendo JSON");
                }
            }
        });

        packList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    packIdentifier = Integer.parseInt(stickerPacks.getJSONObject(position).getString("identifier"));
                    startActivity(new Intent(Lista_paquetes.this, DetallePaqueteManualActivity.class));
                } catch (JSONException e) {
                    Log.e("TAG", "JSON: Error leyendo JSON");
                }
            }
        });
    }

    /**
     * Adds a pack with the next numeric identifier, its image folder under getFilesDir(), and three
     * stickers without images, the least that DetallePaqueteManualActivity works with.
     */
    private void addPack() throws JSONException {
        int identifier = 1;
        for (int i = 0; i < stickerPacks.length(); i++) {
            identifier = Math.max(identifier, Integer.parseInt(stickerPacks.getJSONObject(i).getString("identifier")) + 1);
        }
        new File(getFilesDir(), String.valueOf(identifier)).mkdirs();

        // Each sticker is shaped as the new sticker that DetallePaqueteManualActivity appends.
        JSONArray stickers = new JSONArray();
        for (int i = 0; i < 3; i++) {
            JSONArray emojis = new JSONArray().put("☕").put("\uD83D\uDE42");
            stickers.put(new JSONObject().put("image_file", "").put("emojis", emojis));
        }
        String name = "Paquete " + identifier;
        stickerPacks.put(new JSONObject()
                .put("identifier", String.valueOf(identifier))
                .put("name", name)
                .put("tray_image_file", "")
                .put("stickers", stickers));
        DetallePaqueteManualActivity.writeStickersFile(this, rootJson.toString());
        packNames.add(name);
    }
}
