// Stand-in for a small stacked-cards layout library: shows its adapter's cards piled up (stacked) or one under another (expanded); obfuscated member names.
package com.lwy.stacklib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class StackLayout extends ViewGroup {
    public static final int STATUS_EXPAND = 0;
    public static final int STATUS_STACK = 1;
    private static final int MAX_STACKED = 3;

    private c_2 adapter;
    private int status = STATUS_STACK;

    public StackLayout(Context context) {
        this(context, null);
    }

    public StackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
        rebind();
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(c_2 adapter) {
        this.adapter = adapter;
        adapter.layout = this;
        rebind();
    }

    @SuppressWarnings("unchecked")
    private void rebind() {
        removeAllViews();
        setChildrenDrawingOrderEnabled(status == STATUS_STACK);
        if (adapter == null) {
            return;
        }
        int count = status == STATUS_STACK ? Math.min(adapter.a(), MAX_STACKED) : adapter.a();
        for (int index = 0; index < count; index++) {
            e_2 holder = adapter.i(this, adapter.c(index));
            adapter.h(holder, index);
            addView(holder.itemView);
        }
    }

    private int offset() {
        return (int) (8 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int childWidth = MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        int height = 0;
        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);
            child.measure(childWidth, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            if (status == STATUS_STACK) {
                height = Math.max(height, child.getMeasuredHeight() + index * offset());
            } else {
                height += child.getMeasuredHeight();
            }
        }
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = getPaddingTop();
        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);
            int childTop = status == STATUS_STACK ? getPaddingTop() + index * offset() : top;
            child.layout(getPaddingLeft(), childTop, getPaddingLeft() + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
            top += child.getMeasuredHeight();
        }
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int drawingPosition) {
        return status == STATUS_STACK ? childCount - 1 - drawingPosition : drawingPosition;
    }

    /** 适配器: a 数量, c 类型, h 绑定, i 创建, e 所在布局 */
    public abstract static class c_2<VH extends e_2> {
        StackLayout layout;

        public abstract int a();

        public int c(int position) {
            return 0;
        }

        public abstract void h(VH holder, int position);

        public abstract VH i(ViewGroup parent, int viewType);

        public StackLayout e() {
            return layout;
        }
    }

    public abstract static class e_2 extends RecyclerView.ViewHolder {
        public e_2(View itemView) {
            super(itemView);
        }
    }

    public static class ViewHolder extends e_2 {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
