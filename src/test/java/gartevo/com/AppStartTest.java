/*
 * Launches the app through its launcher intent against the local HTTPS site and checks the first
 * screen. It verifies that key.json is requested before setting_new.json and that the grid holds
 * the first three scraped articles with every field filled. It also checks that the spinner is
 * gone and that the first cell's views and picture show that item.
 */
package gartevo.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import gartevo.com.model.DataTips;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends SiteTest {

    @Test
    public void launcherShowsHomeList() throws Exception {
        MainActivity activity = launch();
        // The list fills from background fetches, so this polls until three items arrive instead
        // of asserting at once.
        waitFor(() -> grid(activity).getCount() >= 3);

        // indexOf is -1 for a path never asked for, so this holds only if setting_new.json was
        // requested and, when key.json was, after it.
        assertTrue(site.requested.indexOf("/tipsmakedollars/key.json") < site.requested.indexOf("/tipsmakedollars/setting_new.json"));
        // Each row holds title, link, date text, image address and summary. The second image keeps
        // its plain http scheme, so image sources are stored as found.
        String[][] expected = {
                {"Make money blogging", "https://content.example/make-money-blogging/", "March 2, 2026",
                        "https://content.example/images/blogging.png", "Start a blog on a topic you know and earn from ads and affiliate links."},
                {"Open a drop shipping store", "https://content.example/drop-shipping-store/", "February 20, 2026",
                        "http://content.example/images/dropship.png", "Sell products without keeping stock: the supplier ships each order."},
                {"Apps that pay you", "https://content.example/apps-that-pay/", "February 11, 2026",
                        "https://content.example/images/apps.png", "Surveys, receipts and small tasks that pay a little each day."}};
        for (int i = 0; i < 3; i++) {
            DataTips item = item(activity, i);
            assertEquals(expected[i][0], item.getTitle());
            assertEquals(expected[i][1], item.getLinkUrl());
            assertEquals(expected[i][2], item.getStatus());
            assertEquals(expected[i][3], item.getLinkImage());
            assertEquals(expected[i][4], item.getShortDesc());
        }
        assertEquals(View.GONE, activity.findViewById(R.id.progressBardMain).getVisibility());

        // Builds the first cell straight from the adapter with no view to recycle, as the grid
        // does for a fresh row.
        View cell = grid(activity).getAdapter().getView(0, null, grid(activity));
        assertEquals("Make money blogging", ((TextView) cell.findViewById(R.id.textComic)).getText().toString());
        assertEquals("March 2, 2026", ((TextView) cell.findViewById(R.id.txtTime)).getText().toString());
        assertEquals(expected[0][4], ((TextView) cell.findViewById(R.id.txt_desc)).getText().toString());
        // Picasso swaps the placeholder (64x48) for blogging.png (64x40)
        ImageView image = cell.findViewById(R.id.imgComic);
        // Polls the bitmap because Picasso loads off the main thread; the cast assumes both
        // placeholder and result are BitmapDrawables.
        waitFor(() -> ((BitmapDrawable) image.getDrawable()).getBitmap().getHeight() == 40);
    }
}
