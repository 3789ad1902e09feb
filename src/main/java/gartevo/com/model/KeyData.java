/*
 * A plain holder for string settings, each bound by @SerializedName to a JSON key, plus one int
 * field. The getters and setters only read and write the fields, with no checks. When Gson fills
 * it, a key missing from the JSON leaves its String field null and leaves linkDetailInA at 0. A
 * KeyGen carries one of these under its "TruyenTranh" key.
 */
package gartevo.com.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class KeyData {
    /**
     * The JSON key, not the Java name, decides what is read: renaming a field is harmless to
     * parsing while its annotation stays, but editing an annotation string changes which key fills
     * it. Here the key keeps its capital C and underscore, while the field starts in lower case.
     */
    @SerializedName("Chap_Class")
    @Expose
    private String chap_Class;

    /**
     * Most keys are the field name with its first letter capitalised, as "KeyAttrImg" for
     * keyAttrImg.
     */
    @SerializedName("KeyAttrImg")
    @Expose
    private String keyAttrImg;

    @SerializedName("KeyRoot")
    @Expose
    private String keyRoot;
    @SerializedName("KeyItem")
    @Expose
    private String keyItem;
    @SerializedName("KeyChild1")
    @Expose
    private String keyChild1;
    @SerializedName("KeyChild2")
    @Expose
    private String keyChild2;
    @SerializedName("KeyChildTitle")
    @Expose
    private String keyChildTitle;

    @SerializedName("KeyChildDeXuat1")
    @Expose
    private String keyChildDeXuat1;
    @SerializedName("KeyChildDeXuat2")
    @Expose
    private String keyChildDeXuat2;
    @SerializedName("KeyChildTitleDeXuat")
    @Expose
    private String keyChildTitleDeXuat;
    @SerializedName("KeyDeXuat")
    @Expose
    private String keyDeXuat;
    /**
     * This key is all lower case, like "httpcurrent" below, so it matches the field name exactly.
     */
    @SerializedName("httpbeforeimg")
    @Expose
    private String httpbeforeimg;

    @SerializedName("LinkPageScroll")
    @Expose
    private String linkPageScroll;

    @SerializedName("LinkSearch")
    @Expose
    private String linkSearch;
    @SerializedName("KeyRootSearch")
    @Expose
    private String keyRootSearch;
    @SerializedName("KeyRootDetail")
    @Expose
    private String keyRootDetail;
    @SerializedName("InfoTruyen")
    @Expose
    private String infoTruyen;
    @SerializedName("DetailContent")
    @Expose
    private String detailContent;

    @SerializedName("UrlBeforeDetail")
    @Expose
    private String urlBeforeDetail;
    @SerializedName("LinkDetail")
    @Expose
    private String linkDetail;

    @SerializedName("KeyListChapDetail")
    @Expose
    private String keyListChapDetail;

    @SerializedName("KeyImgNet")
    @Expose
    private String keyImgNet;

    @SerializedName("StartLinkNetImg")
    @Expose
    private String startLinkNetImg;

    @SerializedName("httpcurrent")
    @Expose
    private String httpcurrent;

    @SerializedName("ExtendPageScroll")
    @Expose
    private String extendPageScroll;

    @SerializedName("LinkSearchType")
    @Expose
    private String linkSearchType;

    /**
     * The only non-String field. It stays 0 when the key is absent, and a JSON value that is not
     * an integer makes parsing fail.
     */
    @SerializedName("LinkDetailInA")
    @Expose
    private int linkDetailInA;

    public String getChap_Class() {
        return chap_Class;
    }

    public void setChap_Class(String chap_Class) {
        this.chap_Class = chap_Class;
    }

    public String getKeyAttrImg() {
        return keyAttrImg;
    }

    public void setKeyAttrImg(String keyAttrImg) {
        this.keyAttrImg = keyAttrImg;
    }

    public String getKeyRoot() {
        return keyRoot;
    }

    public void setKeyRoot(String keyRoot) {
        this.keyRoot = keyRoot;
    }

    public String getKeyItem() {
        return keyItem;
    }

    public void setKeyItem(String keyItem) {
        this.keyItem = keyItem;
    }

    public String getKeyChild1() {
        return keyChild1;
    }

    public void setKeyChild1(String keyChild1) {
        this.keyChild1 = keyChild1;
    }

    public String getKeyChild2() {
        return keyChild2;
    }

    public void setKeyChild2(String keyChild2) {
        this.keyChild2 = keyChild2;
    }

    public String getKeyChildTitle() {
        return keyChildTitle;
    }

    public void setKeyChildTitle(String keyChildTitle) {
        this.keyChildTitle = keyChildTitle;
    }

    public String getKeyChildDeXuat1() {
        return keyChildDeXuat1;
    }

    public void setKeyChildDeXuat1(String keyChildDeXuat1) {
        this.keyChildDeXuat1 = keyChildDeXuat1;
    }

    public String getKeyChildDeXuat2() {
        return keyChildDeXuat2;
    }

    public void setKeyChildDeXuat2(String keyChildDeXuat2) {
        this.keyChildDeXuat2 = keyChildDeXuat2;
    }

    public String getKeyChildTitleDeXuat() {
        return keyChildTitleDeXuat;
    }

    public void setKeyChildTitleDeXuat(String keyChildTitleDeXuat) {
        this.keyChildTitleDeXuat = keyChildTitleDeXuat;
    }

    public String getKeyDeXuat() {
        return keyDeXuat;
    }

    public void setKeyDeXuat(String keyDeXuat) {
        this.keyDeXuat = keyDeXuat;
    }

    public String getHttpbeforeimg() {
        return httpbeforeimg;
    }

    public void setHttpbeforeimg(String httpbeforeimg) {
        this.httpbeforeimg = httpbeforeimg;
    }

    public String getLinkPageScroll() {
        return linkPageScroll;
    }

    public void setLinkPageScroll(String linkPageScroll) {
        this.linkPageScroll = linkPageScroll;
    }

    public String getLinkSearch() {
        return linkSearch;
    }

    public void setLinkSearch(String linkSearch) {
        this.linkSearch = linkSearch;
    }

    public String getKeyRootSearch() {
        return keyRootSearch;
    }

    public void setKeyRootSearch(String keyRootSearch) {
        this.keyRootSearch = keyRootSearch;
    }



    public String getKeyRootDetail() {
        return keyRootDetail;
    }

    public void setKeyRootDetail(String keyRootDetail) {
        this.keyRootDetail = keyRootDetail;
    }

    public String getInfoTruyen() {
        return infoTruyen;
    }

    public void setInfoTruyen(String infoTruyen) {
        this.infoTruyen = infoTruyen;
    }

    public String getDetailContent() {
        return detailContent;
    }

    public void setDetailContent(String detailContent) {
        this.detailContent = detailContent;
    }

    public String getUrlBeforeDetail() {
        return urlBeforeDetail;
    }

    public void setUrlBeforeDetail(String urlBeforeDetail) {
        this.urlBeforeDetail = urlBeforeDetail;
    }

    public String getLinkDetail() {
        return linkDetail;
    }

    public void setLinkDetail(String linkDetail) {
        this.linkDetail = linkDetail;
    }

    public String getKeyListChapDetail() {
        return keyListChapDetail;
    }

    public void setKeyListChapDetail(String keyListChapDetail) {
        this.keyListChapDetail = keyListChapDetail;
    }

    public String getKeyImgNet() {
        return keyImgNet;
    }

    public void setKeyImgNet(String keyImgNet) {
        this.keyImgNet = keyImgNet;
    }

    public String getStartLinkNetImg() {
        return startLinkNetImg;
    }

    public void setStartLinkNetImg(String startLinkNetImg) {
        this.startLinkNetImg = startLinkNetImg;
    }

    public String getHttpcurrent() {
        return httpcurrent;
    }

    public void setHttpcurrent(String httpcurrent) {
        this.httpcurrent = httpcurrent;
    }

    public String getExtendPageScroll() {
        return extendPageScroll;
    }

    public void setExtendPageScroll(String extendPageScroll) {
        this.extendPageScroll = extendPageScroll;
    }

    public String getLinkSearchType() {
        return linkSearchType;
    }

    public void setLinkSearchType(String linkSearchType) {
        this.linkSearchType = linkSearchType;
    }

    public int getLinkDetailInA() {
        return linkDetailInA;
    }

    /**
     * Stores any int, with no range check.
     */
    public void setLinkDetailInA(int linkDetailInA) {
        this.linkDetailInA = linkDetailInA;
    }
}
