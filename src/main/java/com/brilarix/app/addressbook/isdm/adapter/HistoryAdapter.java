/*
 * Binds a list of strings to rows that show the text and an icon whose visibility depends on mode
 * and row index. getView inflates or reuses a row, tags the icon with its position and makes this
 * adapter its click listener, so taps reach the HistoryCallback given at construction. setMode
 * redraws all rows itself, but changes to the list need the caller to notify.
 */
package com.brilarix.app.addressbook.isdm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.applog.tracker.Tracker;
import com.brilarix.app.addressbook.R;

import java.util.List;

/**
 * 历史记录
 */

public class HistoryAdapter extends BaseAdapter implements View.OnClickListener {
	private Context context;
	private List<String> items;
	private boolean enabled;
	private int mode;
	/**
	 * Must not be null once an icon can be tapped, because onClick calls it without a check.
	 */
	private HistoryCallback callback;

	public HistoryAdapter(Context context, List<String> items,
			HistoryCallback callback, int mode) {
		this.context = context;
		this.items = items;
		this.callback = callback;
		this.mode = mode;

	}

	public void setMode(int mode) {
		this.mode = mode;
		notifyDataSetChanged();

	}

	public interface HistoryCallback {
		public void historyClick(View v);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int arg0) {
		return items.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	public class ViewHolder {
		public TextView mes;
		public ImageView img;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_emp_history_new, null);
			viewHolder = new ViewHolder();
			viewHolder.mes = convertView
					.findViewById(R.id.tv_messageContent);
			viewHolder.img = convertView
					.findViewById(R.id.iv_history);

			// A keyed tag keeps the holder apart from any plain tag set on the row.
			convertView.setTag(R.id.tag_isdm_viewholder, viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView
					.getTag(R.id.tag_isdm_viewholder);
		}
		viewHolder.mes.setText(items.get(position));
		viewHolder.img
				.setImageResource(R.mipmap.historyup);
		// Modes 0 and 1 both hide the icon on row 0 and show it on later rows. Any other mode
		// keeps the visibility a reused row already had.
		if (mode == 1) {
			viewHolder.img.setVisibility(View.VISIBLE);
			if (position == 0) {
				viewHolder.img.setVisibility(View.INVISIBLE);
			}
		} else if (mode == 0) {

			viewHolder.img.setVisibility(View.INVISIBLE);
			if (position > 0) {
				viewHolder.img.setVisibility(View.VISIBLE);
			}

		}

		// Re-tagged on every bind because rows are recycled, so a callback can read the tapped row
		// from v.getTag() as an Integer.
		viewHolder.img.setOnClickListener(this);
		viewHolder.img.setTag(position);
		return convertView;
	}

	@Override
	public void onClick(View v) {
		Tracker.onClick(v);
		callback.historyClick(v);
	}
}
