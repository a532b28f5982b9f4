// Stand-in for MagicIndicator (com.github.hackware1993:MagicIndicator, not served here): the navigator's adapter.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

/** Gives a tab strip its number of tabs, its indicator and one title view per tab. */
public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);
}
