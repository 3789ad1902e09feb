/*
 * Checks what setting_new.json controls at start-up. A newer VersionApp opens an alert that Back
 * cannot dismiss and whose button opens the store listing. An older version shows no alert, while
 * the banner, interstitial and rewarded units come from the settings. A banner flag of 0 adds no
 * banner.
 */
package gartevo.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import gartevo.com.lib.Admod;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends SiteTest {

    @Test
    public void newerVersionShowsForceUpdateAlert() throws Exception {
        change("setting_new.json", "VersionApp", "1.1");
        MainActivity activity = launch();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.update_app),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Back must leave the dialog showing, so the update cannot be skipped this way.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the click before reading the started intent.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=gartevo.com", intent.getDataString());
    }

    @Test
    public void settingsGiveBannerInterstitialAndRewardedVideo() throws Exception {
        // older than the installed 1.0, though it has more digits
        change("setting_new.json", "VersionApp", "0.9.9");
        MainActivity activity = launch();
        ViewGroup banner = activity.findViewById(R.id.relativeLayout_Banner);
        waitFor(() -> banner.getChildCount() > 0);
        // The ad unit ids come from the settings file as served.
        assertEquals("ca-app-pub-0000000000000000/1111111111", ((AdView) banner.getChildAt(0)).getAdUnitId());
        assertEquals("ca-app-pub-0000000000000000/2222222222", Admod.mInterstitialAd.getAdUnitId());
        // No rewarded video is loaded in the test, so showRewardedVideo reports false.
        assertFalse(Admod.showRewardedVideo());
        // No update alert appears for the older version.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void bannerFlagZeroAddsNoBanner() throws Exception {
        // A full body is served because IsShowBanerAdmob must be the number 0, and change() writes
        // only strings.
        serve("tipsmakedollars/setting_new.json", "{\"Admob\":{\"idIntertital\":\"i\",\"idRewared\":\"r\",\"idapp\":\"a\"},"
                + "\"IsShowBanerAdmob\":0,\"VersionApp\":\"1.0\",\"IsFirstShowAd\":\"admob\"}");
        MainActivity activity = launch();
        // Seeing the interstitial id i proves these settings were applied before the banner's
        // absence is checked.
        waitFor(() -> Admod.mInterstitialAd != null && "i".equals(Admod.mInterstitialAd.getAdUnitId()));
        settle();
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.relativeLayout_Banner)).getChildCount());
    }
}
