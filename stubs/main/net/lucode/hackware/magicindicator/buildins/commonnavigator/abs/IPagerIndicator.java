// Stand-in for MagicIndicator's IPagerIndicator: the mark under the selected title (none is drawn here).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerIndicator {
}
