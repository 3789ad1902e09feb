/*
 * A plain bean of six strings that Gson reads and writes under JSON names equal to the field
 * names. The tests read it back from the home grid's adapter and from the list that Lib stores in
 * preferences.
 */
package gartevo.com.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One article scraped from a list page. Serializable so it travels to DetailActivity as the
 * "DataLink" extra; desc is filled there from the article's page.
 */
public class DataTips implements Serializable {
    /**
     * Every field starts null and no setter checks or trims its value, so a key absent from the
     * JSON stays null.
     */
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * Tests show it may hold a relative href, as on the search page, or an href joined to
     * key.json's UrlBeforeDetail.
     */
    @SerializedName("linkUrl")
    @Expose
    private String linkUrl;
    @SerializedName("linkImage")
    @Expose
    private String linkImage;
    /**
     * Despite the name, the tests find the post's date text here, and the grid shows it in
     * txtTime.
     */
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Summary paragraph as plain text: markup such as a p tag around it is gone.
     */
    @SerializedName("shortDesc")
    @Expose
    private String shortDesc;
    @SerializedName("desc")
    @Expose
    private String desc;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getLinkImage() {
        return linkImage;
    }

    public void setLinkImage(String linkImage) {
        this.linkImage = linkImage;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getShortDesc() {
        return shortDesc;
    }

    public void setShortDesc(String shortDesc) {
        this.shortDesc = shortDesc;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
