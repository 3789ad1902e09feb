/*
 * Base class for tests that need the site. Before each test it clears Lib's cached keys and
 * settings, starts SiteServer on an overlay folder searched ahead of the site's own files, and
 * creates Picasso's provider; after each test it stops the server. Helpers let a test serve or
 * alter files before launch, start MainActivity from the launcher intent, and poll the main looper
 * until a condition holds or a time passes.
 */
package gartevo.com;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import gartevo.com.lib.Lib;
import gartevo.com.model.DataTips;
import site.SiteServer;

/** Runs the stand-in site, with a folder of files a test serves in place of the site's own. */
public abstract class SiteTest {
    /**
     * A fresh folder per test, so files served by one test never reach another.
     */
    @Rule
    public TemporaryFolder overlay = new TemporaryFolder();
    SiteServer site;

    @Before
    public void startSite() throws Exception {
        // These statics survive between tests in one JVM; without clearing them, a test would
        // reuse keys fetched by an earlier one.
        Lib.KeyGen = null;
        Lib.Setting = null;
        // Overlay first: a path in it hides the same path among the site's files.
        site = new SiteServer(overlay.getRoot(), SiteServer.SITE);
        site.start();
        // As the phone does at the app's start: the manifest's providers (Picasso's) are created
        RuntimeEnvironment.getApplication().getContentResolver()
                .acquireContentProviderClient("gartevo.com.com.squareup.picasso").close();
    }

    @After
    public void stopSite() throws Exception {
        site.stop();
    }

    void serve(String path, String text) throws Exception {
        File file = new File(overlay.getRoot(), path);
        // Creates the folders the path names, such as rules or search/money.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /** Serves the site's key.json ("TruyenTranh" block) or setting_new.json with values changed. */
    void change(String file, String... namesAndValues) throws Exception {
        // Reads the site's own file, not the overlay, so a second change on the same file starts
        // over and keeps only its own values.
        JsonObject json = new JsonParser().parse(new String(Files.readAllBytes(
                new File(SiteServer.SITE, "tipsmakedollars/" + file).toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        // key.json keeps its values inside a TruyenTranh object, while setting_new.json has them
        // at the top level.
        JsonObject block = json.has("TruyenTranh") ? json.getAsJsonObject("TruyenTranh") : json;
        // Takes a name followed by its value, each written as a JSON string; an odd count throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < namesAndValues.length; i += 2)
            block.addProperty(namesAndValues[i], namesAndValues[i + 1]);
        serve("tipsmakedollars/" + file, json.toString());
    }

    /** MainActivity as the launcher intent starts it. */
    static MainActivity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("gartevo.com");
        // Fails early if the manifest's launcher activity is no longer MainActivity.
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent);
        return controller.setup().get();
    }

    static void waitFor(Callable<Boolean> done) throws Exception {
        // Wall-clock deadline of 15 seconds, since fetches run on real threads.
        long deadline = System.currentTimeMillis() + 15000;
        while (!done.call()) {
            if (System.currentTimeMillis() > deadline)
                throw new AssertionError("timed out");
            // Advances the paused main looper 100 ms, running posted tasks and any delayed ones
            // now due, then sleeps so network threads get time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** Lets pending fetches and posts finish, for checks that something did not happen. */
    static void settle() throws Exception {
        long end = System.currentTimeMillis() + 1500;
        // A clock condition keeps waitFor pumping the looper for the full 1.5 seconds.
        waitFor(() -> System.currentTimeMillis() > end);
    }

    static GridView grid(MainActivity activity) {
        return activity.findViewById(R.id.grid_data);
    }

    static DataTips item(MainActivity activity, int position) {
        // The cast matches the adapter's items, which the tests read as DataTips.
        return (DataTips) grid(activity).getAdapter().getItem(position);
    }
}
