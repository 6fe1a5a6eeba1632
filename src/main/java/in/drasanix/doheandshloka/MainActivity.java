/*
 * Home screen that shows a grid of categories and opens TitleActivity for the one tapped. The
 * Intent for TitleActivity carries the Constant.bhajan key at that position and the label shown in
 * the cell. If an interstitial is ready it is shown first, and the screen opens only when the ad
 * closes. flag and intentTitle carry this pending navigation from the click handler to the ad
 * listener. The options menu offers sharing, rating, a disclaimer dialog and a list of store
 * links.
 */
package in.drasanix.doheandshloka;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class MainActivity extends AppCompatActivity {

    private GridView gridView;
    private Context context;
    private InterstitialAd mInterstitialAd;
    /**
     * -1 means no navigation is pending; 3 means intentTitle must be started once the interstitial
     * closes.
     */
    int flag = -1;
    /**
     * Kept as a field so the ad listener in initAdmobCode can start the same Intent later.
     */
    Intent intentTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The leading space separates the title text from the icon set on the next line.
        getSupportActionBar().setTitle(" " + getResources().getString(R.string.titleApp));
        getSupportActionBar().setIcon(R.mipmap.ic_launcher);
        context = getApplicationContext();
        gridView = findViewById(R.id.gridView);
        gridView.setAdapter(new MainScreenAdapter(this));

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View v,
                                    int position, long id) {
                intentTitle = new Intent(getApplicationContext(), TitleActivity.class);
                // The grid position indexes Constant.bhajan directly, so the order of the
                // bhajan_menu resource must match the five keys. A position of 5 or more would
                // throw ArrayIndexOutOfBoundsException.
                intentTitle.putExtra("god", Constant.bhajan[position]);
                // The adapter's getItem returns the cell label as a String, which is passed on as
                // the next screen's title.
                intentTitle.putExtra("actionBarTitle", (String) parent.getAdapter().getItem(position));
                // When an ad is ready, navigation is deferred to onAdClosed through flag 3.
                // Otherwise a new load is requested and TitleActivity starts at once.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    flag = 3;
                } else {
                    requestNewInterstitial();
                    flag = -1;
                    startActivity(intentTitle);
                }
            }
        });

        // mInterstitialAd is created here, after the click listener is attached; taps cannot be
        // handled until onCreate returns, so the listener never sees it null.
        initAdmobCode();
    }


    /**
     * Initializes Mobile Ads and loads the banner only when online. It then creates the
     * interstitial, attaches the close listener and starts the first load.
     */
    public void initAdmobCode() {
        MobileAds.initialize(getApplicationContext(), context.getString(R.string.app_id));
        AdView mAdView = findViewById(R.id.adView);
        if (isNetworkAvailable()) {
            mAdView.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        } else {
            mAdView.setVisibility(View.GONE);
        }
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(context.getString(R.string.minterstitialad_ad_unit_id_main));

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
                // The flag is reset before starting, so a later close with no pending tap does not
                // reopen the screen.
                if (flag == 3) {
                    flag = -1;
                    startActivity(intentTitle);
                }
            }
        });

        requestNewInterstitial();
    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * The ids are checked one after another. Branches that do not return (rate, more apps,
     * disclaimer) fall through the remaining checks and end at the final super call.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();
        // Shared by every store-link branch below.
        Intent goToMarket;
        //noinspection SimplifiableIfStatement
        if (id == R.id.action_share_app) {
            // The share text comes from a string resource, unlike the entry share in
            // DescriptionActivity.
            String msg = getResources().getString(R.string.share_msg);
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, msg);
            startActivity(Intent.createChooser(shareIntent, "Share via"));
            return true;
        }

        if (id == R.id.action_rate_app) {
            Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
            goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(goToMarket);

        }
        if (id == R.id.action_our_app) {
            // Opens a store search for the publisher instead of a single listing.
            Uri uri = Uri
                    .parse("market://search?q=pub:Sample Publisher");
            goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(goToMarket);
        }
        if (id == R.id.action_disclaimer) {
            // A null listener on the positive button means Ok only dismisses the dialog.
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
            builder.setTitle("Disclaimer");
            builder.setMessage(getResources().getString(R.string.discl));
            builder.setPositiveButton("Ok", null);
            builder.setIcon(R.mipmap.ic_launcher);
            builder.show();
        }

        // Each branch from here on opens one fixed store listing. Some return true and some return
        // the superclass result, but the store is opened in both cases.
        if (id == R.id.action_diwalicrackers) {
            Uri uri = Uri
                    .parse("market://details?id=in.examplepub.diwalicrackers");
            goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(goToMarket);
            return true;
        }
        if (id == R.id.action_dholioffline) {
            Uri uri = Uri
                    .parse("market://details?id=in.examplepub.dholioffline");
            goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(goToMarket);
            return true;
        }
        if (id == R.id.action_swachhbharatkairada) {
            Uri uri = Uri
                    .parse("market://details?id=in.examplepub.swachhbharatkairada");
            goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(goToMarket);
            return true;
        }
        if (id == R.id.action_aartibhajanchalisa) {
            Uri uri = Uri
                    .parse("market://details?id=in.examplepub.aartibhajanandchalisa");
            goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(goToMarket);
            return true;
        }
        if (id == R.id.action_doheaudio) {
            Uri uri = Uri
                    .parse("market://details?id=in.examplepub.kabirkedoheaudio");
            goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(goToMarket);
            return super.onOptionsItemSelected(item);
        }
        if (id == R.id.action_chanakyanitiaudio) {
            Uri uri = Uri
                    .parse("market://details?id=in.examplepub.chanakyanitiaudio");
            goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(goToMarket);
            return super.onOptionsItemSelected(item);
        }
        if (id == R.id.action_chanakyanitireadonly) {
            Uri uri = Uri
                    .parse("market://details?id=in.examplepub.chanakyanitihindienglish");
            goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(goToMarket);
            return true;
        }
        if (id == R.id.action_hanumanchalisa) {
            Uri uri = Uri
                    .parse("market://details?id=in.examplepub.hanumanchalisaaudiolyrics");
            goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(goToMarket);
            return true;
        }
        if (id == R.id.action_ramayansunderkand) {
            Uri uri = Uri
                    .parse("market://details?id=in.examplepub.ramayansunderkandhindi");
            goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(goToMarket);
            return true;
        }

        if (id == R.id.action_bhagavadgita) {
            Uri uri = Uri
                    .parse("market://details?id=in.examplepub.bhagavadgita");
            goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(goToMarket);
            return true;
        }

        if (id == R.id.action_rashtriyagaan) {
            Uri uri = Uri
                    .parse("market://details?id=in.examplepub.rashtriyagaan");
            goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(goToMarket);
            return super.onOptionsItemSelected(item);
        }

        if (id == R.id.action_gayatrimantra) {
            Uri uri = Uri
                    .parse("market://details?id=in.examplepub.gayatrimantraaudiolyrics");
            goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(goToMarket);
            return super.onOptionsItemSelected(item);
        }

        if (id == R.id.action_hindimuhavare) {
            Uri uri = Uri
                    .parse("market://details?id=in.examplepub.hindimuhavare");
            goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(goToMarket);
            return super.onOptionsItemSelected(item);
        }

        if (id == R.id.action_quotes_collection) {
            Uri uri = Uri
                    .parse("market://details?id=in.examplepub.quotescollection");
            goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(goToMarket);
            return super.onOptionsItemSelected(item);
        }
        if (id == R.id.action_omjaijagdishhareaarti) {
            Uri uri = Uri
                    .parse("market://details?id=in.examplepub.omjaijagdishhareaarti");
            goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(goToMarket);
            return super.onOptionsItemSelected(item);
        }
        if (id == R.id.action_exceltocontacts) {
            Uri uri = Uri
                    .parse("market://details?id=in.exampledev.exceltocontacts");
            goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(goToMarket);
            return super.onOptionsItemSelected(item);
        }
        if (id == R.id.action_smstoexcel) {
            Uri uri = Uri
                    .parse("market://details?id=in.examplepub.backupsmsinexcel");
            goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(goToMarket);
            return super.onOptionsItemSelected(item);
        }

        // Reached by unmatched ids and by the rate, more-apps and disclaimer branches above.
        return super.onOptionsItemSelected(item);

    }

    /**
     * Same test as in DescriptionActivity: online only if an active network exists and reports
     * connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


}
