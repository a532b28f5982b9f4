/*
 * Plain holder of one comment, with public fields and no logic.
 */
package com.dorrorio.dorrorio.model;

public class CommentModelInfo {
    public String avatar;
    public String content;
    public String id;
    public long inTimeStr;
    public String nickname;
    public String userId;
}
