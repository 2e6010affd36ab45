/*
 * Runs the app's main menu screen. onCreate sets up the AdView and the interstitial object, builds
 * an update dialog, starts VersionCheckTask, and then attaches click listeners to the tiles in
 * activity_main. Team tiles store a key in the shared team field. They then either call b() on the
 * interstitial and leave navigation to the a() override registered at the end of onCreate, or
 * issue a new request and open EntryActivity at once; both routes send team under the extra
 * identificador. Other tiles open a store page for the package held in targetPackage, trying the
 * store app first and the web page second, or share a text message through a chooser. The
 * background task's result only decides whether the already-built update dialog appears.
 */
package com.example.samplestickerapp;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.edensoftt.stickersfutbol.R;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.a_2;
import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.g;
import com.google.android.gms.ads.h;
import com.onesignal.q1;

/**
 * Its lifetime bounds the update dialog, both ad objects and the VersionCheckTask started in
 * onCreate. All click handlers run on the main thread, so the fields they write are never written
 * by two clicks at once.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Being static, one value is shared by every instance of this activity and lives as long as
     * the process.
     */
    public static String flag = "NO";
    /**
     * team is null until the first team tile is tapped. Each team listener overwrites it, and the
     * interstitial callback reads it later, so the last tap before that callback fires decides the
     * screen that opens. targetPackage is written and read inside the same store handler.
     */
    private String team, targetPackage;
    /**
     * Built once in onCreate. It is shown only from VersionCheckTask.onPostExecute and closed by
     * dismissButton, so that button is the one in-dialog way out.
     */
    Dialog updateDialog = null;
    /**
     * Both come from the pop-up layout, not from activity_main, so they exist only after
     * updateDialog.setContentView has run.
     */
    Button dismissButton, updateButton;

    /**
     * Taken from activity_main in onCreate and given one request there; it is not touched again in
     * the code shown.
     */
    private AdView adView;

    /**
     * Created in onCreate and shared by every team listener, the a() callback near the end of
     * onCreate and onResume. It must be assigned before any of those can run.
     */
    private g interstitialAd;

    /**
     * Answers by whether the lookup throws rather than by reading the returned info, so the result
     * is true exactly when PackageManager knows the package.
     */
    private boolean isAppInstalled(String packageName) {
        PackageManager pm = getPackageManager();
        boolean installed;
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed. The
            // returned PackageInfo is discarded, because success alone means installed.
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package is the only case mapped to false; any other exception from the
            // lookup is not caught here and propagates to the caller.
            installed = false;
        }
        return installed;
    }

    /**
     * Everything the screen needs is set up here in one pass: views, ads, the dialog, the
     * background check and all listeners.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // AppCompatActivity requires super.onCreate before setContentView, and the listeners below
        // depend on the content view.
        super.onCreate(savedInstanceState);
        // Must precede every findViewById below; before it, each lookup in activity_main returns
        // null and the setOnClickListener calls throw NullPointerException.
        setContentView(R.layout.activity_main);

        // The view comes from the inflated layout, so it is non-null only if activity_main
        // contains adView.
        adView = findViewById(R.id.adView);

        // A builder whose a() result is passed as a request; the same new-builder-then-a() pattern
        // recurs wherever a request is needed below.
        c_2.a_2 adRequestBuilder = new c_2.a_2();

        // The banner gets its single request during onCreate; nothing later in this screen issues
        // another.
        adView.a(adRequestBuilder.a());

        h.a(this, getApplicationContext().getResources().getString(R.string.admob_app_id));

        // Built with the activity as its context. The listeners below reach it through the field,
        // so it must exist before any tile can be tapped, which holds because listeners are
        // attached later in this method.
        interstitialAd = new g(this);
        // Configured from a string resource before the first request is issued on the next line.
        interstitialAd.a(getApplicationContext().getResources().getString(R.string.admob_interstitial_menu));
        // First request for the interstitial. Each team listener's else branch and the callback's
        // a() repeat this exact call with a fresh builder, so a request is reissued after every
        // use.
        interstitialAd.a(new c_2.a_2().a());

        // Hides the status bar for this window only. Window flags can change after setContentView,
        // so the order here is not significant.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // OneSignal Initialization
        q1.p oneSignalBuilder = q1.l(this);
        oneSignalBuilder.a(q1.b0.Notification);
        oneSignalBuilder.a(true);
        oneSignalBuilder.a();

        // Every tile is looked up in activity_main by id. A tile id absent from that layout yields
        // null here and a NullPointerException at its setOnClickListener below.
        LinearLayout btnajax = findViewById(R.id.btnajax);
        LinearLayout btnatleticoMadrid = findViewById(R.id.btnatleticoMadrid);
        LinearLayout btnbarcelona = findViewById(R.id.btnbarcelona);
        LinearLayout btnbayern = findViewById(R.id.btnbayern);
        LinearLayout btnbenfica = findViewById(R.id.btnbenfica);
        LinearLayout btnbetis = findViewById(R.id.btnbetis);
        LinearLayout btnboca = findViewById(R.id.btnboca);
        LinearLayout btnBolognia = findViewById(R.id.btnBolognia);
        LinearLayout btnborussia = findViewById(R.id.btnborussia);
        LinearLayout btncelebraciones1 = findViewById(R.id.btncelebraciones1);
        LinearLayout btncelebraciones2 = findViewById(R.id.btncelebraciones2);
        LinearLayout btnChelsea = findViewById(R.id.btnChelsea);
        LinearLayout btnguadalajara = findViewById(R.id.btnguadalajara);
        LinearLayout btnhistoricos = findViewById(R.id.btnhistoricos);
        LinearLayout btnfrasescracks1 = findViewById(R.id.btnfrasescracks1);
        LinearLayout btnfrasescracks2 = findViewById(R.id.btnfrasescracks2);
        LinearLayout btndybala = findViewById(R.id.btndybala);
        LinearLayout btnGriezmann = findViewById(R.id.btnGriezmann);
        LinearLayout btnHazard = findViewById(R.id.btnHazard);
        LinearLayout btnInter = findViewById(R.id.btnInter);
        LinearLayout btnJuventus = findViewById(R.id.btnJuventus);
        LinearLayout btnlazio = findViewById(R.id.btnlazio);
        LinearLayout btnleicester = findViewById(R.id.btnleicester);
        LinearLayout btnliverpool = findViewById(R.id.btnliverpool);
        LinearLayout btnManchesterUnited = findViewById(R.id.btnManchesterUnited);
        LinearLayout btnMbappe = findViewById(R.id.btnMbappe);
        LinearLayout BtnMessi1 = findViewById(R.id.BtnMessi1);
        LinearLayout btnMessi2 = findViewById(R.id.btnMessi2);
        LinearLayout btnacmilan = findViewById(R.id.btnacmilan);
        LinearLayout btnModric = findViewById(R.id.btnModric);
        LinearLayout btnsufrimiento = findViewById(R.id.btnsufrimiento);
        LinearLayout btnmurinho = findViewById(R.id.btnmurinho);
        LinearLayout btnnacionalmontevideo = findViewById(R.id.btnnacionalmontevideo);
        LinearLayout btnNapoli = findViewById(R.id.btnNapoli);
        LinearLayout btnNeymar = findViewById(R.id.btnNeymar);
        LinearLayout btnMarsella = findViewById(R.id.btnMarsella);
        LinearLayout btnParma = findViewById(R.id.btnParma);
        LinearLayout btnpenarol = findViewById(R.id.btnpenarol);
        LinearLayout btnoporto = findViewById(R.id.btnoporto);
        LinearLayout btnpsg = findViewById(R.id.btnpsg);
        LinearLayout btnRelMadrid = findViewById(R.id.btnRelMadrid);
        LinearLayout btnriverplate = findViewById(R.id.btnriverplate);
        LinearLayout btnRoma = findViewById(R.id.btnRoma);
        LinearLayout btnCristiano1 = findViewById(R.id.btnCristiano1);
        LinearLayout btnCristiano2 = findViewById(R.id.btnCristiano2);
        LinearLayout btnSalah = findViewById(R.id.btnSalah);
        LinearLayout btnSchalke = findViewById(R.id.btnSchalke);
        LinearLayout btnsevilla = findViewById(R.id.btnsevilla);
        LinearLayout btnSuarez = findViewById(R.id.btnSuarez);
        LinearLayout btnDirectores = findViewById(R.id.btnDirectores);
        LinearLayout btntottenham = findViewById(R.id.btntottenham);
        LinearLayout btnAmerica = findViewById(R.id.btnAmerica);
        LinearLayout btnArsenal = findViewById(R.id.btnArsenal);
        LinearLayout btnmotivacion = findViewById(R.id.btnmotivacion);
        LinearLayout btnstickeranita = findViewById(R.id.btnstickeranita);
        LinearLayout btnmybabybudget = findViewById(R.id.btnmybabybudget);
        LinearLayout btncomparte = findViewById(R.id.btncomparte);
        LinearLayout btnstickerslatinos = findViewById(R.id.btnstickerslatinos);
        LinearLayout btnstickersamor = findViewById(R.id.btnstickersamor);
        LinearLayout btncolombianos = findViewById(R.id.btncolombianos);
        LinearLayout btnmexicanos = findViewById(R.id.btnmexicanos);
        // Last lookup. From here the dialog is built before the task starts, because the task may
        // show it.
        LinearLayout btnvaloracion = findViewById(R.id.btnvaloracion);

        // Created once per activity instance and reused for every later show() or dismiss().
        updateDialog = new Dialog(this);
        // The dialog's buttons are looked up in this layout, so this call must come before
        // findViewById on the dialog.
        updateDialog.setContentView(R.layout.pop_up_actualizacion);
        // Whether the title is drawn depends on the dialog's window theme; the text itself comes
        // from a string resource.
        updateDialog.setTitle(getApplicationContext().getResources().getString(R.string.titulo_actualizacion));
        // Only outside taps are disabled; Dialog stays cancelable by default, so the back key can
        // still close it.
        updateDialog.setCanceledOnTouchOutside(false);
        // Looked up on the dialog, not the activity, since the button lives in
        // pop_up_actualizacion.
        dismissButton = updateDialog.findViewById(R.id.btnaceptar);
        updateButton = updateDialog.findViewById(R.id.btnactualizar);

        // Started before the listeners are attached. onPostExecute is posted to the main thread,
        // which is busy running this method, so the dialog is always fully wired before show() can
        // be called.
        new VersionCheckTask().execute();

        // Each store tile follows the same two-step route: a store-app intent for a fixed package,
        // and on ActivityNotFoundException a web intent for the same package id.
        btnstickerslatinos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Written to the shared field, then read only within this handler, so another
                // tile's value never leaks in.
                targetPackage = "com.edensoftt.stickerslatinos";
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id="+targetPackage));
                    // Restricting the intent to the store app's package means no chooser appears.
                    // If that app is absent, startActivity throws ActivityNotFoundException
                    // instead of picking another handler.
                    intent.setPackage("com.android.vending");
                    startActivity(intent);
                } catch (ActivityNotFoundException notFound) {
                    // Fallback for devices without the store app: the same package id goes into
                    // the web store address and is opened by whatever app handles ACTION_VIEW for
                    // it.
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id="+targetPackage)));
                }
            }
        });

        // Same store-then-web route as the previous tile, for a different fixed package.
        btnmotivacion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                targetPackage = "com.edensoftt.stickersmotivacion";
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id="+targetPackage));
                    intent.setPackage("com.android.vending");
                    startActivity(intent);
                } catch (ActivityNotFoundException notFound) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id="+targetPackage)));
                }
            }
        });

        // Template for every team tile below. The tile sets team, then takes one of two paths
        // depending on interstitialAd.a(). Both paths end with EntryActivity receiving team as
        // identificador.
        btnAmerica.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set first, because the true branch does not start any activity itself; the
                // callback's a() reads this field later to build its intent.
                team = "america";
                // The boolean from a() chooses the route. true defers navigation to the callback;
                // false navigates right away.
                if(interstitialAd.a()){
                    // Nothing else happens on this path. EntryActivity is started only when the
                    // registered listener's a() runs, which takes the key from team at that
                    // moment.
                    interstitialAd.b();
                }else{
                    // Reissued before navigating, so a later tap can find a() true and take the
                    // first branch.
                    interstitialAd.a(new c_2.a_2().a());
                    // MainActivity.this is needed because plain this inside the anonymous listener
                    // is the listener, not a Context.
                    Intent intent = new Intent(MainActivity.this, EntryActivity.class);
                    // The same extra name as in the callback's putExtra, so both routes deliver
                    // the key in the same way.
                    intent.putExtra("identificador", team);
                    startActivity(intent);
                    // Logged only on this immediate path; the deferred path logs nothing.
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
            }
        });

        btnArsenal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trace: tap this tile while the check returns false. team takes this key, a new
                // request is issued, and EntryActivity starts at once with this key.
                team = "Arsenal";
                if(interstitialAd.a()){
                    interstitialAd.b();
                }else{
                    interstitialAd.a(new c_2.a_2().a());
                    Intent intent = new Intent(MainActivity.this, EntryActivity.class);
                    intent.putExtra("identificador", team);
                    startActivity(intent);
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
            }
        });

        btnajax.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Keys are passed exactly as written, including case. Some keys are lowercase and
                // others capitalised, and nothing here normalises them.
                team = "ajax";
                if(interstitialAd.a()){
                    interstitialAd.b();
                }else{
                    interstitialAd.a(new c_2.a_2().a());
                    Intent intent = new Intent(MainActivity.this, EntryActivity.class);
                    intent.putExtra("identificador", team);
                    startActivity(intent);
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
            }
        });

        btnatleticoMadrid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The key is a single word with no space, even though the tile id spells the club
                // differently.
                team = "AtleticoMadrid";
                if(interstitialAd.a()){
                    interstitialAd.b();
                }else{
                    interstitialAd.a(new c_2.a_2().a());
                    Intent intent = new Intent(MainActivity.this, EntryActivity.class);
                    intent.putExtra("identificador", team);
                    startActivity(intent);
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
            }
        });

        btnbarcelona.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trace: tap while the check is true. team becomes this key, b() runs and the
                // handler returns. When the callback's a() fires, it opens EntryActivity with this
                // key.
                team = "barcelona";
                if(interstitialAd.a()){
                    interstitialAd.b();
                }else{
                    interstitialAd.a(new c_2.a_2().a());
                    Intent intent = new Intent(MainActivity.this, EntryActivity.class);
                    intent.putExtra("identificador", team);
                    startActivity(intent);
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
            }
        });

        btnbayern.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Identical to the template apart from the key; the shared interstitial means a
                // request reissued here serves whichever tile is tapped next.
                team = "bayern";
                if(interstitialAd.a()){
                    interstitialAd.b();
                }else{
                    interstitialAd.a(new c_2.a_2().a());
                    Intent intent = new Intent(MainActivity.this, EntryActivity.class);
                    intent.putExtra("identificador", team);
                    startActivity(intent);
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
            }
        });

        btnbenfica.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trace: tap this tile, then the next one before the callback's a() fires. team
                // now holds the second key, so the deferred intent opens that one, not this.
                team = "benfica";
                if(interstitialAd.a()){
                    interstitialAd.b();
                }else{
                    interstitialAd.a(new c_2.a_2().a());
                    Intent intent = new Intent(MainActivity.this, EntryActivity.class);
                    intent.putExtra("identificador", team);
                    startActivity(intent);
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
            }
        });

        btnbetis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // As with every team tile, the activity is not finished after navigating, so
                // backing out of EntryActivity returns here and triggers onResume.
                team = "betis";
                if(interstitialAd.a()){
                    interstitialAd.b();
                }else{
                    interstitialAd.a(new c_2.a_2().a());
                    Intent intent = new Intent(MainActivity.this, EntryActivity.class);
                    intent.putExtra("identificador", team);
                    startActivity(intent);
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
            }
        });

        btnboca.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Capitalised key; what EntryActivity receives is this string, not the tile id.
                team = "Boca";
                if(interstitialAd.a()){
                    interstitialAd.b();
                }else{
                    interstitialAd.a(new c_2.a_2().a());
                    Intent intent = new Intent(MainActivity.this, EntryActivity.class);
                    intent.putExtra("identificador", team);
                    startActivity(intent);
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
            }
        });

        btnBolognia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The key here does not match the tile id's spelling; the key, not the id, is what
                // is sent.
                team = "Bologna";
                if(interstitialAd.a()){
                    interstitialAd.b();
                }else{
                    interstitialAd.a(new c_2.a_2().a());
                    Intent intent = new Intent(MainActivity.this, EntryActivity.class);
                    intent.putExtra("identificador", team);
                    startActivity(intent);
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
            }
        });

        btnborussia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same two-route logic. Only the string assigned to team changes between tiles.
                team = "Borussia";
                if(interstitialAd.a()){
                    interstitialAd.b();
                }else{
                    interstitialAd.a(new c_2.a_2().a());
                    Intent intent = new Intent(MainActivity.this, EntryActivity.class);
                    intent.putExtra("identificador", team);
                    startActivity(intent);
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
            }
        });

        btncelebraciones1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // First of two celebration tiles; the key carries no suffix.
                team = "celebraciones";
                if(interstitialAd.a()){
                    interstitialAd.b();
                }else{
                    interstitialAd.a(new c_2.a_2().a());
                    Intent intent = new Intent(MainActivity.this, EntryActivity.class);
                    intent.putExtra("identificador", team);
                    startActivity(intent);
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
            }
        });

        btncelebraciones2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Second celebration tile; its key adds a 2 to the first tile's key.
                team = "celebraciones2";
                if(interstitialAd.a()){
                    interstitialAd.b();
                }else{
                    interstitialAd.a(new c_2.a_2().a());
                    Intent intent = new Intent(MainActivity.this, EntryActivity.class);
                    intent.putExtra("identificador", team);
                    startActivity(intent);
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
            }
        });

        btnChelsea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Lowercase key, sent unchanged under identificador.
                team = "chelsea";
                if(interstitialAd.a()){
                    interstitialAd.b();
                }else{
                    interstitialAd.a(new c_2.a_2().a());
                    Intent intent = new Intent(MainActivity.this, EntryActivity.class);
                    intent.putExtra("identificador", team);
                    startActivity(intent);
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
            }
        });

        btnguadalajara.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The key here is not derived from the tile id; the id names a city, while the key
                // is a different name.
                team = "chivas";
                if(interstitialAd.a()){
                    interstitialAd.b();
                }else{
                    interstitialAd.a(new c_2.a_2().a());
                    Intent intent = new Intent(MainActivity.this, EntryActivity.class);
                    intent.putExtra("identificador", team);
                    startActivity(intent);
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
            }
        });

        btnhistoricos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tile id and the key differ, so renaming the view id does not change what
                // EntryActivity receives.
                team = "Clasicos";
                if(interstitialAd.a()){
                    interstitialAd.b();
                }else{
                    interstitialAd.a(new c_2.a_2().a());
                    Intent intent = new Intent(MainActivity.this, EntryActivity.class);
                    intent.putExtra("identificador", team);
                    startActivity(intent);
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
            }
        });

        btnfrasescracks1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // First of two quote tiles; its key differs from the second tile's key in more
                // than a numeric suffix.
                team = "Cracksfrases";
                if(interstitialAd.a()){
                    interstitialAd.b();
                }else{
                    interstitialAd.a(new c_2.a_2().a());
                    Intent intent = new Intent(MainActivity.this, EntryActivity.class);
                    intent.putExtra("identificador", team);
                    startActivity(intent);
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
            }
        });

        btnfrasescracks2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Second quote tile; its key is shaped differently from the first, singular and
                // lowercase with a 2 at the end.
                team = "crackfrases2";
                if(interstitialAd.a()){
                    interstitialAd.b();
                }else{
                    interstitialAd.a(new c_2.a_2().a());
                    Intent intent = new Intent(MainActivity.this, EntryActivity.class);
                    intent.putExtra("identificador", team);
                    startActivity(intent);
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
            }
        });

        btndybala.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trace: with the check false, team becomes this key, a new request is issued,
                // EntryActivity starts with this key and the log line is written.
                team = "Dybala";
                if(interstitialAd.a()){
                    interstitialAd.b();
                }else{
                    interstitialAd.a(new c_2.a_2().a());
                    Intent intent = new Intent(MainActivity.this, EntryActivity.class);
                    intent.putExtra("identificador", team);
                    startActivity(intent);
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
            }
        });

        btnGriezmann.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The key matches the tile id after the btn prefix, capital letter included.
                team = "Griezmann";
                if(interstitialAd.a()){
                    interstitialAd.b();
                }else{
                    interstitialAd.a(new c_2.a_2().a());
                    Intent intent = new Intent(MainActivity.this, EntryActivity.class);
                    intent.putExtra("identificador", team);
                    startActivity(intent);
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
            }
        });

        btnHazard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Lowercase key, although the tile id is capitalised.
                team = "hazard";
                if(interstitialAd.a()){
                    interstitialAd.b();
                }else{
                    interstitialAd.a(new c_2.a_2().a());
                    Intent intent = new Intent(MainActivity.this, EntryActivity.class);
                    intent.putExtra("identificador", team);
                    startActivity(intent);
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
            }
        });

        btnInter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Short lowercase key; any extra name or key change must be mirrored in both
                // routes, here and in the callback.
                team = "inter";
                if(interstitialAd.a()){
                    interstitialAd.b();
                }else{
                    interstitialAd.a(new c_2.a_2().a());
                    Intent intent = new Intent(MainActivity.this, EntryActivity.class);
                    intent.putExtra("identificador", team);
                    startActivity(intent);
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
            }
        });

        btnJuventus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The key is a short form, not the name in the tile id.
                team = "juve";
                if(interstitialAd.a()){
                    interstitialAd.b();
                }else{
                    interstitialAd.a(new c_2.a_2().a());
                    Intent intent = new Intent(MainActivity.this, EntryActivity.class);
                    intent.putExtra("identificador", team);
                    startActivity(intent);
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
            }
        });

        btnlazio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Capitalised key, the same word as in the tile id.
                team = "Lazio";
                if(interstitialAd.a()){
                    interstitialAd.b();
                }else{
                    interstitialAd.a(new c_2.a_2().a());
                    Intent intent = new Intent(MainActivity.this, EntryActivity.class);
                    intent.putExtra("identificador", team);
                    startActivity(intent);
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
            }
        });

        btnleicester.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tile id's word with its first letter capitalised.
                team = "Leicester";
                if(interstitialAd.a()){
                    interstitialAd.b();
                }else{
                    interstitialAd.a(new c_2.a_2().a());
                    Intent intent = new Intent(MainActivity.this, EntryActivity.class);
                    intent.putExtra("identificador", team);
                    startActivity(intent);
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
            }
        });

        btnliverpool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The lowercase word from the tile id, unchanged.
                team = "liverpool";
                if(interstitialAd.a()){
                    interstitialAd.b();
                }else{
                    interstitialAd.a(new c_2.a_2().a());
                    Intent intent = new Intent(MainActivity.this, EntryActivity.class);
                    intent.putExtra("identificador", team);
                    startActivity(intent);
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
            }
        });

        btnManchesterUnited.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Key and id share the same words and casing.
                team = "ManchesterUnited";
                if(interstitialAd.a()){
                    interstitialAd.b();
                }else{
                    interstitialAd.a(new c_2.a_2().a());
                    Intent intent = new Intent(MainActivity.this, EntryActivity.class);
                    intent.putExtra("identificador", team);
                    startActivity(intent);
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
            }
        });

        btnMbappe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trace: with the check true, b() is called and nothing more happens here. The
                // callback's a() later starts EntryActivity with this key, unless another tile has
                // overwritten team by then.
                team = "Mbappe";
                if(interstitialAd.a()){
                    interstitialAd.b();
                }else{
                    interstitialAd.a(new c_2.a_2().a());
                    Intent intent = new Intent(MainActivity.this, EntryActivity.class);
                    intent.putExtra("identificador", team);
                    startActivity(intent);
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
            }
        });

        BtnMessi1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // First of two tiles for the same player; this key has no suffix.
                team = "Messi";
                if(interstitialAd.a()){
                    interstitialAd.b();
                }else{
                    interstitialAd.a(new c_2.a_2().a());
                    Intent intent = new Intent(MainActivity.this, EntryActivity.class);
                    intent.putExtra("identificador", team);
                    startActivity(intent);
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
            }
        });

        btnMessi2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The second tile for this player sends a key ending in 3, not 2, so tile order
                // and key suffix do not line up.
                team = "Messi3";
                if(interstitialAd.a()){
                    interstitialAd.b();
                }else{
                    interstitialAd.a(new c_2.a_2().a());
                    Intent intent = new Intent(MainActivity.this, EntryActivity.class);
                    intent.putExtra("identificador", team);
                    startActivity(intent);
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
            }
        });

        btnacmilan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The key drops the prefix that the tile id carries.
                team = "Milan";
                if(interstitialAd.a()){
                    interstitialAd.b();
                }else{
                    interstitialAd.a(new c_2.a_2().a());
                    Intent intent = new Intent(MainActivity.this, EntryActivity.class);
                    intent.putExtra("identificador", team);
                    startActivity(intent);
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
            }
        });

        btnModric.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The key's spelling is taken as written, not as in the tile id.
                team = "Modrick";
                if(interstitialAd.a()){
                    interstitialAd.b();
                }else{
                    interstitialAd.a(new c_2.a_2().a());
                    Intent intent = new Intent(MainActivity.this, EntryActivity.class);
                    intent.putExtra("identificador", team);
                    startActivity(intent);
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
            }
        });

        btnsufrimiento.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The key is a different word from the one in the tile id.
                team = "Molestos";
                if(interstitialAd.a()){
                    interstitialAd.b();
                }else{
                    interstitialAd.a(new c_2.a_2().a());
                    Intent intent = new Intent(MainActivity.this, EntryActivity.class);
                    intent.putExtra("identificador", team);
                    startActivity(intent);
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
            }
        });

        btnmurinho.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The key matches the tile id's spelling with a capital first letter.
                team = "Murinho";
                if(interstitialAd.a()){
                    interstitialAd.b();
                }else{
                    interstitialAd.a(new c_2.a_2().a());
                    Intent intent = new Intent(MainActivity.this, EntryActivity.class);
                    intent.putExtra("identificador", team);
                    startActivity(intent);
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
            }
        });

        btnnacionalmontevideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Two words joined into one key, with capitals kept.
                team = "NacionalMontevideo";
                if(interstitialAd.a()){
                    interstitialAd.b();
                }else{
                    interstitialAd.a(new c_2.a_2().a());
                    Intent intent = new Intent(MainActivity.this, EntryActivity.class);
                    intent.putExtra("identificador", team);
                    startActivity(intent);
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
            }
        });

        btnNapoli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The key is not the word from the tile id.
                team = "Napoles";
                if(interstitialAd.a()){
                    interstitialAd.b();
                }else{
                    interstitialAd.a(new c_2.a_2().a());
                    Intent intent = new Intent(MainActivity.this, EntryActivity.class);
                    intent.putExtra("identificador", team);
                    startActivity(intent);
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
            }
        });

        btnNeymar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same word as the tile id, capitalised.
                team = "Neymar";
                if(interstitialAd.a()){
                    interstitialAd.b();
                }else{
                    interstitialAd.a(new c_2.a_2().a());
                    Intent intent = new Intent(MainActivity.this, EntryActivity.class);
                    intent.putExtra("identificador", team);
                    startActivity(intent);
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
            }
        });

        btnMarsella.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The key has an extra word before the one that appears in the tile id.
                team = "OlimpiqueMarsella";
                if(interstitialAd.a()){
                    interstitialAd.b();
                }else{
                    interstitialAd.a(new c_2.a_2().a());
                    Intent intent = new Intent(MainActivity.this, EntryActivity.class);
                    intent.putExtra("identificador", team);
                    startActivity(intent);
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
            }
        });

        btnParma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Lowercase key, although the tile id is capitalised.
                team = "parma";
                if(interstitialAd.a()){
                    interstitialAd.b();
                }else{
                    interstitialAd.a(new c_2.a_2().a());
                    Intent intent = new Intent(MainActivity.this, EntryActivity.class);
                    intent.putExtra("identificador", team);
                    startActivity(intent);
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
            }
        });

        btnpenarol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The lowercase key has no accent or special letters.
                team = "penarol";
                if(interstitialAd.a()){
                    interstitialAd.b();
                }else{
                    interstitialAd.a(new c_2.a_2().a());
                    Intent intent = new Intent(MainActivity.this, EntryActivity.class);
                    intent.putExtra("identificador", team);
                    startActivity(intent);
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
            }
        });

        btnoporto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tile id omits a leading letter that the capitalised key does not.
                team = "Porto";
                if(interstitialAd.a()){
                    interstitialAd.b();
                }else{
                    interstitialAd.a(new c_2.a_2().a());
                    Intent intent = new Intent(MainActivity.this, EntryActivity.class);
                    intent.putExtra("identificador", team);
                    startActivity(intent);
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
            }
        });

        btnpsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Short lowercase key, the same as the tile id's word.
                team = "psg";
                if(interstitialAd.a()){
                    interstitialAd.b();
                }else{
                    interstitialAd.a(new c_2.a_2().a());
                    Intent intent = new Intent(MainActivity.this, EntryActivity.class);
                    intent.putExtra("identificador", team);
                    startActivity(intent);
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
            }
        });

        btnRelMadrid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The key's wording differs from the tile id's, so the two cannot be derived from
                // each other.
                team = "Realmadrid";
                if(interstitialAd.a()){
                    interstitialAd.b();
                }else{
                    interstitialAd.a(new c_2.a_2().a());
                    Intent intent = new Intent(MainActivity.this, EntryActivity.class);
                    intent.putExtra("identificador", team);
                    startActivity(intent);
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
            }
        });

        btnriverplate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A shortened, capitalised form of the tile id's words.
                team = "River";
                if(interstitialAd.a()){
                    interstitialAd.b();
                }else{
                    interstitialAd.a(new c_2.a_2().a());
                    Intent intent = new Intent(MainActivity.this, EntryActivity.class);
                    intent.putExtra("identificador", team);
                    startActivity(intent);
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
            }
        });

        btnRoma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Lowercase form of the tile id's word.
                team = "roma";
                if(interstitialAd.a()){
                    interstitialAd.b();
                }else{
                    interstitialAd.a(new c_2.a_2().a());
                    Intent intent = new Intent(MainActivity.this, EntryActivity.class);
                    intent.putExtra("identificador", team);
                    startActivity(intent);
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
            }
        });

        btnCristiano1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // First of two tiles for the same player; the key uses a surname that is not the
                // one in the tile id.
                team = "Ronaldo";
                if(interstitialAd.a()){
                    interstitialAd.b();
                }else{
                    interstitialAd.a(new c_2.a_2().a());
                    Intent intent = new Intent(MainActivity.this, EntryActivity.class);
                    intent.putExtra("identificador", team);
                    startActivity(intent);
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
            }
        });

        btnCristiano2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Second tile for that player; the key adds 2 to the first tile's key.
                team = "Ronaldo2";
                if(interstitialAd.a()){
                    interstitialAd.b();
                }else{
                    interstitialAd.a(new c_2.a_2().a());
                    Intent intent = new Intent(MainActivity.this, EntryActivity.class);
                    intent.putExtra("identificador", team);
                    startActivity(intent);
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
            }
        });

        btnSalah.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Key and tile id share the word and casing.
                team = "Salah";
                if(interstitialAd.a()){
                    interstitialAd.b();
                }else{
                    interstitialAd.a(new c_2.a_2().a());
                    Intent intent = new Intent(MainActivity.this, EntryActivity.class);
                    intent.putExtra("identificador", team);
                    startActivity(intent);
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
            }
        });

        btnSchalke.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The key adds digits that are absent from the tile id.
                team = "schalke04";
                if(interstitialAd.a()){
                    interstitialAd.b();
                }else{
                    interstitialAd.a(new c_2.a_2().a());
                    Intent intent = new Intent(MainActivity.this, EntryActivity.class);
                    intent.putExtra("identificador", team);
                    startActivity(intent);
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
            }
        });

        btnsevilla.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The key capitalises the tile id's lowercase word.
                team = "Sevilla";
                if(interstitialAd.a()){
                    interstitialAd.b();
                }else{
                    interstitialAd.a(new c_2.a_2().a());
                    Intent intent = new Intent(MainActivity.this, EntryActivity.class);
                    intent.putExtra("identificador", team);
                    startActivity(intent);
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
            }
        });

        btnSuarez.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same word and casing as the tile id.
                team = "Suarez";
                if(interstitialAd.a()){
                    interstitialAd.b();
                }else{
                    interstitialAd.a(new c_2.a_2().a());
                    Intent intent = new Intent(MainActivity.this, EntryActivity.class);
                    intent.putExtra("identificador", team);
                    startActivity(intent);
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
            }
        });

        btnDirectores.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The key is a different word from the tile id.
                team = "tecnicos";
                if(interstitialAd.a()){
                    interstitialAd.b();
                }else{
                    interstitialAd.a(new c_2.a_2().a());
                    Intent intent = new Intent(MainActivity.this, EntryActivity.class);
                    intent.putExtra("identificador", team);
                    startActivity(intent);
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
            }
        });

        btntottenham.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The key's spelling differs from the tile id, and the key is the one sent.
                team = "tottemham";
                if(interstitialAd.a()){
                    interstitialAd.b();
                }else{
                    interstitialAd.a(new c_2.a_2().a());
                    Intent intent = new Intent(MainActivity.this, EntryActivity.class);
                    intent.putExtra("identificador", team);
                    startActivity(intent);
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
            }
        });

        // Store tile using the same store-app-first route as the others, for a different fixed
        // package.
        btnstickersamor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Written to the shared field and read immediately below; it is not needed after
                // this handler returns.
                targetPackage = "com.edensoftt.stickersamor";
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id="+targetPackage));
                    intent.setPackage("com.android.vending");
                    startActivity(intent);
                } catch (ActivityNotFoundException notFound) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id="+targetPackage)));
                }
            }
        });

        // Store tile; same pattern, another package id.
        btnmexicanos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                targetPackage = "com.edensoftt.mexicanos";
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id="+targetPackage));
                    intent.setPackage("com.android.vending");
                    startActivity(intent);
                } catch (ActivityNotFoundException notFound) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id="+targetPackage)));
                }
            }
        });

        // Store tile; same pattern, another package id.
        btncolombianos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                targetPackage = "com.edensoftt.stickerscolombianos";
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id="+targetPackage));
                    intent.setPackage("com.android.vending");
                    startActivity(intent);
                } catch (ActivityNotFoundException notFound) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id="+targetPackage)));
                }
            }
        });

        // Share tile: builds a plain-text ACTION_SEND and always goes through a chooser instead of
        // a fixed target.
        btncomparte.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // text/plain limits the chooser to apps that accept plain text shares.
                sendIntent.setType("text/plain");
                // Subject and body are hard-coded and do not depend on the app's locale resources.
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "App Stickers de Fútbol");
                sendIntent.putExtra(Intent.EXTRA_TEXT,"Descarga la App Stickers de Fútbol en este link: https://play.google.com/store/apps/details?id=com.edensoftt.stickersfutbol");

                // createChooser forces the picker every time, even if the user set a default app
                // for text shares; the string is the picker title.
                startActivity(Intent.createChooser(sendIntent, "Compartir vía"));
            }
        });

        // The only in-dialog control that closes the pop-up without leaving the app.
        dismissButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog object is kept, so a later show() would reuse the same instance.
                updateDialog.dismiss();
            }
        });

        // The dialog's other button sends the user to this app's own store listing instead of
        // closing the pop-up.
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same package id that btnvaloracion uses below.
                targetPackage = "com.edensoftt.stickersfutbol";
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id="+targetPackage));
                    intent.setPackage("com.android.vending");
                    startActivity(intent);
                } catch (ActivityNotFoundException notFound) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id="+targetPackage)));
                }
            }
        });

        // Store tile; same store-then-web route, another fixed package.
        btnstickeranita.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                targetPackage = "com.edensoftt.stickersanita";
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id="+targetPackage));
                    intent.setPackage("com.android.vending");
                    startActivity(intent);
                } catch (ActivityNotFoundException notFound) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id="+targetPackage)));
                }
            }
        });

        // Store tile; same store-then-web route, another fixed package.
        btnmybabybudget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                targetPackage = "com.edensoftt.mybabybudget";
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id="+targetPackage));
                    intent.setPackage("com.android.vending");
                    startActivity(intent);
                } catch (ActivityNotFoundException notFound) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id="+targetPackage)));
                }
            }
        });

        // Opens this app's own listing, the same target as the dialog's update button.
        btnvaloracion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                targetPackage = "com.edensoftt.stickersfutbol";
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id="+targetPackage));
                    intent.setPackage("com.android.vending");
                    startActivity(intent);
                } catch (ActivityNotFoundException notFound) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id="+targetPackage)));
                }
            }
        });

        isAppInstalled("com.whatsapp");

        // The deferred half of the team-tile flow. A tile whose check returned true calls b() and
        // stops; navigation happens here when a() runs.
        interstitialAd.a(new a_2() {
            @Override
            public void a() {
                // Reissues the request before leaving, so the next tap can take the deferred
                // branch again.
                interstitialAd.a(new c_2.a_2().a());
                Intent intent = new Intent(MainActivity.this, EntryActivity.class);
                // team is read at call time, not at tap time. Whatever tile was tapped last is the
                // one opened, and if no tile was tapped yet the extra is null.
                intent.putExtra("identificador", team);
                // Started from the callback, so this runs whatever the activity's state is when
                // a() is delivered.
                startActivity(intent);
            }

            // This and the three overrides below have empty bodies, so a() above is the only
            // override with any effect.
            @Override
            public void a(int i) {

            }

            @Override
            public void c() {

            }

            @Override
            public void d() {

            }

            @Override
            public void e() {

            }

        });

    }


    /**
     * Runs whenever the screen returns to the foreground, including after EntryActivity or an
     * external store or share app is closed.
     */
    @Override
    public void onResume() {
        // Required first by the Activity lifecycle contract; skipping it throws
        // SuperNotCalledException.
        super.onResume();
        interstitialAd.a();
    }

    /**
     * Compares versionName of the installed package with text read from the public store page. It
     * shows updateDialog only when both are known and differ, and the screen is still open.
     */
    private class VersionCheckTask extends AsyncTask<Void, String, String> {
        /**
         * Written on the background thread in doInBackground and read on the main thread in
         * onPostExecute. AsyncTask makes those writes visible there.
         */
        String installedVersion = null;

        /**
         * Both values are fetched off the main thread; the network fetch would block the UI, and
         * network access on the main thread is refused by the platform.
         */
        @Override
        protected String doInBackground(Void... voids) {
            try {
                // The flag 0 requests no extra package details; only versionName is needed.
                installedVersion = getApplicationContext().getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                // Reads the published version from the store page
                e.a.a_2 connection = e.a.c_2.a("https://play.google.com/store/apps/details?id=com.edensoftt.stickersfutbol&hl=en");
                connection.a(30000);
                connection.b("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6");
                connection.a("http://www.google.com");

                // The whole fetch-and-select chain runs here. Any exception from it or from
                // getPackageInfo above goes to the catch below.
                return connection.get().g(".IxB2fe .hAyfc:nth-child(4) .htlgb span").get(0).D();
            } catch (Exception exp) {
                // Failures only print a stack trace. The task then treats the store value as
                // unknown, and no dialog appears.
                exp.printStackTrace();
            }
            // Reached only after an exception; null tells onPostExecute to do nothing.
            return null;
        }

        /**
         * Runs on the main thread after onCreate has finished, so updateDialog is already built
         * when show() is called.
         */
        @Override
        protected void onPostExecute(String latestVersion) {
            super.onPostExecute(latestVersion);
            // A null or empty store value is treated as unknown and never triggers the dialog.
            if (latestVersion != null && !latestVersion.isEmpty()){
                // Any difference counts, not just a newer store value, and case is ignored, so abc
                // and ABC are equal. The finishing and destroyed checks stop show() on a window
                // that is going away, which would otherwise throw a BadTokenException.
                if(!installedVersion.equalsIgnoreCase(latestVersion) && !isFinishing() && !isDestroyed()){
                    // Shows the pop-up built in onCreate; it stays until dismissButton, the back
                    // key, or leaving through updateButton.
                    updateDialog.show();
                }
            }
        }
    }
}
