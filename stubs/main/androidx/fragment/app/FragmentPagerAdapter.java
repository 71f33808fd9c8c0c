// Stand-in for AndroidX FragmentPagerAdapter: the same fragment pages as FragmentStatePagerAdapter.
package androidx.fragment.app;

public abstract class FragmentPagerAdapter extends FragmentStatePagerAdapter {
    public FragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public FragmentPagerAdapter(FragmentManager fm, int behavior) {
        super(fm, behavior);
    }
}
