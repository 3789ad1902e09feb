/*
 * Places AdMob banner, interstitial and rewarded-video ads, reading ad-unit ids and the banner
 * switch from the shared settings in Lib.Setting. The three ad objects live in static fields, so
 * every screen shares one banner reference, one interstitial and one rewarded instance. Callers
 * must create an object before showing or reloading it: LoadGoogleAdMob before RequestBanner,
 * CreateInterstitialAd before RequestInterstitialAd, and InstanceRewardedVideo before
 * showRewardedVideo or loadRewardedVideoAd.
 */
package gartevo.com.lib;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class Admod {
    /**
     * Assigned only by LoadGoogleAdMob; each call replaces it, so RequestBanner reloads the most
     * recently created banner.
     */
    private static AdView adView;
    /**
     * Replaced by each CreateInterstitialAd call; LoadInterstitial treats null as "nothing to
     * show".
     */
    public static InterstitialAd mInterstitialAd;

    /**
     * Set by InstanceRewardedVideo; showRewardedVideo and loadRewardedVideoAd dereference it
     * without a null check.
     */
    public static RewardedVideoAd mRewardedVideoAd;

    /**
     * Does nothing when settings are absent or the banner switch is not exactly 1; otherwise adds
     * a new smart banner to the RelativeLayout with the given id and starts loading it. Calling it
     * twice on one layout adds a second banner.
     */
    public static void LoadGoogleAdMob(Activity This, int layoutID){
        if(Lib.Setting!=null) {
            if (Lib.Setting.getIsShowBanerAdmob() == 1) {
                RelativeLayout layoutAdmod = This.findViewById(layoutID);

                adView = new AdView(This);
                adView.setAdUnitId(Lib.Setting.getAdmob().getIdbanner());
                adView.setAdSize(AdSize.SMART_BANNER);
                adView.setVisibility(View.VISIBLE);
                layoutAdmod.addView(adView);

                RequestBanner();
            }
        }
    }

    /**
     * Unlike the banner loader, this does not check Lib.Setting for null, so settings and their
     * Admob block must already be set.
     */
    public static void InitializeAdmob(Context This){
        MobileAds.initialize(This, Lib.Setting.getAdmob().getIdapp());
    }

    public static RewardedVideoAd InstanceRewardedVideo(Activity This, String idRewared){
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(This);
        mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {

            }

            @Override
            public void onRewardedVideoAdOpened() {

            }

            @Override
            public void onRewardedVideoStarted() {

            }

            // Only the close event triggers a reload; a failed load leaves nothing queued until
            // load is called again.
            @Override
            public void onRewardedVideoAdClosed() {
                // preload the next rewarded video once the current one is dismissed
                loadRewardedVideoAd(Lib.Setting.getAdmob().getIdRewared());
            }

            @Override
            public void onRewarded(RewardItem rewardItem) {

            }

            @Override
            public void onRewardedVideoAdLeftApplication() {

            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {

            }

            @Override
            public void onRewardedVideoCompleted() {

            }
        });

        // The first load uses the caller's id; the listener is attached before loading so the
        // close event is caught.
        loadRewardedVideoAd(idRewared);
        return mRewardedVideoAd;
    }

    public static void RequestBanner(){
        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);
    }

    public static InterstitialAd CreateInterstitialAd(Activity This, String AdUnitId){
        mInterstitialAd = new InterstitialAd(This);
        mInterstitialAd.setAdUnitId(AdUnitId);
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        return mInterstitialAd;
    }

    public static void RequestInterstitialAd(){
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shows the interstitial if one is ready and returns true, then starts loading the next; if
     * none is ready it only starts a new load and returns false. It returns false without loading
     * when no interstitial was created.
     */
    public static boolean LoadInterstitial(){
        if(mInterstitialAd != null) {
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
                RequestInterstitialAd();
                return true;
            } else {
                RequestInterstitialAd();
            }
        }

        return false;
    }

    /**
     * Returns true only when a video was ready and shown; the next one is preloaded by the
     * listener's close handler, not here.
     */
    public static boolean showRewardedVideo() {
        if (mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.show();
            return true;
        } else {
            return false;
        }
    }

    public static void loadRewardedVideoAd(String idReward) {
        mRewardedVideoAd.loadAd(idReward,
                new AdRequest.Builder().build());
    }
}
