// Stand-in for MagicIndicator (not served here): a tab's title, told when its tab is selected or left.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * Only selection here; MagicIndicator's interface also has onEnter and onLeave, which report how
 * far a scroll has moved toward or away from a tab.
 */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
