/*
 * Holds the app's ad and version settings, read from JSON through each field's annotation;
 * Lib.Setting keeps the shared instance that Admod reads. Boxed Integer fields stay null when
 * their key is absent, while the int isShowPopupApp falls back to 0.
 */
package gartevo.com.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Setting {
    /**
     * Supplies the ad-unit ids Admod uses; it is null when the "Admob" key is missing.
     */
    @SerializedName("Admob")
    @Expose
    private Admob admob;
    @SerializedName("IsShowApplovin")
    @Expose
    private Integer isShowApplovin;
    /**
     * The banner loader shows a banner only when this is exactly 1. The value is unboxed for that
     * comparison, so it must be present whenever that loader runs with settings set.
     */
    @SerializedName("IsShowBanerAdmob")
    @Expose
    private Integer isShowBanerAdmob;
    /**
     * Filled from the JSON key "Applovin", not from a key matching the field name.
     */
    @SerializedName("Applovin")
    @Expose
    private Integer isPublic;
    @SerializedName("VersionApp")
    @Expose
    private String versionApp;
    /**
     * Filled from the JSON key "Adcolony", not from a key matching the field name.
     */
    @SerializedName("Adcolony")
    @Expose
    private Integer isRandomAD;

    /**
     * Kept as a String, unlike the other switches, so the JSON value is read as text.
     */
    @SerializedName("IsFirstShowAd")
    @Expose
    private String isFirstShowAd;

    @SerializedName("IsShowPopupApp")
    @Expose
    private int isShowPopupApp;

    public Integer getIsShowBanerAdmob() {
        return isShowBanerAdmob;
    }

    public void setIsShowBanerAdmob(Integer isShowBanerAdmob) {
        this.isShowBanerAdmob = isShowBanerAdmob;
    }

    public Admob getAdmob() {
        return admob;
    }

    public void setAdmob(Admob admob) {
        this.admob = admob;
    }

    public Integer getIsShowApplovin() {
        return isShowApplovin;
    }

    public void setIsShowApplovin(Integer isShowApplovin) {
        this.isShowApplovin = isShowApplovin;
    }

    public Integer getIsPublic() {
        return isPublic;
    }

    public void setIsPublic(Integer isPublic) {
        this.isPublic = isPublic;
    }

    public String getVersionApp() {
        return versionApp;
    }

    public void setVersionApp(String versionApp) {
        this.versionApp = versionApp;
    }

    public Integer getIsRandomAD() {
        return isRandomAD;
    }

    public void setIsRandomAD(Integer isRandomAD) {
        this.isRandomAD = isRandomAD;
    }

    public String getIsFirstShowAd() {
        return isFirstShowAd;
    }

    public void setIsFirstShowAd(String isFirstShowAd) {
        this.isFirstShowAd = isFirstShowAd;
    }

    public int getIsShowPopupApp() {
        return isShowPopupApp;
    }

    public void setIsShowPopupApp(int isShowPopupApp) {
        this.isShowPopupApp = isShowPopupApp;
    }
}
