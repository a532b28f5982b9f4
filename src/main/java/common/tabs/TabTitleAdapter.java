/*
 * Supplies MagicIndicator's CommonNavigator with one title view per page and a fixed-size line
 * indicator. Tapping a title switches the bound ViewPager to that index. The tab count comes from
 * views, while text comes from titles at the same index. Colours and text sizes are read when each
 * title view is built, so setters affect only views built afterwards.
 */
package common.tabs;

import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.dorrorio.dorrorio.common.R;
import com.dorrorio.dorrorio.common.view.CommonPagerTitleView;

import java.util.List;

import com.evrilin.android.common.utils.ScreenUtils;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * 导航栏的adapter
 */
public class TabTitleAdapter extends CommonNavigatorAdapter {
    /**
     * Must hold at least as many entries as views. getTitleView reads titles by index up to views.size() - 1
     * and throws otherwise.
     */
    private final List<String> titles;
    private final List<View> views;
    private final ViewPager pager;
    /**
     * These hold color resource ids, not color values. getTitleView resolves them through
     * getResources().getColor.
     */
    private int selectedColor;
    private int normalColor;
    private int pagerTextSize = 15;
    private int selectTextSize = 16;
    private int unSelectTextSize = 15;

    public TabTitleAdapter(List<View> views, List<String> titles, ViewPager pager) {
        // Selected and normal colours are the same here, so tabs differ only by text size: 16 when
        // selected and 15 otherwise.
        selectedColor = normalColor = R.color.color_363C54;
        this.views = views;
        this.titles = titles;
        this.pager = pager;
    }

    public TabTitleAdapter(List<View> views, List<String> titles, ViewPager pager, int selectColor, int normalColor) {
        this.views = views;
        this.titles = titles;
        this.pager = pager;
        // Expects colour resource ids, like the default constructor; passing a raw colour value
        // would fail at getColor.
        selectedColor = selectColor;
        this.normalColor = normalColor;
    }

    @Override
    public int getCount() {
        // A null views list gives zero tabs, so getTitleView is never called and titles is never
        // read.
        return views == null ? 0 : views.size();
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // In MODE_EXACTLY the line uses the set 64dp width rather than the title's width.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);

        // Resolves the colour resource on each call, so every indicator gets the same teal line,
        // 3dp high.
        int lineColor = context.getResources().getColor(R.color.color_33CCCC);
        indicator.setColors(lineColor);
        indicator.setLineHeight(ScreenUtils.dp2px(3f));
        indicator.setLineWidth(ScreenUtils.dp2px(64f));
        return indicator;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        CommonPagerTitleView titleView = new CommonPagerTitleView(context);
        // Both colour ids are resolved against the context at build time.
        titleView.setNormalColor(context.getResources().getColor(normalColor));
        titleView.setSelectedColor(context.getResources().getColor(selectedColor));
        titleView.setText(titles.get(index));
        titleView.setSelectTextSize(selectTextSize);
        titleView.setUnSelectTextSize(unSelectTextSize);
        // index is captured per view, so each title switches to its own page.
        titleView.setOnClickListener(v -> selectPage(index, v));
        return titleView;
    }

    private void selectPage(int index, View v) {
        // Uses ViewPager's default setCurrentItem, which scrolls smoothly to the page.
        pager.setCurrentItem(index);
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public int getSelectTextSize() {
        return selectTextSize;
    }

    public int getNormalColor() {
        return normalColor;
    }

    public int getUnSelectTextSize() {
        return unSelectTextSize;
    }

    public void setPagerTextSize(int pagerTextSize) {
        this.pagerTextSize = pagerTextSize;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public void setSelectTextSize(int selectTextSize) {
        this.selectTextSize = selectTextSize;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public void setUnSelectTextSize(int unSelectTextSize) {
        this.unSelectTextSize = unSelectTextSize;
    }
}
