package com.dorrorio.dorrorio.model;

import l.c.a.c.a.z.b;

public class CommunityListItemModel implements b {

    public static int TYPE_TOP = 0;
    public static int TYPE_ITEM = 1;

    public CommunityDetailInfoModel communityDetailInfoModel;
    public int type = 0;
    public int unReadCount = 0;

    @Override
    public int getItemType() {
        return type;
    }

}
