// Stand-in for AndroidX ViewPager2: a FrameLayout that shows the current page (fragment pages for FragmentStateAdapter).
package androidx.viewpager2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Each page change calls createFragment anew and only hides earlier fragments; AndroidX caches
 * fragments by item id.
 */
public class ViewPager2 extends FrameLayout {
    private RecyclerView.Adapter adapter;
    private int currentItem;
    private int offscreenPageLimit;
    private boolean userInputEnabled = true;
    private final List<OnPageChangeCallback> callbacks = new ArrayList<>();
    private final List<Fragment> shown = new ArrayList<>();

    public ViewPager2(Context context) {
        this(context, null);
    }

    public ViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getId() == View.NO_ID) {
            setId(View.generateViewId());
        }
    }

    public abstract static class OnPageChangeCallback {
        public void onPageSelected(int position) {
        }
    }

    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                showPage();
            }
        });
        showPage();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        // An out-of-range item is ignored here, and a repeat of the current item still sends
        // onPageSelected; AndroidX clamps the item and skips the repeat.
        if (adapter == null || item < 0 || item >= adapter.getItemCount()) {
            return;
        }
        currentItem = item;
        showPage();
        for (OnPageChangeCallback callback : new ArrayList<>(callbacks)) {
            callback.onPageSelected(item);
        }
    }

    public int getOffscreenPageLimit() {
        return offscreenPageLimit;
    }

    /**
     * The value is unchecked here and defaults to 0; AndroidX defaults to -1 and throws for other
     * values below 1.
     */
    public void setOffscreenPageLimit(int limit) {
        offscreenPageLimit = limit;
    }

    public boolean isUserInputEnabled() {
        return userInputEnabled;
    }

    public void setUserInputEnabled(boolean enabled) {
        userInputEnabled = enabled;
    }

    public void registerOnPageChangeCallback(OnPageChangeCallback callback) {
        callbacks.add(callback);
    }

    @SuppressWarnings("unchecked")
    private void showPage() {
        if (adapter == null || currentItem >= adapter.getItemCount()) {
            return;
        }
        if (adapter instanceof FragmentStateAdapter) {
            FragmentStateAdapter fragmentAdapter = (FragmentStateAdapter) adapter;
            Fragment page = fragmentAdapter.createFragment(currentItem);
            FragmentTransaction transaction = fragmentAdapter.getFragmentManager().beginTransaction();
            for (Fragment fragment : shown) {
                if (fragment != page) {
                    transaction.hide(fragment);
                }
            }
            if (!shown.contains(page)) {
                shown.add(page);
                transaction.add(getId(), page, null);
            }
            transaction.show(page);
            transaction.commitAllowingStateLoss();
            return;
        }
        removeAllViews();
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(this, adapter.getItemViewType(currentItem));
        addView(holder.itemView);
        adapter.onBindViewHolder(holder, currentItem);
    }
}
