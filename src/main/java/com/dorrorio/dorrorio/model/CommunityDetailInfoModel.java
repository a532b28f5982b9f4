/*
 * Holds one community post with public fields, including a list of image addresses; it appears
 * both in list records and in the detail page.
 */
package com.dorrorio.dorrorio.model;

import java.util.ArrayList;

public class CommunityDetailInfoModel {
    public String avatar;
    public String content;
    public String id;
    public ArrayList<String> imgs;
    public String inTime;
    public long inTimeStr;
    public String nickname;
    public String userId;
}
