/*
 * Stand-in for gxj.zlin.base.RootApdater, a base adapter from an unpublished library. Holds the
 * data list for its subclasses, which draw each row in getExView.
 */
package gxj.zlin.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class RootApdater<T> extends BaseAdapter {

	protected Context context;
	protected LayoutInflater inflater;
	protected AbsListView listView;
	private List<T> datas = new ArrayList<T>();

	public RootApdater(Context context, AbsListView listView) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.listView = listView;
	}

	public List<T> getDatas() {
		return datas;
	}

	/** Replaces the rows and redraws the list. */
	public void setDatas(List<T> datas) {
		this.datas = datas == null ? new ArrayList<T>() : datas;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public T getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getExView(position, convertView, parent);
	}

	protected abstract View getExView(int position, View convertView, ViewGroup parent);
}
