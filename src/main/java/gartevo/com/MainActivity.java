/*
 * Shows a paged grid of items scraped from listing pages and opens DetailActivity for the one
 * tapped. Startup is a chain: GetAllKeyGen loads the scraping keys into Lib.KeyGen, and then, on
 * success or failure, GetSetting loads the settings, starts the first page fetch and sets up ads.
 * getData parses a page on a worker thread using the class names in Lib.KeyGen and appends the
 * results on the UI thread to listData, which the adapter shares. The scroll listener asks for the
 * next page, and drawer items reset the list to a new category.
 */
package gartevo.com;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ProgressBar;

import com.google.android.gms.ads.AdListener;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import gartevo.com.lib.Admod;
import gartevo.com.lib.Lib;
import gartevo.com.model.DataTips;
import gartevo.com.model.KeyGen;
import gartevo.com.model.Setting;

public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * The adapter holds listData itself, so appending to listData and calling notifyDataSetChanged
     * is enough to refresh the grid.
     */
    private MainAdapter customAdapeter;
    private GridView grid;
    private Setting _setting;
    apiInterface apiinter;
    private ProgressBar spinner ;
    Dialog dialog ;
    /**
     * The last tapped item, kept in a field so that the interstitial's onAdClosed listener can
     * open it after the ad.
     */
    DataTips comic ;
   /**
    * The stored "showad" preference; the popup is allowed unless it equals "false", ignoring case.
    */
   String checkshow;

    /**
     * The next page is requested once at most this many items lie below the last visible one.
     */
    private int visibleThreshold = 20;
    /**
     * Counts pages whose items have arrived. Starting from 0 with loading true, a first page of 10
     * items sets previousTotal to 10 and currentPage to 1, so the next request asks for page 2.
     */
    private int currentPage = 0;
    private int previousTotal = 0;
    /**
     * True while a page is in flight. A page that adds no items leaves it true, because the total
     * never grows past previousTotal, so no further page is requested.
     */
    private boolean loading = true;
    String CurrentUrl ;
    List<DataTips> listData=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        navigationView.setNavigationItemSelectedListener(this);
        // Retrofit service used for the keys and settings JSON calls below.
        apiinter = apiclientcn.getClient().create(apiInterface.class);
        // Must come first, because getData dereferences Lib.KeyGen for every class name it uses.
        GetAllKeyGen();

        checkshow=Lib.ReadReference("showad",this);
        spinner =  findViewById(R.id.progressBardMain) ;
       grid=  findViewById(R.id.grid_data);


        if (customAdapeter == null) {
            customAdapeter = new MainAdapter(this, listData);
            grid.setAdapter(customAdapeter);

        }
        grid.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (loading) {
                    // A rise in the item count means the requested page has arrived.
                    if (totalItemCount > previousTotal) {
                        loading = false;
                        previousTotal = totalItemCount;
                        currentPage++;
                    }
                }
                // (total - visible) <= first + threshold means at most visibleThreshold items
                // remain after the last visible one, e.g. 40 total, 8 visible, first 12 gives 32
                // <= 32.
                if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {
                    // Load next page
                    getData(CurrentUrl+ Lib.KeyGen.getTruyenTranh().getLinkPageScroll()+(currentPage+1)+Lib.KeyGen.getTruyenTranh().getExtendPageScroll());
                    // Set right after starting the request so later onScroll calls do not request
                    // the same page again before it arrives.
                    loading = true;
                }
            }
        });

        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                comic=listData.get(position);
                // Without settings, or when the setting is not "admob", the detail opens at once.
                // With "admob", it opens here only if LoadInterstitial returns false; otherwise it
                // is left to the onAdClosed listener registered in GetSetting.
                if(_setting!=null)
                {
                    if("admob".equalsIgnoreCase(_setting.getIsFirstShowAd()))
                    {
                        //Show admob interstital
                        if(!Admod.LoadInterstitial())
                        {
                            Intent intent = new Intent(MainActivity.this, DetailActivity.class);
                            intent.putExtra("NameUrl", "");
                            intent.putExtra("DataLink", comic);
                            startActivity(intent);
                        }
                    }
                    else
                    {
                        Intent intent = new Intent(MainActivity.this, DetailActivity.class);
                        intent.putExtra("NameUrl", "");
                        intent.putExtra("DataLink", comic);
                        startActivity(intent);

                    }
                }
                else
                {
                    Intent intent = new Intent(MainActivity.this, DetailActivity.class);
                    intent.putExtra("NameUrl", "");
                    intent.putExtra("DataLink", comic);
                    startActivity(intent);
                }

            }
        });

    }

    /**
     * Retrofit's body() is null on a non-2xx response, so Lib.KeyGen can end up null. GetSetting
     * is called on both paths so that startup always continues.
     */
    private void GetAllKeyGen() {
        apiinter.GetAllKey().enqueue(new Callback<KeyGen>() {
            @Override
            public void onResponse(Call<KeyGen> call, Response<KeyGen> response) {
                Lib.KeyGen=response.body();
                GetSetting();
            }

            @Override
            public void onFailure(Call<KeyGen> call, Throwable t) {
                GetSetting();
            }
        });
    }

    private void GetSetting() {

        apiinter.GetSettingAll().enqueue(new Callback<Setting>() {
            @Override
            public void onResponse(Call<Setting> call, Response<Setting> response) {

                // Null on an HTTP error response, and every use below checks for that; Lib.Setting
                // mirrors it for other classes.
                _setting=response.body();
                Lib.Setting=_setting;
                if(_setting !=null)
                    Lib.forceUpdate(MainActivity.this,_setting.getVersionApp());
                if(_setting!=null && _setting.getIsShowPopupApp() ==1)
                {
                    if(checkshow==null || checkshow.equalsIgnoreCase("") || (!checkshow.equalsIgnoreCase("false")))
                    {
                        if(dialog!=null)
                            dialog.show();
                    }

                }
                // The first page is fetched only when the keys loaded; otherwise the grid stays
                // empty and the spinner keeps showing, since ShowItem never runs.
                if(Lib.KeyGen!=null)
                {
                    if (Lib.KeyGen.getTruyenTranh() != null) {
                        CurrentUrl = Lib.KeyGen.getTruyenTranh().getHttpcurrent();
                        getData(CurrentUrl);
                    }
                }
                if(_setting!=null)
                {
                    Admod.InitializeAdmob(MainActivity.this);
                    // Lib.Setting is the same object as _setting here, so the null check above
                    // covers it.
                    Admod.CreateInterstitialAd(MainActivity.this,Lib.Setting.getAdmob().getIdIntertital());
                    Admod.InstanceRewardedVideo(MainActivity.this,Lib.Setting.getAdmob().getIdRewared());
                    Admod.LoadGoogleAdMob(MainActivity.this,R.id.relativeLayout_Banner);
                    if(Admod.mInterstitialAd!=null)
                    {
                        // Whenever the interstitial is closed, this listener opens the detail for
                        // the item stored in comic.
                        Admod.mInterstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdLoaded() {

                            }

                            @Override
                            public void onAdFailedToLoad(int i) {

                            }

                            @Override
                            public void onAdOpened() {
                            }

                            @Override
                            public void onAdLeftApplication() {

                            }

                            @Override
                            public void onAdClosed() {
                                Intent intent = new Intent(MainActivity.this, DetailActivity.class);
                                intent.putExtra("NameUrl", "");
                                intent.putExtra("DataLink", comic);
                                startActivity(intent);
                            }
                        });
                    }

                }

            }

            @Override
            public void onFailure(Call<Setting> call, Throwable t) {
                // Only the local _setting gets defaults on this path. Ads and the popup are
                // skipped, but the first list fetch still runs.
                _setting= Lib.GetDefaultSetting();
                if(Lib.KeyGen!=null && Lib.KeyGen.getTruyenTranh() != null)
                {
                    CurrentUrl = Lib.KeyGen.getTruyenTranh().getHttpcurrent();
                    getData(CurrentUrl);
                }
            }
        });
    }


    /**
     * Fetches and parses one page off the main thread and appends the items to listData on the UI
     * thread. Items parsed before an exception are kept, and the grid is refreshed either way.
     */
    private void getData(final String data) {
        // Thread to run the http transaction
        Thread thread= new Thread(new Runnable() {
            @Override
            public void run() {
                final StringBuilder results = new StringBuilder();
                final List<DataTips> items = new ArrayList<>();

                try {

                    // create the http call and get a response
                   final Document document = Jsoup.connect(data).get();

                    Elements elementsData;
                    // A URL containing the search link is parsed with the search root class
                    // instead of the list root.
                    if (data.contains(Lib.KeyGen.getTruyenTranh().getLinkSearch())) {
                        //Search View
                        elementsData = document.getElementsByClass(Lib.KeyGen.getTruyenTranh().getKeyRootSearch());
                    }
                    else {
                        elementsData = document.getElementsByClass(Lib.KeyGen.getTruyenTranh().getKeyRoot());
                        // Falls back to an element whose id equals the same key when no element
                        // carries it as a class.
                        if(elementsData.size()<1)
                        {
                            elementsData = document.getElementsByAttributeValue("id", Lib.KeyGen.getTruyenTranh().getKeyRoot());
                        }
                    }

                    // Only the first root element is scanned; with none, get(0) throws and the
                    // catch leaves items empty.
                    for (Element element : elementsData.get(0).getElementsByClass(Lib.KeyGen.getTruyenTranh().getKeyItem())) {
                        DataTips newItem = new DataTips();
                        //Get Link detail and Title
                        Elements elementchil1=  element.getElementsByClass(Lib.KeyGen.getTruyenTranh().getKeyChild1());
                        if(elementchil1.size()>0)
                        {
                            Elements elementsA=elementchil1.select("a");
                            if(elementsA.size()>0)
                            {
                                // An href starting with "http" is kept as it is; any other, e.g.
                                // "/post/a", gets the KeyGen detail prefix in front.
                                if(elementsA.get(0).attributes().get("href").startsWith("http"))
                                {
                                    newItem.setLinkUrl(elementsA.get(0).attributes().get("href"));
                                }
                                else
                                {
                                    newItem.setLinkUrl(Lib.KeyGen.getTruyenTranh().getUrlBeforeDetail()+elementsA.get(0).attributes().get("href"));
                                }
                                newItem.setTitle(elementsA.get(0).text());
                            }
                        }

                        //Get time
                        Elements elementChil0 = element.getElementsByClass("entry-meta");
                        if(elementChil0.size()>0)
                        {
                            // An entry-meta block without an entry-date element throws here, which
                            // ends the loop; the items already added are still kept.
                            newItem.setStatus(elementChil0.get(0).getElementsByClass("entry-date").get(0).text());
                        }

                        //Get link image
                        Elements elementimg=element.getElementsByClass("thumb-link").select("img");
                        if(elementimg.size()>0)
                        {
                            String linkimg=elementimg.get(0).attributes().get(Lib.KeyGen.getTruyenTranh().getKeyAttrImg());
                            if(linkimg.startsWith("//"))
                            {
                                linkimg=linkimg.replaceFirst("//","http://");
                            }
                            else if(!linkimg.startsWith("http"))
                                linkimg=Lib.KeyGen.getTruyenTranh().getHttpbeforeimg()+linkimg;
                            newItem.setLinkImage(linkimg);

                        }
                        Elements elementdesc = element.getElementsByClass(Lib.KeyGen.getTruyenTranh().getKeyChild2());
                        // An item without a child2 block or a <p> in it is kept without short text.
                        if(elementdesc.size()>0 && elementdesc.get(0).select("p").size()>0)
                        {
                            newItem.setShortDesc(elementdesc.get(0).select("p").get(0).text());
                        }

                        items.add(newItem);
                    }

                } catch (Exception e) {
                    results.append("Error : ").append(e.getMessage()).append("\n");
                }

                // Update the list on the UI thread
                MainActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // listData is read by the adapter on the UI thread, so it is changed only
                        // here and never from the worker thread.
                        listData.addAll(items);
                        ShowItem();

                    }
                });
            }
        });
        thread.start();
    }
    /**
     * Shows the empty-result view when the list has no items and hides the spinner after each
     * load.
     */
    private void ShowItem() {
        if(listData.size()<1)
            findViewById(R.id.linear_search).setVisibility(View.VISIBLE);
        else
            findViewById(R.id.linear_search).setVisibility(View.GONE);
        GridView grid=findViewById(R.id.grid_data);
        if (customAdapeter == null) {
             customAdapeter = new MainAdapter(this, listData);
            grid.setAdapter(customAdapeter);
        }
        else
        customAdapeter.notifyDataSetChanged();
        spinner.setVisibility(View.GONE);

    }

    @Override
    public void onBackPressed()
    {
        // A back press first closes an open drawer and leaves the activity only when the drawer is
        // already shut.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.nav_make_money)
        {
            // CurrentUrl and the page count start over as well, so scroll paging builds page URLs
            // from the newly chosen category.
            listData.clear();
            // These are the same values the fields start with, so the scroll listener treats the
            // new category's first page as page 1.
            currentPage=0; previousTotal=0; loading=true;
            CurrentUrl="https://content.example/category/make-money";
            getData(CurrentUrl);
        }
        else if (id == R.id.nav_drop_ship)
        {
            listData.clear();
            currentPage=0; previousTotal=0; loading=true;
            CurrentUrl="https://content.example/category/drop-shipping";
            getData("https://content.example/category/drop-shipping");
        }
        else if (id == R.id.nav_make_money_app)
        {
            listData.clear();
            currentPage=0; previousTotal=0; loading=true;
            CurrentUrl="https://content.example/category/earn-money-app";
            getData("https://content.example/category/earn-money-app");
        }

        // Any other menu id only closes the drawer.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        // Returning true marks the tapped item as selected in the drawer.
        return true;
    }
}
