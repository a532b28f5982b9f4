/*
 * Holds app configuration with public fields: several page addresses, an int switch, landing
 * entries and a list of main image links.
 */
package com.dorrorio.dorrorio.model;

import java.util.ArrayList;

public class ConfigInfoModel {

    public String recommendUrl;
    public String protocolUrl;
    public String privacyUrl;
    public String forumServiceUrl;
    public int mainSwitch;
    public ArrayList<WelcomeLandingInfoModel> landingLink;
    public ArrayList<String> mainImgLink;

    /**
     * One landing entry: title, news address and source.
     */
    public static class WelcomeLandingInfoModel {
        public String title;
        public String newsUrl;
        public String source;
    }
}
