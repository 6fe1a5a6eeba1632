/*
 * Robolectric tests drive the app along its real path: grid in MainActivity, then the list in
 * TitleActivity, then the reader in DescriptionActivity, plus the main menu's actions. Each screen
 * is built from the Intent the previous screen started, so the extras under test are the ones the
 * app really passes. A tile tap with a loaded interstitial only shows the ad; the ad's close
 * callback is posted to the main looper, and idling that looper runs it and starts the category.
 * Started activities are read back from the shadow, which hands each Intent out once.
 */
package in.drasanix.doheandshloka;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Shared by the helpers and tests for resources and for the connectivity service.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private MainActivity startMain() {
        // setup() takes the activity through create, start and resume, so views and menu are ready
        // to use.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void goOffline() {
        // A null active network makes a later interstitial load report not loaded; the offline
        // test calls this before startMain.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    private static void clickTile(MainActivity main, int position) {
        GridView grid = main.findViewById(R.id.gridView);
        // The position doubles as the row id.
        grid.performItemClick(grid.getChildAt(position), position, position);
    }

    /** Taps a tile, lets a shown interstitial close, and returns what the grid started. */
    private Intent tapTile(MainActivity main, int position) {
        clickTile(main, position);
        // Runs posted tasks, among them the interstitial's posted onAdClosed, which is when the
        // grid starts the category after an ad.
        shadowOf(Looper.getMainLooper()).idle();
        // Returns null when nothing was started.
        return shadowOf(main).getNextStartedActivity();
    }

    private Intent tapEntry(int tile, int entry) {
        // The list screen gets exactly the extras the grid put on its Intent.
        TitleActivity title = Robolectric.buildActivity(TitleActivity.class, tapTile(startMain(), tile)).setup().get();
        ListView list = title.findViewById(R.id.listView);
        shadowOf(list).performItemClick(entry);
        return shadowOf(title).getNextStartedActivity();
    }

    private ActivityController<DescriptionActivity> openEntry(int tile, int entry) {
        // Returns the controller, not the activity, so a test can recreate it.
        return Robolectric.buildActivity(DescriptionActivity.class, tapEntry(tile, entry)).setup();
    }

    private Intent clickMain(int id) {
        MainActivity main = startMain();
        // Dispatches the item as if it were chosen from the options menu.
        shadowOf(main).clickMenuItem(id);
        return shadowOf(main).getNextStartedActivity();
    }

    private static String text(DescriptionActivity description) {
        return ((TextView) description.findViewById(R.id.textViewShowDescription)).getText().toString();
    }

    @Test
    public void startShowsTitledGridOfCategoriesAndBanner() {
        MainActivity main = startMain();
        assertEquals(" Dohe and Shloka", main.getSupportActionBar().getTitle());
        GridView grid = main.findViewById(R.id.gridView);
        // Tiles run in this order, which the other tests rely on: 0 Kabir, 1 Rahim, 2 Tulsi, 3
        // Surdas, 4 Shloka.
        assertEquals(5, grid.getChildCount());
        View tile = grid.getChildAt(4);
        assertEquals("Shloka", ((TextView) tile.findViewById(R.id.grid_item_label)).getText().toString());
        ImageView icon = tile.findViewById(R.id.grid_item_image);
        // Compares the resource the icon was made from, not the pixels.
        assertEquals(R.drawable.shloka, shadowOf(icon.getDrawable()).getCreatedFromResId());
        TextView banner = main.findViewById(R.id.adView);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The banner says "Ad" only once loadAd has run on it.
        assertEquals("Ad", banner.getText().toString());
    }

    @Test
    public void loadedInterstitialOpensCategoryOnceAfterItCloses() {
        MainActivity main = startMain();
        clickTile(main, 1);
        // The ad is showing and its close is still queued, so no category has started yet.
        assertNull(shadowOf(main).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        Intent title = shadowOf(main).getNextStartedActivity();
        assertEquals(TitleActivity.class.getName(), title.getComponent().getClassName());
        assertEquals("rahim", title.getStringExtra("god"));
        assertEquals("Rahim Ke Dohe", title.getStringExtra("actionBarTitle"));
        // A second empty read proves the category started only once.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void offlineHidesBannerAndOpensCategoryAtOnce() {
        goOffline();
        MainActivity main = startMain();
        assertEquals(View.GONE, main.findViewById(R.id.adView).getVisibility());
        clickTile(main, 3);
        // With no loaded ad the tap starts the category without idling the looper.
        assertEquals("surdas", shadowOf(main).getNextStartedActivity().getStringExtra("god"));
    }

    @Test
    public void categoryListOpensTappedEntry() {
        TitleActivity title = Robolectric.buildActivity(TitleActivity.class, tapTile(startMain(), 4)).setup().get();
        assertEquals("Shloka", title.getSupportActionBar().getTitle());
        String[] shloka = app.getResources().getStringArray(R.array.shloka);
        ListView list = title.findViewById(R.id.listView);
        // One row per entry of the shloka array.
        assertEquals(shloka.length, list.getAdapter().getCount());
        shadowOf(list).performItemClick(2);
        Intent description = shadowOf(title).getNextStartedActivity();
        assertEquals(DescriptionActivity.class.getName(), description.getComponent().getClassName());
        // The third row arrives as the string "2".
        assertEquals("2", description.getStringExtra("selIndex"));
        assertArrayEquals(shloka, description.getStringArrayExtra("array"));
        // "god" now carries the title shown on the list screen.
        assertEquals("Shloka", description.getStringExtra("god"));
    }

    @Test
    public void readingScreenPagesAndKeepsScreenOn() {
        String[] kabir = app.getResources().getStringArray(R.array.kabirDohe);
        DescriptionActivity description = openEntry(0, 1).get();
        assertEquals("Kabir Ke Dohe", description.getSupportActionBar().getTitle());
        assertEquals(kabir[1], text(description));
        // The reading screen must keep the display awake.
        assertTrue((description.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        description.findViewById(R.id.imageButtonNext).performClick();
        assertEquals(kabir[2], text(description));
        description.findViewById(R.id.imageButtonBack).performClick();
        assertEquals(kabir[1], text(description));
    }

    @Test
    public void pagingStopsAtBothEndsWithToast() {
        String[] rahim = app.getResources().getStringArray(R.array.rahimDohe);
        DescriptionActivity description = openEntry(1, 0).get();
        // Going back from the first entry stays on it and toasts.
        description.findViewById(R.id.imageButtonBack).performClick();
        assertEquals(rahim[0], text(description));
        assertEquals("Reached at first.", ShadowToast.getTextOfLatestToast());
        // Starting at entry 0, length−1 taps reach the last entry and one more tap hits the end.
        // With three entries the taps go 0→1→2, and the third tap stays on 2 and toasts.
        for (int i = 0; i < rahim.length; i++) {
            description.findViewById(R.id.imageButtonNext).performClick();
        }
        assertEquals(rahim[rahim.length - 1], text(description));
        assertEquals("Reached at End.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void positionSurvivesRecreation() {
        String[] tulsi = app.getResources().getStringArray(R.array.tulsiDohe);
        ActivityController<DescriptionActivity> controller = openEntry(2, 0);
        controller.get().findViewById(R.id.imageButtonNext).performClick();
        // Destroys the activity and builds it again from saved state; entry 1 must still be shown.
        controller.recreate();
        assertEquals(tulsi[1], text(controller.get()));
    }

    @Test
    public void shareEntrySharesTheEntryOnScreen() {
        String[] kabir = app.getResources().getStringArray(R.array.kabirDohe);
        DescriptionActivity description = openEntry(0, 0).get();
        description.findViewById(R.id.imageButtonNext).performClick();
        shadowOf(description).clickMenuItem(R.id.action_share_content);
        Intent chooser = shadowOf(description).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send Intent in EXTRA_INTENT; its text is what gets shared.
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // The shared text starts with the entry on screen and then carries a store link.
        assertTrue(shared.startsWith(kabir[1]));
        assertTrue(shared.contains("https://play.google.com/store/apps/details?id="));
    }

    @Test
    public void shareAppSendsShareMessage() {
        Intent chooser = clickMain(R.id.action_share_app);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(app.getString(R.string.share_msg), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateAppOpensOwnStorePage() {
        Intent rate = clickMain(R.id.action_rate_app);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The rate page uses the app's own package id.
        assertEquals("market://details?id=in.drasanix.doheandshloka", rate.getDataString());
    }

    @Test
    public void moreAppsOpensPublisherSearch() {
        assertEquals("market://search?q=pub:Sample Publisher", clickMain(R.id.action_our_app).getDataString());
    }

    @Test
    public void disclaimerShowsDialogThatOkCloses() {
        shadowOf(startMain()).clickMenuItem(R.id.action_disclaimer);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.discl),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the dismissal queued by the button click finish.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void otherAppsOpenTheirOwnStorePages() {
        int[] ids = {R.id.action_diwalicrackers, R.id.action_dholioffline, R.id.action_swachhbharatkairada,
                R.id.action_aartibhajanchalisa, R.id.action_doheaudio, R.id.action_chanakyanitiaudio,
                R.id.action_chanakyanitireadonly, R.id.action_hanumanchalisa, R.id.action_ramayansunderkand,
                R.id.action_bhagavadgita, R.id.action_rashtriyagaan, R.id.action_gayatrimantra,
                R.id.action_hindimuhavare, R.id.action_quotes_collection, R.id.action_omjaijagdishhareaarti,
                R.id.action_exceltocontacts, R.id.action_smstoexcel};
        Set<String> pages = new HashSet<>();
        for (int id : ids) {
            String page = clickMain(id).getDataString();
            assertTrue(page.startsWith("market://details?id="));
            pages.add(page);
        }
        // Equal sizes show that every item opens a different store page.
        assertEquals(ids.length, pages.size());
    }

    @Test
    public void itemsListMapsNamesIgnoringCaseElseNull() {
        int[] arrays = {R.array.kabirDohe, R.array.rahimDohe, R.array.tulsiDohe, R.array.surdasDohe, R.array.shloka};
        for (int i = 0; i < arrays.length; i++) {
            // The i-th name in Constant.bhajan maps to the i-th array; upper-casing it checks that
            // the lookup ignores case.
            assertArrayEquals(app.getResources().getStringArray(arrays[i]),
                    Item.getItemsList(app, Constant.bhajan[i].toUpperCase()));
        }
        // An unknown name and a null name both give null.
        assertNull(Item.getItemsList(app, "mirabai"));
        assertNull(Item.getItemsList(app, null));
        Item item = new Item();
        item.setsTitle("Doha ");
        item.setsType("Kabir");
        // getString joins title and type with nothing between them: "Doha " + "Kabir" gives "Doha
        // Kabir".
        assertEquals("Doha Kabir", item.getString());
    }
}
