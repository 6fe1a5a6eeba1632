/*
 * Shows one text entry from a string array passed in the launching Intent, and lets the reader
 * step back and forward through that array with two buttons. The current position lives in
 * indexSelected. It comes from the "selIndex" extra on first creation or from saved state on
 * recreation, and onSaveInstanceState writes it back as a string. A banner ad is requested only
 * when a connected network exists. An interstitial is offered whenever a button press leaves the
 * index on a multiple of three, and it is reloaded each time it closes. The share menu sends the
 * entry currently on screen.
 */
package in.drasanix.doheandshloka;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class DescriptionActivity extends AppCompatActivity {

    Item item = new Item();
    /**
     * Position in array of the entry on screen; the button handlers keep it between 0 and
     * array.length - 1.
     */
    private int indexSelected;
    private String[] array;
    private Context context;
    private String value;
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_description);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Keeps the display awake while an entry is being read; onDestroy clears the flag again.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        context = getApplicationContext();

        MobileAds.initialize(getApplicationContext(), context.getString(R.string.app_id));
        AdView mAdView = findViewById(R.id.adView);
        // When offline the banner is hidden instead of requested, so no empty ad space is left in
        // the layout.
        if (isNetworkAvailable()) {
            mAdView.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        } else {
            mAdView.setVisibility(View.GONE);
        }

        // After a rotation or other recreation the index comes from the string saved in
        // onSaveInstanceState, so the reader stays on the same entry. Otherwise it comes from the
        // "selIndex" extra, which is also a string. A non-numeric string makes parseInt throw
        // NumberFormatException.
        if (savedInstanceState != null) {
            String sNumber = (String) savedInstanceState.getCharSequence("indexSelected");
            indexSelected = Integer.parseInt(sNumber);
        } else {
            String sNumber = getIntent().getExtras().getString("selIndex");
            indexSelected = Integer.parseInt(sNumber);
        }

        // The array and title are read from the launching Intent on every creation; only the index
        // is kept in saved state.
        array = getIntent().getExtras().getStringArray("array");
        String god = getIntent().getExtras().getString("god");
        getSupportActionBar().setTitle(god);

        // value holds the entry shown at creation; later navigation updates the TextView but not
        // this field.
        value = array[indexSelected];
        Log.d("ak1", "Selected" + value);

        final TextView textViewShowDescription = findViewById(R.id.textViewShowDescription);
        // Lets long entries scroll inside the TextView itself.
        textViewShowDescription.setMovementMethod(new ScrollingMovementMethod());
        textViewShowDescription.setText(value);

        ImageButton imageButtonBack = findViewById(R.id.imageButtonBack);
        ImageButton imageButtonNext = findViewById(R.id.imageButtonNext);
        imageButtonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At the first entry only a toast appears and the index stays at 0.
                if (indexSelected == 0) {
                    Toast.makeText(context, "Reached at first.", Toast.LENGTH_SHORT).show();
                } else {
                    indexSelected = indexSelected - 1;
                    textViewShowDescription.setText(array[indexSelected]);
                }
                // The check uses the index after any move, including a press that did not move.
                // For example, pressing back at 0 leaves the index at 0, and 0 % 3 is 0, so an ad
                // is offered on each such press.
                if((indexSelected%3)==0) {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        requestNewInterstitial();
                    }
                }
            }
        });

        imageButtonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The last valid index is length - 1; for example, with 10 entries a press at
                // index 9 shows the toast instead of moving.
                if (array.length == (indexSelected + 1)) {
                    Toast.makeText(context, "Reached at End.", Toast.LENGTH_SHORT).show();
                } else {
                    indexSelected = indexSelected + 1;
                    textViewShowDescription.setText(array[indexSelected]);
                }
                // For example, moving from 2 to 3 shows the interstitial if one has finished
                // loading. Otherwise a new load starts and nothing is shown this time.
                if((indexSelected%3)==0) {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        requestNewInterstitial();
                    }
                }
            }
        });

        // Create the InterstitialAd and set the adUnitId.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(context.getString(R.string.minterstitialad_ad_unit_id_main));

        // Reloading on close means a later multiple-of-three step can show another ad.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });
        requestNewInterstitial();

    }


    /**
     * Builds a default request and starts loading. isLoaded turns true only after loading
     * finishes, so a press soon after may find no ad ready.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * True only when there is an active network that also reports itself connected; a null active
     * network counts as offline.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_details, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_share_content) {
            // Plain-text share through the system chooser.
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            // Uses indexSelected rather than value, so the text shared is the entry on screen
            // after any navigation, followed by a fixed store link.
            shareIntent.putExtra(Intent.EXTRA_TEXT, "" +
                    array[indexSelected] +
                    "\n Shared From App : https://play.google.com/store/apps/details?id=in.examplepub.doheandshloka");
            startActivity(Intent.createChooser(shareIntent, "Share via"));
        }

        // Returns true for every item, so no selection reaches the superclass handler.
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved as a string so the parseInt in onCreate reads it back the same way as the Intent
        // extra.
        outState.putCharSequence("indexSelected", String.valueOf(indexSelected));
    }

}
