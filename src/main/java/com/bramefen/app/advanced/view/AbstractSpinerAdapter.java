/*
 * Backs a spinner's drop-down with its own copy of the given items, each drawn as a padded
 * TextView showing the item's String.valueOf text.
 */
package com.bramefen.app.advanced.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a spinner list: one text row per item, shown with its toString().
 */
public class AbstractSpinerAdapter<T> extends BaseAdapter {
	private final Context mContext;
	private final List<T> mObjects = new ArrayList<T>();

	public AbstractSpinerAdapter(Context context) {
		mContext = context;
	}

	/** Replaces the items shown. */
	public void refreshData(List<T> objects) {
		// The items are copied into the adapter's list, so later changes to the caller's list show
		// only after another refreshData. Passing null clears the list.
		mObjects.clear();
		if (objects != null) {
			mObjects.addAll(objects);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mObjects.size();
	}

	@Override
	public T getItem(int position) {
		return mObjects.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The row is reused when it is a TextView. Padding is 10 dp converted to pixels, e.g. 20
		// px at density 2. A null item shows as the text null.
		TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
		int pad = (int) (10 * mContext.getResources().getDisplayMetrics().density);
		text.setPadding(pad, pad, pad, pad);
		text.setText(String.valueOf(getItem(position)));
		return text;
	}
}
