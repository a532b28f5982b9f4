// Stand-in for MagicIndicator (not served here): the indicator drawn under the selected tab.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * No methods here; MagicIndicator's IPagerIndicator has callbacks that move the indicator with
 * page scrolling and tab positions.
 */
public interface IPagerIndicator {
}
