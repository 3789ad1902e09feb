/*
 * Holds the four AdMob identifiers, each bound by its annotation to a JSON key of the same
 * spelling. Admod uses the banner id for the banner view, the app id for SDK initialization and
 * the rewarded id when reloading rewarded video.
 */
package gartevo.com.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Admob {
    @SerializedName("idbanner")
    @Expose
    private String idbanner;
    @SerializedName("idIntertital")
    @Expose
    private String idIntertital;
    @SerializedName("idRewared")
    @Expose
    private String idRewared;
    @SerializedName("idapp")
    @Expose
    private String idapp;

    public String getIdbanner() {
        return idbanner;
    }

    public void setIdbanner(String idbanner) {
        this.idbanner = idbanner;
    }

    public String getIdIntertital() {
        return idIntertital;
    }

    public void setIdIntertital(String idIntertital) {
        this.idIntertital = idIntertital;
    }

    public String getIdRewared() {
        return idRewared;
    }

    public void setIdRewared(String idRewared) {
        this.idRewared = idRewared;
    }

    public String getIdapp() {
        return idapp;
    }

    public void setIdapp(String idapp) {
        this.idapp = idapp;
    }


}
