/*
 * Checks how the home grid is filled from the scraped site. An empty page shows the search layout,
 * and scrolling appends pages until one adds nothing. A drawer item reloads a category and
 * restarts paging, items reach the list only on the UI thread, and key.json's root, link-prefix
 * and search settings change what is read. Tests build list pages with article() and replace site
 * files through serve or change before launching.
 */
package gartevo.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import gartevo.com.model.DataTips;

@RunWith(RobolectricTestRunner.class)
public class HomeListTest extends SiteTest {

    /**
     * Builds one post as the list pages lay it out: the link text repeats the href, and the
     * summary is inserted unchanged. An empty summary therefore gives a post with no paragraph.
     */
    static String article(String href, String summary) {
        return "<article class=\"post\"><h2 class=\"entry-title\"><a href=\"" + href + "\">" + href + "</a></h2>"
                + "<div class=\"entry-summary\">" + summary + "</div></article>";
    }

    /** The page's articles once the first fetch is done and paging has stopped. */
    static MainActivity loaded(int count) throws Exception {
        MainActivity activity = launch();
        // Both conditions are needed: the spinner hides after the first fetch, but later pages may
        // still be appending.
        waitFor(() -> activity.findViewById(R.id.progressBardMain).getVisibility() == View.GONE
                && grid(activity).getCount() == count);
        // Waits out any further page request, then confirms the count did not grow.
        settle();
        assertEquals(count, grid(activity).getCount());
        return activity;
    }

    /** Draws frames, as the phone does, until the drawer's slide ends open or closed. */
    static void waitForDrawer(DrawerLayout drawer, boolean open) throws Exception {
        waitFor(() -> {
            drawer.computeScroll();
            return drawer.isDrawerOpen(GravityCompat.START) == open;
        });
    }

    @Test
    public void emptyPageShowsSearchView() throws Exception {
        // An empty site-main container yields zero posts.
        serve("index.html", "<main class=\"site-main\"></main>");
        MainActivity activity = loaded(0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linear_search).getVisibility());
    }

    @Test
    public void scrollAppendsNextPageUntilOneAddsNothing() throws Exception {
        MainActivity activity = loaded(5);
        // Items 3 and 4 come from the second page, appended after the first page's three.
        assertEquals("Freelance writing for beginners", item(activity, 3).getTitle());
        assertEquals("Finding drop shipping suppliers", item(activity, 4).getTitle());
        assertEquals(View.GONE, activity.findViewById(R.id.linear_search).getVisibility());
        // Page 3 came back adding nothing, which ends paging, so page 4 is never requested.
        assertTrue(site.requested.contains("/page/3/"));
        assertFalse(site.requested.contains("/page/4/"));
    }

    @Test
    public void drawerLoadsCategoryAndBackClosesIt() throws Exception {
        MainActivity activity = loaded(5);
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        NavigationView nav = activity.findViewById(R.id.nav_view);
        drawer.openDrawer(GravityCompat.START);
        waitForDrawer(drawer, true);
        // Selects the drop-shipping entry as a tap in the menu would.
        nav.getMenu().performIdentifierAction(R.id.nav_drop_ship, 0);
        waitFor(() -> site.requested.contains("/category/drop-shipping"));
        settle();
        // The category replaces the list rather than appending to it.
        assertEquals(2, grid(activity).getCount());
        assertEquals("Open a drop shipping store", item(activity, 0).getTitle());
        assertEquals("Finding drop shipping suppliers", item(activity, 1).getTitle());
        // paging starts over for the category: its first fill counts as page 1
        assertTrue(site.requested.contains("/category/drop-shipping/page/2/"));
        // Choosing a menu item also closes the drawer.
        waitForDrawer(drawer, false);

        drawer.openDrawer(GravityCompat.START);
        waitForDrawer(drawer, true);
        // With the drawer open, Back closes the drawer instead of finishing the activity.
        activity.onBackPressed();
        waitForDrawer(drawer, false);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void pageItemsReachTheListOnlyOnTheUiThread() throws Exception {
        // Built but not yet created, so listData can be swapped before onCreate fills it.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        List<Thread> writers = new CopyOnWriteArrayList<>();
        // Records the calling thread of every add and addAll, so an add made from a fetch thread
        // would show up as a different Thread.
        controller.get().listData = new ArrayList<DataTips>() {
            @Override
            public boolean add(DataTips item) {
                writers.add(Thread.currentThread());
                return super.add(item);
            }

            @Override
            public boolean addAll(Collection<? extends DataTips> items) {
                writers.add(Thread.currentThread());
                return super.addAll(items);
            }
        };
        MainActivity activity = controller.setup().get();
        waitFor(() -> grid(activity).getCount() == 5);
        // Robolectric runs the main looper on the test thread, so every recorded writer must be
        // this thread.
        for (Thread writer : writers)
            assertEquals(Thread.currentThread(), writer);
    }

    @Test
    public void setDataShowsTheNewList() {
        // Starts from a one-item list to show that setData replaces the contents rather than
        // adding to them.
        MainAdapter adapter = new MainAdapter(RuntimeEnvironment.getApplication(), new ArrayList<>(Arrays.asList(new DataTips())));
        adapter.setData(Arrays.asList(LibTest.tip("One", "/one/"), LibTest.tip("Two", "/two/")));
        assertEquals(2, adapter.getCount());
        assertEquals("Two", adapter.getItem(1).getTitle());
    }

    @Test
    public void rootByIdHrefRulesAndArticleWithoutParagraph() throws Exception {
        // KeyRoot selects the post container by id instead of the default class. UrlBeforeDetail
        // is put before relative hrefs, and httpcurrent points the first page at the rules folder.
        change("key.json", "KeyRoot", "posts", "UrlBeforeDetail", "https://content.example",
                "httpcurrent", "https://content.example/rules");
        serve("rules/index.html", "<div id=\"posts\">"
                + article("https://other.example/kept/", "<p>one</p>") + article("/relative/", "<p>two</p>")
                + article("/no-paragraph/", "") + article("/after/", "<p>four</p>") + "</div>");
        // All four posts are kept, including the one with no paragraph.
        MainActivity activity = loaded(4);
        // An absolute href on another host is kept as is.
        assertEquals("https://other.example/kept/", item(activity, 0).getLinkUrl());
        assertEquals("https://content.example/relative/", item(activity, 1).getLinkUrl());
        assertEquals("two", item(activity, 1).getShortDesc());
        // Index 3 still gets its own summary, so the empty one did not shift later summaries.
        assertEquals("four", item(activity, 3).getShortDesc());
    }

    @Test
    public void searchUrlReadsSearchRoot() throws Exception {
        // With a search address as the first page, posts are read from search-results instead of
        // site-main.
        change("key.json", "httpcurrent", "https://content.example/search/money");
        serve("search/money/index.html", "<div class=\"site-main\">" + article("/main/", "<p>main</p>")
                + "</div><div class=\"search-results\">" + article("/found/", "<p>found</p>") + "</div>");
        MainActivity activity = loaded(1);
        // Only the search-results post is read, and its href stays relative here.
        assertEquals("/found/", item(activity, 0).getLinkUrl());
    }
}
