// Stand-in for MagicIndicator's IPagerTitleView, under the obfuscated names the code overrides: a = onSelected, b = onEnter, c = onDeselected, d = onLeave.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void a(int index, int totalCount);

    void b(int index, int totalCount, float enterPercent, boolean leftToRight);

    void c(int index, int totalCount);

    void d(int index, int totalCount, float leavePercent, boolean leftToRight);
}
