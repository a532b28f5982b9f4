package com.dorrorio.dorrorio.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Implements the adapter library's multi-type interface so that a list can mix a top row and
 * ordinary post rows.
 */
public class CommunityListItemModel implements MultiItemEntity {

    public static int TYPE_TOP = 0;
    public static int TYPE_ITEM = 1;

    public CommunityDetailInfoModel communityDetailInfoModel;
    /**
     * getItemType returns this value, so a new instance counts as TYPE_TOP (0) until it is set to
     * TYPE_ITEM (1).
     */
    public int type = 0;
    public int unReadCount = 0;

    @Override
    public int getItemType() {
        return type;
    }

}
