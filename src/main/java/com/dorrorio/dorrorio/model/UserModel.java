/*
 * The user's profile. Every field except avatar starts non-null, so reading one needs no null
 * check.
 */
package com.dorrorio.dorrorio.model;

public class UserModel {
    public String id = "";
    public String nickname = "";
    /**
     * Read with UserType.getFromStr.
     */
    public String vipType = "";
    public String avatar;
    /**
     * Membership end, milliseconds as text.
     */
    public String expiredTime = "0";
}
