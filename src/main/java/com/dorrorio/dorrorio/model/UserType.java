/*
 * Membership tiers, each keyed by its string.
 */
package com.dorrorio.dorrorio.model;

public enum UserType {
    TRIAL("TRIAL"),
    MONTH("MONTH"),
    YEAR("YEAR"),
    LIFETIME("LIFETIME");

    public final String typeStr;

    UserType(String typeStr) {
        this.typeStr = typeStr;
    }

    /**
     * A value that names no paid type (null or unknown) counts as TRIAL.
     */
    public static UserType getFromStr(String str) {
        for (UserType type : values()) {
            if (type.typeStr.equals(str)) {
                return type;
            }
        }
        // Matching is exact and case-sensitive: "YEAR" gives YEAR, but "year" falls through to
        // TRIAL.
        return TRIAL;
    }
}
