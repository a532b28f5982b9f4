/*
 * Holds one unread message entry: sender details, comment text, images and the id of the related
 * topic.
 */
package com.dorrorio.dorrorio.model;

import java.util.ArrayList;

public class UnreadMsgModel {
    public String avatar;
    public String commentContent;
    public String createdTimeStr;
    public String nickname;
    public ArrayList<String> imgs;
    public String topicId;
}
