/*
 * Drives the step from the home grid to the article screen. tap clicks a cell and catches the
 * intent MainActivity starts, assertOpens checks that intent, and openDetail turns it into a
 * running DetailActivity. The tests cover the AdMob path, where a tap opens the item at once and
 * again when the interstitial closes. They also cover the detail screen's title, body, inline and
 * header images, its Up button, a linked article that no longer exists, and the action bar hiding
 * on scroll.
 */
package gartevo.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.ActionBar;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import gartevo.com.lib.Admod;
import gartevo.com.model.DataTips;

@RunWith(RobolectricTestRunner.class)
public class DetailTest extends SiteTest {

    /** Taps the grid's cell at position and gives the intent it started, or null. */
    static Intent tap(MainActivity activity, int position) {
        // A null view is enough for the grid's click listener here; the position doubles as the
        // row id.
        grid(activity).performItemClick(null, position, position);
        // Robolectric records started activities instead of running them; this takes the oldest
        // recorded one not yet taken.
        return shadowOf(activity).getNextStartedActivity();
    }

    static void assertOpens(Intent intent, String title) {
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(title, ((DataTips) intent.getSerializableExtra("DataLink")).getTitle());
        // Every tap in these tests is expected to carry an empty NameUrl.
        assertEquals("", intent.getStringExtra("NameUrl"));
    }

    /** DetailActivity as a tap on the home list's cell at position starts it, ads not first. */
    DetailActivity openDetail(int position) throws Exception {
        // Changed before launch so that the settings MainActivity fetches already hold the value.
        change("setting_new.json", "IsFirstShowAd", "none");
        MainActivity main = launch();
        waitFor(() -> grid(main).getCount() > position);
        Intent intent = tap(main, position);
        assertOpens(intent, item(main, position).getTitle());
        // Robolectric never starts the recorded activity itself, so the test builds it from the
        // intent.
        return Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
    }

    @Test
    public void withAdmobTapOpensItemWhenNoAdAndAgainWhenInterstitialCloses() throws Exception {
        MainActivity activity = launch();
        waitFor(() -> grid(activity).getCount() >= 3);
        assertOpens(tap(activity, 2), "Apps that pay you");

        // Calls the listener the app set on the interstitial by hand, as closing the ad would. The
        // next recorded intent must open the same item again.
        Admod.mInterstitialAd.getAdListener().onAdClosed();
        assertOpens(shadowOf(activity).getNextStartedActivity(), "Apps that pay you");
    }

    @Test
    public void detailShowsTitleImageAndBody() throws Exception {
        DetailActivity detail = openDetail(0);
        assertEquals("Make money blogging", detail.getSupportActionBar().getTitle().toString());
        TextView body = detail.findViewById(R.id.html_text);
        // The body comes from a later fetch of the article page, and the assertion below expects
        // the share text to be left out of it.
        waitFor(() -> body.getText().toString().contains("Pick a narrow topic"));
        assertFalse(body.getText().toString().contains("Share this"));
        // The inline picture is fetched by HtmlHttpImageGetter, so this request proves the body's
        // img tag was turned into a download.
        waitFor(() -> site.requested.contains("/images/inline.png"));
        waitFor(() -> ((ImageView) detail.findViewById(R.id.imgdetail)).getDrawable() != null);

        // Up in the action bar must finish the screen.
        shadowOf(detail).clickMenuItem(android.R.id.home);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void missingArticleStillLoadsHeaderImage() throws Exception {
        // The overlay list has one post whose link leads to a path no folder holds, so SiteServer
        // answers 404. A thumb-link image placed before the heading still gives the item a header
        // picture.
        serve("rules/index.html", "<main class=\"site-main\">" + HomeListTest.article("https://content.example/gone/", "<p>x</p>")
                .replace("<h2", "<a class=\"thumb-link\"><img src=\"/images/apps.png\"></a><h2") + "</main>");
        change("key.json", "httpcurrent", "https://content.example/rules");
        DetailActivity detail = openDetail(0);
        // Waits for the failed article fetch before judging the header image and the empty body.
        waitFor(() -> site.requested.contains("/gone/"));
        waitFor(() -> ((ImageView) detail.findViewById(R.id.imgdetail)).getDrawable() != null);
        assertEquals("", ((TextView) detail.findViewById(R.id.html_text)).getText().toString());
    }

    @Test
    public void actionBarHidesAfter150pxDownAndReturnsAtTop() throws Exception {
        DetailActivity detail = openDetail(0);
        NestedScrollView scroll = detail.findViewById(R.id.nestscroll);
        // Makes the content tall enough to scroll past 160; settle lets layout run before
        // scrolling.
        scroll.getChildAt(0).setMinimumHeight(5000);
        settle();
        ActionBar bar = detail.getSupportActionBar();
        // Two steps up to 120 stay under the 150 threshold, so the bar still shows.
        scroll.scrollTo(0, 60);
        scroll.scrollTo(0, 120);
        assertTrue(bar.isShowing());
        scroll.scrollTo(0, 160);
        assertFalse(bar.isShowing());
        // Back at the top the bar returns, possibly animated, hence the wait instead of an assert.
        scroll.scrollTo(0, 0);
        waitFor(bar::isShowing);
    }
}
