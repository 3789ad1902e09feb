/*
 * Exercises the Lib helpers and the start-up fetches. It covers stored string and list
 * preferences, the file log and the alert dialog, and the home screen's behavior when key.json or
 * setting_new.json is missing or unreadable. It also checks that the Retrofit client returns
 * key.json's text untouched. activity() and tip() are shared with other tests.
 */
package gartevo.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import gartevo.com.lib.Lib;
import gartevo.com.model.DataTips;
import site.SiteServer;

@RunWith(RobolectricTestRunner.class)
public class LibTest extends SiteTest {

    /**
     * A bare AppCompatActivity, enough for Lib calls that need a Context or a dialog host.
     */
    static AppCompatActivity activity() {
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /**
     * Only title and link are set; the other fields stay null.
     */
    static DataTips tip(String title, String link) {
        DataTips tip = new DataTips();
        tip.setTitle(title);
        tip.setLinkUrl(link);
        return tip;
    }

    @Test
    public void storedValuesAndList() {
        AppCompatActivity activity = activity();
        Lib.WriteReference("showad", "false", activity);
        assertEquals("false", Lib.ReadReference("showad", activity));
        // Keys never written read back as null, not as an empty string.
        assertNull(Lib.ReadReference("never-written", activity));
        assertNull(Lib.ReadReferenceSet("never-written", activity));

        // The list is stored as one string under the key, and ConvertToList turns it back into
        // items in the same order.
        Lib.WriteListReference("fav_makedollars", Arrays.asList(tip("One", "https://content.example/one/"),
                tip("Two", "https://content.example/two/")), activity);
        List<DataTips> back = Lib.ConvertToList(Lib.ReadReference("fav_makedollars", activity));
        assertEquals(2, back.size());
        assertEquals("Two", back.get(1).getTitle());
        assertEquals("https://content.example/one/", back.get(0).getLinkUrl());
        // Takes no context, yet the stored list under fav_makedollars must be gone afterwards.
        Lib.RemoveListShare();
        assertNull(Lib.ReadReference("fav_makedollars", activity));
    }

    @Test
    public void fileLogAndDialog() {
        AppCompatActivity activity = activity();
        // Two lines are written, but ReadFileLog gives back only the first.
        Lib.WriteFileLog("first line\nsecond line", "log.txt", activity);
        assertEquals("first line", Lib.ReadFileLog("log.txt", activity));
        // A file never written gives null instead of throwing.
        assertNull(Lib.ReadFileLog("never-written.txt", activity));

        // The message goes into the dialog body and the second text onto its positive button.
        Lib.ShowDialog(activity, "Saved", "Close");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Saved", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals("Close", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void keysMissingStillAsksSettingsAndLoadsNoPage() throws Exception {
        // key.json now answers 404 although the site holds it.
        site.missing.add("/tipsmakedollars/key.json");
        MainActivity activity = launch();
        waitFor(() -> site.requested.contains("/tipsmakedollars/setting_new.json"));
        settle();
        // The root path is never requested: without keys no list page is fetched, and the spinner
        // stays up.
        assertFalse(site.requested.contains("/"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progressBardMain).getVisibility());
    }

    @Test
    public void settingsMissingLoadsListWithoutAds() throws Exception {
        // A 404 on settings must not stop the list from loading.
        site.missing.add("/tipsmakedollars/setting_new.json");
        MainActivity activity = launch();
        waitFor(() -> grid(activity).getCount() >= 3);
        // No banner view is added when settings are missing.
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.relativeLayout_Banner)).getChildCount());
    }

    @Test
    public void unreadableSettingsLoadListWithoutAdsAndTapOpensItem() throws Exception {
        // Text that is not JSON must be handled like a missing file.
        serve("tipsmakedollars/setting_new.json", "not json");
        MainActivity activity = launch();
        waitFor(() -> grid(activity).getCount() >= 3);
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.relativeLayout_Banner)).getChildCount());
        // Without settings, a tap still opens the article directly.
        DetailTest.assertOpens(DetailTest.tap(activity, 0), "Make money blogging");
    }

    @Test
    public void getKeySearchGivesRawText() throws Exception {
        // Passes the full address instead of a path under the base URL. The result must equal the
        // file's bytes decoded as UTF-8, so Call<String> gets the raw body.
        String text = apiclientcn.getClient().create(apiInterface.class)
                .GetKeySearch("https://content.example/tipsmakedollars/key.json").execute().body();
        assertEquals(new String(Files.readAllBytes(SiteServer.SITE.toPath().resolve("tipsmakedollars/key.json")),
                StandardCharsets.UTF_8), text);
    }
}
