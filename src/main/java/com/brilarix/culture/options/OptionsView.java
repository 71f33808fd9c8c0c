/*
 * Builds a vertical grid of option checkboxes, three per row, with a title above each non-empty
 * group. setOptions walks the groups and calls addOption for each bean. addOption asks obtainRow
 * for either a new horizontal row or the last row already attached, adds a weighted checkbox bound
 * to the bean through its tag, and attaches the row only when it is new. After each group and
 * again at the end, a short last row is padded with blank options, so that every cell keeps one
 * third of the width.
 */
package com.brilarix.culture.options;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.brilarix.culture.R;
import com.brilarix.culture.data.OptionBean;
import com.brilarix.culture.data.SubMenuBean;

import java.util.List;

import f.d.a.g_2;

/**
 * 过滤和排序弹窗内的视图
 */
public class OptionsView extends LinearLayout {

    public OptionsView(Context context) {
        this(context, null);
    }

    public OptionsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OptionsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Titles and rows stack from top to bottom.
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * isFirst is true for every third option of a group (index 0, 3, 6 and so on), which forces a
     * fresh row; other options join the last attached row.
     */
    private void addOption(OptionBean bean, Boolean isFirst) {
        LinearLayout linearLayout = obtainRow(isFirst);
        CheckBox itemView = (CheckBox) LayoutInflater.from(getContext()).inflate(R.layout.item_option, linearLayout, false);
        // 宽度为0，按权重1平分
        LayoutParams params = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        // 设置选项之间的水平间距
        if (linearLayout.getChildCount() > 0) {
            // Only cells after the first in a row get an 11dp left gap, so the first cell lines up
            // with the start of the row.
            params.leftMargin = dpToPx(11);
        }
        itemView.setLayoutParams(params);
        itemView.setText(bean.getName());
        // The tag carries the bean, so the change listener can find it from the view alone.
        itemView.setTag(bean);
        itemView.setChecked(bean.getChecked());
        // Keeps the bean's checked flag in step with the box, including when reset unchecks it
        // from code.
        itemView.setOnCheckedChangeListener((view, b) -> {
            try {
                ((OptionBean) view.getTag()).setChecked(b);
            } catch (Exception e) {
                g_2.g(e);
            }
        });

        bean.getName();
        // An option with an empty name keeps its share of the row's width but is hidden and cannot
        // be toggled.
        if (bean.getName().isEmpty()) {
            itemView.setVisibility(INVISIBLE);
            itemView.setEnabled(false);
        }

        linearLayout.addView(itemView);

        // 防止重复添加
        if (!isFirst && getChildAt(getChildCount() - 1) instanceof LinearLayout) {
            // A row returned by obtainRow as existing is already attached, and adding a view that
            // has a parent throws, so only a newly created row is attached below.
            return;
        }
        addView(linearLayout);
    }

    private LinearLayout obtainRow(Boolean isFirst) {
        LinearLayout itemView;
        // On an empty layout getChildAt(-1) returns null, so instanceof fails and a new row is
        // created; the same happens when the last child is a title.
        if (!isFirst && getChildAt(getChildCount() - 1) instanceof LinearLayout) {
            itemView = (LinearLayout) getChildAt(getChildCount() - 1);
        } else {
            itemView = new LinearLayout(getContext());
            itemView.setOrientation(LinearLayout.HORIZONTAL);
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Each row sits 16dp below the view before it.
            params.topMargin = dpToPx(16);
            itemView.setLayoutParams(params);
        }
        return itemView;
    }

    public int dpToPx(float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel; for example, 11dp at density
        // 2.75 is 30.25, plus 0.5 gives 30.75, which truncates to 30px.
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setOptions(List<SubMenuBean> options) {
        for (int i = 0; i < options.size(); i++) {
            SubMenuBean subMenuBean = options.get(i);
            List<OptionBean> subMenu = subMenuBean.getOptions();
            // A group with no options gets neither a title nor a row.
            if (subMenu.isEmpty()) {
                continue;
            }
            TextView title = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_option_title, this, false);
            title.setText(subMenuBean.getName());
            addView(title);
            for (int j = 0; j < subMenu.size(); j++) {
                // 每3个添加一个LinearLayout
                boolean isFirst = j % 3 == 0;
                OptionBean optionBean = subMenu.get(j);
                addOption(optionBean, isFirst);
            }
            View groupLastRow = getChildAt(getChildCount() - 1);
            if (groupLastRow instanceof LinearLayout) {
                // Pads the group's last row to three cells; a group of 4 options leaves 1 cell in
                // its last row, so 2 blank options are added, and isFirst false places them in
                // that row.
                int groupAdds = 3 - ((LinearLayout) groupLastRow).getChildCount();
                for (int k = 0; k < groupAdds; k++) {
                    addOption(new OptionBean(), false);
                }
            }
        }
        // 最后一个视图为LinearLayout的话，要补全
        View lastView = getChildAt(getChildCount() - 1);
        // After a full row nothing is added, since 3 minus 3 is 0; when the layout is empty,
        // lastView is null and nothing is added either.
        if (lastView instanceof LinearLayout) {
            LinearLayout lastLinearLayout = (LinearLayout) lastView;
            int adds = 3 - lastLinearLayout.getChildCount();
            for (int i = 0; i < adds; i++) {
                addOption(new OptionBean(), false);
            }
        }
    }
}
