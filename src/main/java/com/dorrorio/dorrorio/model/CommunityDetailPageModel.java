/*
 * Holds the detail page data: the post itself plus its comments.
 */
package com.dorrorio.dorrorio.model;

import java.util.ArrayList;

public class CommunityDetailPageModel {

    public CommunityDetailInfoModel topic;
    public ArrayList<CommentModelInfo> comments;

}
