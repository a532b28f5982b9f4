/*
 * Holds one recommended news item with public fields: title, source, read count, image link and
 * news link.
 */
package com.dorrorio.dorrorio.model;

public class MainBottomRecommendModel {

    public String newsTitle;
    public String newsSource;
    public String readCount;
    public String newsImgLink;
    public String newsLink;

    public MainBottomRecommendModel() {

    }

    /**
     * The argument order is title, link, source, image, read count, which differs from the field
     * order, so check the order at call sites.
     */
    public MainBottomRecommendModel(String newsTitle, String newsLink, String newsSource, String newsImgLink, String readCount) {
        this.newsTitle = newsTitle;
        this.newsLink = newsLink;
        this.newsSource = newsSource;
        this.newsImgLink = newsImgLink;
        this.readCount = readCount;
    }

}
