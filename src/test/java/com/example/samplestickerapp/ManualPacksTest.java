/*
 * Exercises the user's own packs from end to end. Lista_paquetes adds packs to Stickers.json, and
 * the editor it opens turns picked images into files in the pack folder and entries in the same
 * JSON. pack and imageFile reread the saved file after each step instead of trusting the screens.
 * newPackEditor creates pack 1 and opens it, and pick answers the ACTION_PICK request that a slot
 * makes. The tests expect the first new pack to get identifier 1, so each one relies on starting
 * without a Stickers.json.
 */
package com.example.samplestickerapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.ListView;

import com.edensoftt.stickersfutbol.R;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Lista_paquetes and the pack editor; native graphics, so that the saved WEBP is real. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ManualPacksTest {

    /**
     * Pack folders and saved images live here, each folder named by its pack identifier.
     */
    private final File filesDir = RuntimeEnvironment.getApplication().getFilesDir();

    /**
     * Parses Stickers.json from disk on every call, so it sees exactly what the activities last
     * wrote.
     */
    private static JSONObject pack(int index) throws Exception {
        String json = DetallePaqueteManualActivity.readStickersFile(RuntimeEnvironment.getApplication());
        return new JSONObject(json).getJSONArray("sticker_packs").getJSONObject(index);
    }

    private static String imageFile(int sticker) throws Exception {
        return pack(0).getJSONArray("stickers").getJSONObject(sticker).getString("image_file");
    }

    /** Adds a pack in the list and opens it, as a person would. */
    private static DetallePaqueteManualActivity newPackEditor() {
        Lista_paquetes list = Robolectric.buildActivity(Lista_paquetes.class).setup().get();
        list.findViewById(R.id.btnnuevo_paquete).performClick();
        ((ListView) list.findViewById(R.id.lista_paquetes)).performItemClick(null, 0, 0);
        Intent editor = shadowOf(list).getNextStartedActivity();
        // The editor is built from the intent the list started, as the system would deliver it.
        return Robolectric.buildActivity(DetallePaqueteManualActivity.class, editor).setup().get();
    }

    /** Taps a slot and answers the picker it opens. */
    private static void pick(Activity editor, int slot, int resultCode, Uri image) {
        editor.findViewById(slot).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, picker.intent.getAction());
        // The result Intent is sent even for a cancel, with a null Uri in that case.
        shadowOf(editor).receiveResult(picker.intent, resultCode, new Intent().setData(image));
    }

    private Uri photo() throws Exception {
        // Written outside filesDir, so the pack folders hold only what the editor saves.
        File photo = new File(filesDir.getParentFile(), "photo.png");
        // A 300 by 200 image is not square, so the 512 by 512 result checked later shows that the
        // editor rescales it.
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFFE53935);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(photo);
    }

    @Test
    public void newPacksTakeTheNextIdentifierAndOpenInTheEditor() throws Exception {
        Lista_paquetes list = Robolectric.buildActivity(Lista_paquetes.class).setup().get();
        list.findViewById(R.id.btnnuevo_paquete).performClick();
        // Each new identifier is the highest existing one plus one, so the second click turns 1
        // into 2.
        list.findViewById(R.id.btnnuevo_paquete).performClick();

        assertTrue(new File(filesDir, "2").isDirectory());
        JSONObject second = pack(1);
        assertEquals("2", second.getString("identifier"));
        assertEquals("", second.getString("tray_image_file"));
        JSONArray stickers = second.getJSONArray("stickers");
        assertEquals(3, stickers.length());
        assertEquals("", stickers.getJSONObject(2).getString("image_file"));

        // A list opened later reads the saved packs; tapping one opens the editor for it.
        list = Robolectric.buildActivity(Lista_paquetes.class).setup().get();
        ListView packs = list.findViewById(R.id.lista_paquetes);
        assertEquals("Paquete 2", packs.getAdapter().getItem(1));
        packs.performItemClick(null, 1, 1);
        // The string identifier "2" is parsed to an int when the row is tapped.
        assertEquals(2, Lista_paquetes.packIdentifier);
        assertEquals(DetallePaqueteManualActivity.class.getName(),
                shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pickedImageIsStoredSavedAsWebpAndShown() throws Exception {
        DetallePaqueteManualActivity editor = newPackEditor();
        pick(editor, R.id.imagen_01, Activity.RESULT_OK, photo());

        assertEquals("1_imagen.webp", imageFile(0));
        File saved = new File(filesDir, "1/1_imagen.webp");
        byte[] webp = Files.readAllBytes(saved.toPath());
        // ISO-8859-1 maps each byte to one char, so the 12 chars are bytes 0 to 11: "RIFF" at the
        // start and "WEBP" at bytes 8 to 11.
        String header = new String(webp, 0, 12, "ISO-8859-1");
        assertTrue(header.startsWith("RIFF") && header.endsWith("WEBP"));
        Bitmap image = BitmapFactory.decodeByteArray(webp, 0, webp.length);
        assertEquals(512, image.getWidth());
        assertEquals(512, image.getHeight());
        assertTrue(((ImageView) editor.findViewById(R.id.imagen_01)).getDrawable() instanceof BitmapDrawable);

        // The cover slot writes a PNG named portada.png instead of a numbered WEBP.
        pick(editor, R.id.IconPortada, Activity.RESULT_OK, photo());
        assertEquals("portada.png", pack(0).getString("tray_image_file"));
        assertTrue(new File(filesDir, "1/portada.png").isFile());
    }

    @Test
    public void laterSlotsFillTheLastStickerThenAppendOnceTheFirstThreeHaveImages() throws Exception {
        DetallePaqueteManualActivity editor = newPackEditor();
        Uri photo = photo();
        pick(editor, R.id.imagen_01, Activity.RESULT_OK, photo);
        pick(editor, R.id.imagen_02, Activity.RESULT_OK, photo);
        // The third sticker is still empty: slot 5 is past the end, so the last sticker takes it.
        pick(editor, R.id.imagen_05, Activity.RESULT_OK, photo);
        // There are still three stickers, because slot 5 reused the empty third one instead of
        // appending.
        assertEquals(3, pack(0).getJSONArray("stickers").length());
        assertEquals("5_imagen.webp", imageFile(2));

        // Every sticker now has an image, so slot 6 appends a fourth and leaves the third
        // unchanged.
        pick(editor, R.id.imagen_06, Activity.RESULT_OK, photo);
        assertEquals(4, pack(0).getJSONArray("stickers").length());
        assertEquals("6_imagen.webp", imageFile(3));
        assertEquals("5_imagen.webp", imageFile(2));
    }

    @Test
    public void aSlotPickedAgainKeepsItsOneSticker() throws Exception {
        DetallePaqueteManualActivity editor = newPackEditor();
        Uri photo = photo();
        // Slots 1 to 3 fill the three stickers and the first pick of slot 4 appends a fourth. The
        // second pick of slot 4 must overwrite that fourth instead of adding a fifth.
        for (int slot : new int[] {R.id.imagen_01, R.id.imagen_02, R.id.imagen_03, R.id.imagen_04, R.id.imagen_04}) {
            pick(editor, slot, Activity.RESULT_OK, photo);
        }
        assertEquals(4, pack(0).getJSONArray("stickers").length());
        assertEquals("4_imagen.webp", imageFile(3));
    }

    @Test
    public void failedPicksEndInTheirToasts() throws Exception {
        DetallePaqueteManualActivity editor = newPackEditor();
        // A cancel comes back with RESULT_CANCELED and no image.
        pick(editor, R.id.imagen_02, Activity.RESULT_CANCELED, null);
        assertEquals("You haven't picked Image", ShadowToast.getTextOfLatestToast());

        // The Uri names a file that was never written, so opening it fails.
        pick(editor, R.id.imagen_02, Activity.RESULT_OK, Uri.fromFile(new File(filesDir, "missing.png")));
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());

        // File.delete removes only an empty directory, so this also proves that nothing has been
        // saved yet. With the folder gone, saving the next image fails.
        assertTrue(new File(filesDir, "1").delete());
        pick(editor, R.id.imagen_02, Activity.RESULT_OK, photo());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("ERROR GUARDANDO IMAGEN"));
    }
}
