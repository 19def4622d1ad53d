/*
 * Checks the video-on-demand page after a stored login: its categories and the titles in each, the
 * tip shown when the title list fails to load, and what choosing a title does. It also checks the
 * path from Libtvcar.start to the player's current media item. The tests that need titles wait
 * with until for VodLoader.vodChannels before they look at the grid.
 */
package org.welbenix.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.AdapterView;

import com.rmdigital.p2ultrav8.R;

import fragment.VodFragment;

import io.binstream.libtvcar.Libtvcar;


import loader.HistoryManager;
import loader.VodLoader;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class VodTest extends SparkTest {
    private static String item(AdapterView<?> list, int position) {
        // String.valueOf gives the adapter item's toString, which the tests compare with title
        // text.
        return String.valueOf(list.getAdapter().getItem(position));
    }

    private Spark signedInWithTitles() throws Exception {
        startSignedIn("demo", "demo123");
        assertTrue(until(() -> VodLoader.vodChannels != null));
        return spark;
    }

    @Test
    public void vodPageShowsTitlesAndACategorysTitles() throws Exception {
        signedInWithTitles();
        assertEquals(View.VISIBLE, spark.rbVod.getVisibility());
        // There are two categories; the first one starts selected, and its two titles fill the
        // grid.
        assertEquals(2, VodFragment.categoryView.getAdapter().getCount());
        assertEquals("The Long Road", item(spark.vodFragment.vodGrid, 0));
        assertEquals(2, spark.vodFragment.vodGrid.getAdapter().getCount());
        // Clicking position 1 switches the grid to the second category's titles.
        VodFragment.categoryView.performItemClick(null, 1, 1);
        assertEquals("Space Story", item(spark.vodFragment.vodGrid, 0));
    }

    @Test
    public void failedVodRequestShowsItsTip() throws Exception {
        storeLogin("demo", "demo123");
        // Without vod.json, the portal server answers 404 and the program shows the
        // vod_list_failed toast.
        start(portalWithout("vod.json"));
        assertTrue(until(() -> spark.getString(R.string.vod_list_failed).equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void choosingTitleStopsAtSignatureCheck() throws Exception {
        signedInWithTitles();
        spark.vodFragment.vodGrid.performItemClick(null, 0, 0);
        until(() -> true);
        // Choosing a title records one VOD history item and shows the play layout, while the
        // program name view stays empty.
        assertEquals(1, HistoryManager.vodHistory.items.size());
        assertEquals(View.VISIBLE, spark.playLayout.getVisibility());
        assertEquals("", spark.programNameView.getText().toString());
    }

    @Test
    public void behindTheCheckTheVodEngineEndsWithExoPlayerPlayingItsAddress() throws Exception {
        signedInWithTitles();
        // The play type is set to e, then Libtvcar.start is called directly with a media address
        // served by the portal server.
        spark.playType = Constants.PlayType.e;
        String address = portal.url() + "/media/news.m3u8";
        Libtvcar.start(address);
        assertTrue(until(() -> Spark.player.getCurrentMediaItem() != null
                && address.equals(Spark.player.getCurrentMediaItem().localConfiguration.uri.toString())));
        assertEquals(View.VISIBLE, spark.downloadLayout.getVisibility());
        // The download rate shows the text formatRate gives for 0.
        assertEquals(util.AppUtils.formatRate(0), spark.downloadRateView.getText().toString());
    }
}
