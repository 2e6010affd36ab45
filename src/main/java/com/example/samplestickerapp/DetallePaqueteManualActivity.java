/*
 * Lets the user fill slots with pictures picked from the gallery: slot 0 is a pack's cover and
 * slots 1 to 28 are its stickers. Each choice is recorded in a JSON file in app-internal storage
 * and saved as a scaled image file. A tap on a slot stores its number in selectedIndex and starts
 * an image picker. onActivityResult later reads that field, so the number must be set before the
 * picker starts. The result handler loads Stickers.json through readStickersFile, finds each pack
 * whose "identifier" string matches Lista_paquetes.packIdentifier, records the slot's file name
 * and writes the document back through writeStickersFile. It then saves a 512 by 512 WEBP copy of
 * the picture in a folder named after that identifier and shows the bitmap in the slot's view.
 */
package com.example.samplestickerapp;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.edensoftt.stickersfutbol.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the parsed JSON and the slot number as fields so they carry over from the click listeners
 * to onActivityResult. The JSON fields are reassigned on each successful result rather than filled
 * in onCreate.
 */
public class DetallePaqueteManualActivity extends AppCompatActivity {

    /**
     * One view per slot: coverImage is slot 0 and stickerImageN is slot N. The chain at the end of
     * onActivityResult picks a view by the same numbering, so adding a slot needs a field, a
     * listener and a branch there.
     */
    ImageView coverImage, stickerImage1, stickerImage2, stickerImage3,stickerImage4, stickerImage5, stickerImage6,
            stickerImage7, stickerImage8, stickerImage9, stickerImage10, stickerImage11, stickerImage12,
            stickerImage13, stickerImage14, stickerImage15,stickerImage16, stickerImage17, stickerImage18,
            stickerImage19, stickerImage20, stickerImage21, stickerImage22, stickerImage23, stickerImage24,
            stickerImage25,stickerImage26, stickerImage27, stickerImage28;
    /**
     * Bound to R.id.btnimagen_04 and switched off in onCreate; no other code in this class uses
     * it.
     */
    LinearLayout disabledButtonLayout;

    /**
     * Working copies of Stickers.json, filled during onActivityResult. firstSticker, secondSticker
     * and thirdSticker hold entries 0, 1 and 2 of the matching pack's stickers array.
     */
    JSONObject rootJson = null;
    JSONArray stickerPacks = null;
    JSONArray stickers = null;
    JSONObject firstSticker = null;
    JSONObject secondSticker = null;
    JSONObject thirdSticker = null;

    /**
     * Slot number of the last tapped view: 0 for the cover, 1 to 28 for stickers. The click
     * listeners write it; onActivityResult reads it to choose the JSON entry, the output file name
     * and the view to update.
     */
    int selectedIndex;

    /**
     * File name under getFilesDir().
     */
    static String stickersFileName = "Stickers.json";

    /**
     * Returns the whole text of Stickers.json from getFilesDir, or null when the file cannot be
     * opened or when mapping or decoding throws. The file is memory-mapped read-only and decoded
     * with the platform default charset, so an empty file yields an empty string, not null.
     */
    public static String readStickersFile(Context context) {
        String jsonString= null;
        FileChannel fc =null;
        FileInputStream isstream =null;
        MappedByteBuffer bb =null;
        // The API-level check and the permission check only choose between branches that run the
        // same steps. The result is therefore the same on every API level and in every permission
        // state, since getFilesDir is app-internal storage and needs neither storage permission.
        if (Build.VERSION.SDK_INT >=  Build.VERSION_CODES.M) {
            if (context.checkSelfPermission( Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                try {
                    File f = new File(context.getFilesDir(),stickersFileName);
                    // A missing file raises FileNotFoundException, a subclass of IOException, so
                    // it ends in this catch with a logged message and a null return.
                    isstream = new FileInputStream(f);
                } catch (IOException e) {
                    Log.e("ERROR LEYENDO ARCHIVO", ": " + e.getMessage());
                    return null;
                }
                try {
                    fc = isstream.getChannel();
                    // Maps from offset 0 for fc.size() bytes, so the whole file is read in one
                    // step.
                    bb = fc.map(FileChannel.MapMode.READ_ONLY, 0, fc.size());
                    jsonString = Charset.defaultCharset().decode(bb).toString();
                    // Logs the full JSON text at error level on every read.
                    Log.e("DATA","Información: "+jsonString);
                    // Close runs only when mapping and decoding succeed. On an exception the catch
                    // prints the trace and jsonString stays null.
                    isstream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    File f = new File(context.getFilesDir(),stickersFileName);
                    isstream = new FileInputStream(f);
                } catch (IOException e) {
                    Log.e("ERROR LEYENDO ARCHIVO", ": " + e.getMessage());
                    return null;
                }
                try {
                    fc = isstream.getChannel();
                    bb = fc.map(FileChannel.MapMode.READ_ONLY, 0, fc.size());
                    jsonString = Charset.defaultCharset().decode(bb).toString();
                    Log.e("DATA","Información: "+jsonString);
                    isstream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Below API level 23 the same open, map and decode sequence runs with no permission
            // check.
            try {
                File f = new File(context.getFilesDir(),stickersFileName);
                isstream = new FileInputStream(f);
            } catch (IOException e) {
                Log.e("ERROR LEYENDO ARCHIVO", ": " + e.getMessage());
                return null;
            }
            try {
                fc = isstream.getChannel();
                bb = fc.map(FileChannel.MapMode.READ_ONLY, 0, fc.size());
                jsonString = Charset.defaultCharset().decode(bb).toString();
                Log.e("DATA","Información: "+jsonString);
                isstream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Null here means either that the open failed and returned early, or that mapping or
        // decoding threw after the open.
        return jsonString;
    }

    /**
     * Replaces Stickers.json in getFilesDir with json. FileWriter creates the file or truncates an
     * existing one and writes with the platform default charset. IOExceptions are logged and
     * swallowed, so callers get no sign that the write failed.
     */
    public static void writeStickersFile(Context context, String json) {
        FileWriter file = null;
        // As in readStickersFile, every branch runs the same write, so API level and permission
        // state do not change the outcome.
        if (Build.VERSION.SDK_INT >=  Build.VERSION_CODES.M) {
            if (context.checkSelfPermission( Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                try {
                    // Builds the same path as new File(getFilesDir(), stickersFileName), which the
                    // reader and onActivityResult use.
                    String appFolderPath = context.getFilesDir().getPath() + "/" + stickersFileName;
                    file = new FileWriter(appFolderPath);
                    // A null json reaches Writer.write and raises NullPointerException, which this
                    // IOException catch does not handle.
                    file.write(json);
                    file.flush();
                    file.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.e("Error Save File","Error escribiendo el archivo: "+ e.getMessage());

                }
            }else{
                try {
                    String appFolderPath = context.getFilesDir().getPath() + "/" + stickersFileName;
                    file = new FileWriter(appFolderPath);
                    file.write(json);
                    file.flush();
                    file.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.e("Error Save File","Error escribiendo el archivo: "+ e.getMessage());

                }
            }
        } else {
            try {
                String appFolderPath = context.getFilesDir().getPath() + "/" + stickersFileName;
                file = new FileWriter(appFolderPath);
                file.write(json);
                file.flush();
                file.close();
            } catch (IOException e) {
                e.printStackTrace();
                Log.e("Error Save File","Error escribiendo el archivo: "+ e.getMessage());

            }
        }
    }


    /**
     * Binds the cover view and the 28 sticker views and gives each one its own listener. The
     * listeners differ only in the number they store in selectedIndex.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detalle_paquete_manual);


        coverImage = findViewById(R.id.IconPortada);
        stickerImage1 = findViewById(R.id.imagen_01);
        stickerImage2 =findViewById(R.id.imagen_02);
        stickerImage3 = findViewById(R.id.imagen_03);
        stickerImage4 = findViewById(R.id.imagen_04);
        stickerImage5 = findViewById(R.id.imagen_05);
        stickerImage6 = findViewById(R.id.imagen_06);
        stickerImage7 = findViewById(R.id.imagen_07);
        stickerImage8 = findViewById(R.id.imagen_08);
        stickerImage9 = findViewById(R.id.imagen_09);
        stickerImage10 = findViewById(R.id.imagen_10);
        stickerImage11 = findViewById(R.id.imagen_11);
        stickerImage12 = findViewById(R.id.imagen_12);
        stickerImage13 = findViewById(R.id.imagen_13);
        stickerImage14 = findViewById(R.id.imagen_14);
        stickerImage15 = findViewById(R.id.imagen_15);
        stickerImage16 = findViewById(R.id.imagen_16);
        stickerImage17 = findViewById(R.id.imagen_17);
        stickerImage18 = findViewById(R.id.imagen_18);
        stickerImage19 = findViewById(R.id.imagen_19);
        stickerImage20 = findViewById(R.id.imagen_20);
        stickerImage21 = findViewById(R.id.imagen_21);
        stickerImage22 = findViewById(R.id.imagen_22);
        stickerImage23 = findViewById(R.id.imagen_23);
        stickerImage24 = findViewById(R.id.imagen_24);
        stickerImage25 = findViewById(R.id.imagen_25);
        stickerImage26 = findViewById(R.id.imagen_26);
        stickerImage27 = findViewById(R.id.imagen_27);
        stickerImage28 = findViewById(R.id.imagen_28);
        // Looks up the layout with id btnimagen_04 and makes it neither clickable nor enabled.
        disabledButtonLayout = findViewById(R.id.btnimagen_04);
        disabledButtonLayout.setClickable(false);
        disabledButtonLayout.setEnabled(false);


        // Slot 0 is the cover. For it the result handler sets tray_image_file to portada.png and
        // writes the picked image under that name instead of a numbered name.
        coverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If starting the picker throws, for example when no app handles ACTION_PICK, the
                // exception is dropped and selectedIndex keeps its new value.
                try {
                    selectedIndex = 0;
                    //PickImage from gallery
                    Intent i = new Intent(Intent.ACTION_PICK);
                    i.setType("image/*");

                    //Start activity for result from gallery
                    startActivityForResult(i, pickRequestCode);
                } catch (Exception ignored) {

                }
            }
        });

        // Slot N, for N from 1 to 28, maps to entry N-1 of the matching pack's stickers array, and
        // its image is saved as N_imagen.webp. Slot 1 is entry 0 and 1_imagen.webp.
        stickerImage1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    selectedIndex = 1;
                    //PickImage from gallery
                    Intent i = new Intent(Intent.ACTION_PICK);
                    i.setType("image/*");
                    //Start activity for result from gallery
                    startActivityForResult(i, pickRequestCode);
                } catch (Exception ignored) {

                }
            }
        });

        stickerImage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    selectedIndex = 2;
                    //PickImage from gallery
                    Intent i = new Intent(Intent.ACTION_PICK);
                    i.setType("image/*");
                    //Start activity for result from gallery
                    startActivityForResult(i, pickRequestCode);
                } catch (Exception ignored) {

                }
            }
        });
        stickerImage3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    selectedIndex = 3;
                    //PickImage from gallery
                    Intent i = new Intent(Intent.ACTION_PICK);
                    i.setType("image/*");
                    //Start activity for result from gallery
                    startActivityForResult(i, pickRequestCode);
                } catch (Exception ignored) {

                }
            }
        });
        // Example: in a pack with three stickers whose image_file values are all non-empty,
        // tapping slot 4 makes the handler append a fourth entry. The loop then sets that entry's
        // image_file to 4_imagen.webp, because 4 is not past the new length of 4.
        stickerImage4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    selectedIndex = 4;
                    //PickImage from gallery
                    Intent i = new Intent(Intent.ACTION_PICK);
                    i.setType("image/*");
                    //Start activity for result from gallery
                    startActivityForResult(i, pickRequestCode);
                } catch (Exception ignored) {

                }
            }
        });
        // With three filled entries, slot 5 also appends one entry, since 5 > 3. The loop then
        // writes 5_imagen.webp into the new fourth entry, because 5 still exceeds the new length
        // of 4.
        stickerImage5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    selectedIndex = 5;
                    //PickImage from gallery
                    Intent i = new Intent(Intent.ACTION_PICK);
                    i.setType("image/*");
                    //Start activity for result from gallery
                    startActivityForResult(i, pickRequestCode);
                } catch (Exception ignored) {

                }
            }
        });
        stickerImage6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    selectedIndex = 6;
                    //PickImage from gallery
                    Intent i = new Intent(Intent.ACTION_PICK);
                    i.setType("image/*");
                    //Start activity for result from gallery
                    startActivityForResult(i, pickRequestCode);
                } catch (Exception ignored) {

                }
            }
        });
        stickerImage7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    selectedIndex = 7;
                    //PickImage from gallery
                    Intent i = new Intent(Intent.ACTION_PICK);
                    i.setType("image/*");
                    //Start activity for result from gallery
                    startActivityForResult(i, pickRequestCode);
                } catch (Exception ignored) {

                }
            }
        });

        // If the first three entries are not all filled, a slot past the end appends nothing. With
        // three entries, slot 8 then writes 8_imagen.webp into entry 2, the current last entry.
        stickerImage8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    selectedIndex = 8;
                    //PickImage from gallery
                    Intent i = new Intent(Intent.ACTION_PICK);
                    i.setType("image/*");
                    //Start activity for result from gallery
                    startActivityForResult(i, pickRequestCode);
                } catch (Exception ignored) {

                }
            }
        });
        stickerImage9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    selectedIndex = 9;
                    //PickImage from gallery
                    Intent i = new Intent(Intent.ACTION_PICK);
                    i.setType("image/*");
                    //Start activity for result from gallery
                    startActivityForResult(i, pickRequestCode);
                } catch (Exception ignored) {

                }
            }
        });
        stickerImage10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    selectedIndex = 10;
                    //PickImage from gallery
                    Intent i = new Intent(Intent.ACTION_PICK);
                    i.setType("image/*");
                    //Start activity for result from gallery
                    startActivityForResult(i, pickRequestCode);
                } catch (Exception ignored) {

                }
            }
        });
        stickerImage11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    selectedIndex = 11;
                    //PickImage from gallery
                    Intent i = new Intent(Intent.ACTION_PICK);
                    i.setType("image/*");
                    //Start activity for result from gallery
                    startActivityForResult(i, pickRequestCode);
                } catch (Exception ignored) {

                }
            }
        });
        stickerImage12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    selectedIndex = 12;
                    //PickImage from gallery
                    Intent i = new Intent(Intent.ACTION_PICK);
                    i.setType("image/*");
                    //Start activity for result from gallery
                    startActivityForResult(i, pickRequestCode);
                } catch (Exception ignored) {

                }
            }
        });
        stickerImage13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    selectedIndex = 13;
                    //PickImage from gallery
                    Intent i = new Intent(Intent.ACTION_PICK);
                    i.setType("image/*");
                    //Start activity for result from gallery
                    startActivityForResult(i, pickRequestCode);
                } catch (Exception ignored) {

                }
            }
        });
        stickerImage14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    selectedIndex = 14;
                    //PickImage from gallery
                    Intent i = new Intent(Intent.ACTION_PICK);
                    i.setType("image/*");
                    //Start activity for result from gallery
                    startActivityForResult(i, pickRequestCode);
                } catch (Exception ignored) {

                }
            }
        });
        stickerImage15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    selectedIndex = 15;
                    //PickImage from gallery
                    Intent i = new Intent(Intent.ACTION_PICK);
                    i.setType("image/*");
                    //Start activity for result from gallery
                    startActivityForResult(i, pickRequestCode);
                } catch (Exception ignored) {

                }
            }
        });

        stickerImage16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    selectedIndex = 16;
                    //PickImage from gallery
                    Intent i = new Intent(Intent.ACTION_PICK);
                    i.setType("image/*");
                    //Start activity for result from gallery
                    startActivityForResult(i, pickRequestCode);
                } catch (Exception ignored) {

                }
            }
        });
        stickerImage17.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    selectedIndex = 17;
                    //PickImage from gallery
                    Intent i = new Intent(Intent.ACTION_PICK);
                    i.setType("image/*");
                    //Start activity for result from gallery
                    startActivityForResult(i, pickRequestCode);
                } catch (Exception ignored) {

                }
            }
        });
        stickerImage18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    selectedIndex = 18;
                    //PickImage from gallery
                    Intent i = new Intent(Intent.ACTION_PICK);
                    i.setType("image/*");
                    //Start activity for result from gallery
                    startActivityForResult(i, pickRequestCode);
                } catch (Exception ignored) {

                }
            }
        });
        stickerImage19.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    selectedIndex = 19;
                    //PickImage from gallery
                    Intent i = new Intent(Intent.ACTION_PICK);
                    i.setType("image/*");
                    //Start activity for result from gallery
                    startActivityForResult(i, pickRequestCode);
                } catch (Exception ignored) {

                }
            }
        });
        stickerImage20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    selectedIndex = 20;
                    //PickImage from gallery
                    Intent i = new Intent(Intent.ACTION_PICK);
                    i.setType("image/*");
                    //Start activity for result from gallery
                    startActivityForResult(i, pickRequestCode);
                } catch (Exception ignored) {

                }
            }
        });
        stickerImage21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    selectedIndex = 21;
                    //PickImage from gallery
                    Intent i = new Intent(Intent.ACTION_PICK);
                    i.setType("image/*");
                    //Start activity for result from gallery
                    startActivityForResult(i, pickRequestCode);
                } catch (Exception ignored) {

                }
            }
        });
        stickerImage22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    selectedIndex = 22;
                    //PickImage from gallery
                    Intent i = new Intent(Intent.ACTION_PICK);
                    i.setType("image/*");
                    //Start activity for result from gallery
                    startActivityForResult(i, pickRequestCode);
                } catch (Exception ignored) {

                }
            }
        });
        stickerImage23.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    selectedIndex = 23;
                    //PickImage from gallery
                    Intent i = new Intent(Intent.ACTION_PICK);
                    i.setType("image/*");
                    //Start activity for result from gallery
                    startActivityForResult(i, pickRequestCode);
                } catch (Exception ignored) {

                }
            }
        });
        stickerImage24.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    selectedIndex = 24;
                    //PickImage from gallery
                    Intent i = new Intent(Intent.ACTION_PICK);
                    i.setType("image/*");
                    //Start activity for result from gallery
                    startActivityForResult(i, pickRequestCode);
                } catch (Exception ignored) {

                }
            }
        });
        stickerImage25.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    selectedIndex = 25;
                    //PickImage from gallery
                    Intent i = new Intent(Intent.ACTION_PICK);
                    i.setType("image/*");
                    //Start activity for result from gallery
                    startActivityForResult(i, pickRequestCode);
                } catch (Exception ignored) {

                }
            }
        });
        stickerImage26.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    selectedIndex = 26;
                    //PickImage from gallery
                    Intent i = new Intent(Intent.ACTION_PICK);
                    i.setType("image/*");
                    //Start activity for result from gallery
                    startActivityForResult(i, pickRequestCode);
                } catch (Exception ignored) {

                }
            }
        });
        stickerImage27.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    selectedIndex = 27;
                    //PickImage from gallery
                    Intent i = new Intent(Intent.ACTION_PICK);
                    i.setType("image/*");
                    //Start activity for result from gallery
                    startActivityForResult(i, pickRequestCode);
                } catch (Exception ignored) {

                }
            }
        });
        // 28 is the highest number any listener stores, so selectedIndex stays within 0 to 28, the
        // range the view chain in onActivityResult covers.
        stickerImage28.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    selectedIndex = 28;
                    //PickImage from gallery
                    Intent i = new Intent(Intent.ACTION_PICK);
                    i.setType("image/*");
                    //Start activity for result from gallery
                    startActivityForResult(i, pickRequestCode);
                } catch (Exception ignored) {

                }
            }
        });

    }

    //Declare request code
    private static int pickRequestCode = 1;

    /**
     * Handles the picker's result in a fixed order: update Stickers.json, save the scaled image
     * file, then show the bitmap. requestCode is not compared with pickRequestCode, so every
     * RESULT_OK result is treated as a pick. Because the JSON is rewritten before the image is
     * saved, a failed save still leaves the new file name recorded.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String message = "You haven't picked Image";

        if (resultCode == RESULT_OK) {
            try {

                // The JSON step runs only when Stickers.json already exists. Without the file, the
                // image is still saved and shown, but no file name is recorded.
                File stickersFile = new File(getApplicationContext().getFilesDir(), stickersFileName);

                if(stickersFile.exists()){
                    try {
                        // The file is read once for this null check and again for parsing, so both
                        // reads must succeed before the update happens.
                        if ( readStickersFile(getBaseContext()) != null ) {

                            rootJson = new JSONObject(readStickersFile(getBaseContext()));
                            stickerPacks = rootJson.getJSONArray("sticker_packs");

                            // Pack identifiers are stored as JSON strings, so the int is compared
                            // through String.valueOf. A pack with identifier 7 matches "7" but not
                            // "07".
                            int identifier = Lista_paquetes.packIdentifier;

                            // Every pack is scanned. Each pack whose identifier matches gets the
                            // same update, and the others are written back unchanged.
                            for(int i = 0; i < stickerPacks.length(); i++ ) {
                                JSONObject stickerPack = (JSONObject) stickerPacks.get(i);
                                String identifierJSON = stickerPack.getString("identifier");
                                if ( identifierJSON.equals( String.valueOf(identifier) ) ) {
                                    // For the cover only tray_image_file changes. The sticker loop
                                    // below matches no j for slot 0, because j starts at 1 and
                                    // selectedIndex 0 never exceeds the length.
                                    if(selectedIndex == 0)
                                        stickerPack.put("tray_image_file", "portada.png");

                                    stickers = stickerPack.getJSONArray("stickers");
                                    // getJSONArray and get throw JSONException when a key is
                                    // missing or the array has fewer than three entries. That
                                    // jumps to the catch below, so the file is not rewritten, but
                                    // the image is still saved and shown.
                                    firstSticker = (JSONObject) stickers.get(0);
                                    secondSticker = (JSONObject) stickers.get(1);
                                    thirdSticker = (JSONObject) stickers.get(2);

                                    // Once the first three stickers have images, picking a slot past the end appends a new empty sticker
                                    if( !firstSticker.getString("image_file").isEmpty() &&
                                            !secondSticker.getString("image_file").isEmpty() &&
                                            !thirdSticker.getString("image_file").isEmpty() &&
                                            selectedIndex > stickers.length()) {
                                        // The new entry starts with an empty image_file and two
                                        // fixed emojis. Because it becomes the last entry, the
                                        // loop below fills it. The array grows only when the
                                        // slot number is past its end.
                                        JSONObject newSticker = new JSONObject();
                                        JSONArray newEmojis = new JSONArray();

                                        newSticker.put("image_file", "");
                                        newEmojis.put("☕");
                                        newEmojis.put("\uD83D\uDE42");
                                        newSticker.put("emojis", newEmojis);

                                        // put appends at the end, so the new entry's index equals
                                        // the array's old length.
                                        stickers.put(newSticker);
                                    }

                                    // j runs over 1-based positions up to the array length. When
                                    // selectedIndex exceeds the length, only the last entry (j
                                    // equal to the length) changes; otherwise only entry
                                    // selectedIndex-1 changes. Example: three entries and slot 2
                                    // set entry 1 to 2_imagen.webp.
                                    for (int j = 1; j <= stickers.length(); j++) {
                                        if(   selectedIndex > stickers.length() ) {
                                            if( j == stickers.length() ) {
                                                ((JSONObject) stickers.get(j-1)).put("image_file", selectedIndex + "_imagen.webp");
                                                // The entry was already changed in place through
                                                // get; putting the array back under "stickers"
                                                // leaves the pack referring to the edited array.
                                                stickerPack.put("stickers", stickers);
                                            }
                                        } else {
                                            if( j == selectedIndex ) {
                                                ((JSONObject) stickers.get(j-1)).put("image_file", selectedIndex + "_imagen.webp");
                                                stickerPack.put("stickers", stickers);
                                            }
                                        }
                                    }
                                }
                            }

                            // stickerPacks came from rootJson and its matching packs were edited
                            // in place, so this put stores the same array again before
                            // serializing.
                            rootJson.put("sticker_packs", stickerPacks);

                            // The old file is removed first and writeStickersFile then creates it
                            // again from rootJson. If that write fails it only logs, so the file
                            // stays missing until a later write succeeds.
                            stickersFile.delete();

                            // rootJson.toString() produces compact JSON with no indentation.
                            writeStickersFile(getBaseContext(), rootJson.toString());

                        }
                    } catch (JSONException e) {
                        // A malformed file or a missing key is only logged. The method goes on to
                        // save and show the picked image.
                        Log.e("TAG", "JSON: Error leyendo JSON");
                    }
                }

                //Getting image uri from filePath
                Uri uri = data.getData();

                //Getting image from the image path using stream
                final InputStream imageStream = getContentResolver().openInputStream(uri);
                // decodeStream returns null for data it cannot decode. The scaling step below then
                // throws, the catch shows an error toast, and the view is given a null bitmap.
                final Bitmap selectedImage = BitmapFactory.decodeStream(imageStream);

                try {
                    imageStream.close();

                    // Uses the same static identifier as the JSON step, so the name recorded there
                    // and the file written here belong to the same pack.
                    String identifier = String.valueOf( Lista_paquetes.packIdentifier );
                    // Images go into a folder under getFilesDir named after the pack identifier.
                    // This code does not create the folder, so FileOutputStream fails unless it
                    // already exists.
                    File dirStickerPack = new File(getApplicationContext().getFilesDir(), identifier);

                    int size = 512;
                    // Scales to exactly 512 by 512 with filtering off, so non-square pictures are
                    // stretched: a 1024 by 768 photo becomes 512 by 512.
                    Bitmap bitmapThumbnail = Bitmap.createScaledBitmap(selectedImage,size,size,false);

                    // Uses the same names the JSON step recorded: portada.png for slot 0,
                    // otherwise for example 12_imagen.webp for slot 12.
                    String imageFileStickerPack = selectedIndex == 0 ? "portada.png" : selectedIndex + "_imagen.webp";

                    File file = new File( dirStickerPack, imageFileStickerPack);

                    FileOutputStream out = new FileOutputStream(file);
                    // Writes WEBP data at quality 100 for every slot, the cover included.
                    bitmapThumbnail.compress(Bitmap.CompressFormat.WEBP,100, out);
                    out.flush();
                    out.close();
                    bitmapThumbnail.recycle();

                } catch ( Exception e ) {
                    // Any failure while saving, such as a missing folder or a null bitmap, shows
                    // this long toast. The method still updates the view and returns without
                    // showing the default message.
                    Toast.makeText(this, "ERROR GUARDANDO IMAGEN"+e.getMessage().toString(),Toast.LENGTH_LONG).show();
                }

                // Chooses the view by selectedIndex with the listeners' numbering; a value outside
                // 0 to 28 updates no view.
                if(selectedIndex == 0)
                    coverImage.setImageBitmap(selectedImage);
                else if(selectedIndex == 1)
                    stickerImage1.setImageBitmap(selectedImage);
                else if(selectedIndex == 2)
                    stickerImage2.setImageBitmap(selectedImage);
                else if(selectedIndex == 3)
                    stickerImage3.setImageBitmap(selectedImage);
                else if(selectedIndex == 4)
                    stickerImage4.setImageBitmap(selectedImage);
                else if(selectedIndex == 5)
                    stickerImage5.setImageBitmap(selectedImage);
                else if(selectedIndex == 6)
                    stickerImage6.setImageBitmap(selectedImage);
                else if(selectedIndex == 7)
                    stickerImage7.setImageBitmap(selectedImage);
                else if(selectedIndex == 8)
                    stickerImage8.setImageBitmap(selectedImage);
                else if(selectedIndex == 9)
                    stickerImage9.setImageBitmap(selectedImage);
                else if(selectedIndex == 10)
                    stickerImage10.setImageBitmap(selectedImage);
                else if(selectedIndex == 11)
                    stickerImage11.setImageBitmap(selectedImage);
                else if(selectedIndex == 12)
                    stickerImage12.setImageBitmap(selectedImage);
                else if(selectedIndex == 13)
                    stickerImage13.setImageBitmap(selectedImage);
                else if(selectedIndex == 14)
                    stickerImage14.setImageBitmap(selectedImage);
                else if(selectedIndex == 15)
                    stickerImage15.setImageBitmap(selectedImage);
                else if(selectedIndex == 16)
                    stickerImage16.setImageBitmap(selectedImage);
                else if(selectedIndex == 17)
                    stickerImage17.setImageBitmap(selectedImage);
                else if(selectedIndex == 18)
                    stickerImage18.setImageBitmap(selectedImage);
                else if(selectedIndex == 19)
                    stickerImage19.setImageBitmap(selectedImage);
                else if(selectedIndex == 20)
                    stickerImage20.setImageBitmap(selectedImage);
                else if(selectedIndex == 21)
                    stickerImage21.setImageBitmap(selectedImage);
                else if(selectedIndex == 22)
                    stickerImage22.setImageBitmap(selectedImage);
                else if(selectedIndex == 23)
                    stickerImage23.setImageBitmap(selectedImage);
                else if(selectedIndex == 24)
                    stickerImage24.setImageBitmap(selectedImage);
                else if(selectedIndex == 25)
                    stickerImage25.setImageBitmap(selectedImage);
                else if(selectedIndex == 26)
                    stickerImage26.setImageBitmap(selectedImage);
                else if(selectedIndex == 27)
                    stickerImage27.setImageBitmap(selectedImage);
                else if(selectedIndex == 28)
                    stickerImage28.setImageBitmap(selectedImage);
                // Returning here skips the toast at the end, so a successful pick shows no
                // message.
                return;

            } catch (FileNotFoundException e) {
                e.printStackTrace();
                // openInputStream throws FileNotFoundException when the URI cannot be opened, and
                // that replaces the default message with this one. By then Stickers.json may
                // already name the new file.
                message = "Something went wrong";
            }
        }
        // Reached after a result other than RESULT_OK, which shows the not-picked message, or
        // after the FileNotFoundException above.
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }
}
