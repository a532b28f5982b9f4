/*
 * Kinds of link that the expandable text code can tag a span with.
 */
package com.dorrorio.dorrorio.common.view.expandabletextview;

public enum LinkType {
    LINK_TYPE,              //超级链接
    MENTION_TYPE,          //@
    SELF                     //自定义

}
