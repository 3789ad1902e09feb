/*
 * Shows one item passed in the intent as "DataLink" and fills it in from its detail page. The
 * action bar gets the item's title in white over a toolbar colour, and a scroll listener hides and
 * shows it. getDetailNet fetches the page with Jsoup on a worker thread and stores the HTML of its
 * content block as the item's description. ShowItem then runs on the UI thread to load the header
 * image and render that HTML, whether or not the fetch succeeded.
 */
package gartevo.com;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;
import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

import gartevo.com.lib.Lib;
import gartevo.com.model.DataTips;

public class DetailActivity extends AppCompatActivity {
    private AdView adView;
    /**
     * The worker thread overwrites this item's description before ShowItem reads it on the UI
     * thread.
     */
    DataTips comicData;
    String NameUrl;
    private ActionBar actionBar;
    NestedScrollView scrollView;
    /**
     * Downward scroll in pixels added up since the action bar was last hidden or shown; both of
     * those reset it to 0.
     */
    int currentScroll=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        // If the intent has no "DataLink" extra, comicData is null and the title call below
        // throws.
        comicData = (DataTips) getIntent().getSerializableExtra("DataLink");

            actionBar=getSupportActionBar();
            actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorToolbarTrans)));
            // The title is wrapped in a font tag so it renders white; since the whole string goes
            // through Html.fromHtml, markup inside the title is parsed too.
            actionBar.setTitle(Html.fromHtml(" <font color='#ffffff'>" + comicData.getTitle() + "</font>"));
            actionBar.setDisplayHomeAsUpEnabled(true);
            scrollView = findViewById(R.id.nestscroll);
            scrollView.setSmoothScrollingEnabled(true);
            // View.setOnScrollChangeListener exists from API 23, so on older devices the action
            // bar simply stays visible.
            if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.M)
            {
                scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @SuppressLint("RestrictedApi")
                    @Override
                    public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        if (scrollY > oldScrollY)
                        {
                            // Scrolling up without reaching the top changes nothing, so the count
                            // carries over: 100 px down, 50 px up and 50 px down again reach 150
                            // and hide the bar.
                            currentScroll +=(scrollY-oldScrollY);
                            if (currentScroll>=150)
                            {
                                if (actionBar.isShowing())
                                    actionBar.hide();
                                currentScroll=0;
                            }

                        }
                        else if(scrollY<=0)

                        {
                            if (!actionBar.isShowing())
                                actionBar.show();
                            currentScroll=0;
                        }
                        // Show the action bar again once the content is scrolled to the bottom
                        if (-scrollY == (scrollView.getMeasuredHeight() - scrollView.getChildAt(0).getMeasuredHeight())) {
                            if (!actionBar.isShowing())
                                actionBar.show();
                            currentScroll=0;
                        }
                    }
                });
            }

            NameUrl=getIntent().getStringExtra("NameUrl");
        // Runs after the listener is set up, so the page loads while the bar behaviour is already
        // active.
        getDetailNet(comicData.getLinkUrl());


    }

    /**
     * Builds the URL from the KeyGen detail prefix plus data and takes the first element with the
     * root class. Any exception, such as a network error or an IndexOutOfBounds when no element
     * matches, leaves the description unchanged, and the item is shown anyway.
     */
    private void getDetailNet(final String data) {

        Thread thread= new Thread(new Runnable() {
            @Override
            public void run() {
                final StringBuilder results = new StringBuilder();
                try {
                    final Document document = Jsoup.connect(Lib.KeyGen.getTruyenTranh().getUrlBeforeDetail()+data).get();
                    Elements elements = document.getElementsByClass(Lib.KeyGen.getTruyenTranh().getKeyRootDetail());
                    // The "sharedaddy" blocks are removed from the tree before the content is
                    // taken, so they are absent from the stored outerHtml.
                    elements.get(0).getElementsByClass("sharedaddy").remove();

                    Elements content = elements.get(0).getElementsByClass(Lib.KeyGen.getTruyenTranh().getDetailContent());

                    comicData.setDesc(content.get(0).outerHtml());

                }
                catch (Exception e) {
                    results.append("Error : ").append(e.getMessage()).append("\n");
                }

                // Views may only be touched on the UI thread, and this posts on both the success
                // and the error path.
                DetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ShowItem(comicData);

                    }
                });
            }
        });
        thread.start();
    }

    /**
     * Loads the image into imgdetail with Picasso and fills the HTML view only when a description
     * is present; HtmlHttpImageGetter fetches the images the HTML refers to. Exceptions here are
     * swallowed, so the screen shows whatever was set before the failure.
     */
    private void ShowItem(DataTips item) {


        try {
            Picasso.get().load(item.getLinkImage()).into((ImageView)findViewById(R.id.imgdetail));
            if(item.getDesc()!="" && item.getDesc()!=null)
            {
                HtmlTextView htmlTextView = findViewById(R.id.html_text);
                htmlTextView.setHtml(item.getDesc(),
                        new HtmlHttpImageGetter(htmlTextView));

            }
        }
        catch ( Exception e)
        {}

    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id=item.getItemId();
        // The toolbar's up arrow is handled as a back press, which finishes this screen.
        if(id==android.R.id.home)
        {
            onBackPressed();
            return  true;
        }
        return super.onOptionsItemSelected(item);
    }
}
