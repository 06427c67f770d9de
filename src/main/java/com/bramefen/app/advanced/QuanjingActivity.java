/*
 * Lists search results passed in as a serialized list under "allpoi", showing each entry's phone,
 * name and address, and returns the chosen row's index to the caller. Choosing a row ends the
 * activity with result code 200 and the index as the string extra "geo". The list and
 * Info.mLeftAppInfoList are saved on state changes and restored before initView builds the adapter
 * from them.
 */
package com.bramefen.app.advanced;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bramefen.app.advanced.bean.AppColorBean;
import com.bramefen.app.advanced.bean.CourtSearchResultBean;
import com.bramefen.app.advanced.bean.LeftAppInfoList;
import com.bramefen.app.advanced.define.view.XListView;
import com.bramefen.app.advanced.scrollactivity.lib.SwipeBackLayout;
import com.bramefen.app.advanced.scrollactivity.lib.app.SwipeBackActivity;
import com.bramefen.app.advanced.tool.Info;
import com.bramefen.app.advanced.tool.UtilsTool;
import com.bramefen.app.advanced.view.MyProgressDialog;

import java.util.ArrayList;
import java.util.List;

public class QuanjingActivity extends SwipeBackActivity {
    
    /**
     * Pull-to-refresh and load-more are both switched off in initView, so the list shows only the
     * passed-in entries.
     */
    private XListView list;
    private TextView title,back;
    private MyProgressDialog myProgressDialog;
    private int position1;
    /**
     * This initial list is replaced in onCreate by the intent extra, or by the saved state.
     */
    ArrayList<CourtSearchResultBean> respoiList = new ArrayList<CourtSearchResultBean>();
    private quanjingAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        
         // Read before initView, because the adapter is built from this list there.
         respoiList = (ArrayList<CourtSearchResultBean>) getIntent().getSerializableExtra("allpoi");
       
        setContentView(R.layout.quanjing_360);
        // 启动边缘滑动删除功能
        getSwipeBackLayout().setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);

        // When present, the saved state overrides the intent value and restores the shared bean
        // that initView dereferences for the header colour.
        if (savedInstanceState != null) {
            Info.mLeftAppInfoList = (LeftAppInfoList) savedInstanceState.getSerializable("MainBean");
            respoiList = (ArrayList<CourtSearchResultBean>) savedInstanceState.getSerializable("allpoi");
        }
        initView();
        myProgressDialog = new MyProgressDialog(this, getString(R.string.loading));
        
        
    }
        @Override
    public void onSaveInstanceState(Bundle outState) {
    	super.onSaveInstanceState(outState);
    	outState.putSerializable("MainBean", Info.mLeftAppInfoList);
    	outState.putSerializable("allpoi", respoiList);
    }

	private void initView() {
		LinearLayout liner_top = (LinearLayout) findViewById(R.id.top);
		AppColorBean mAppColorBean = Info.mLeftAppInfoList.getColorBean();
		liner_top.setBackgroundColor(UtilsTool.change2RGB(mAppColorBean.getMod_top_bg()));
		list = ( XListView) findViewById(R.id.panorama_listview);
		
		list.setPullLoadEnable(false); // 获取更多
		list.setPullRefreshEnable(false); // 下拉刷新 
		title=( TextView) findViewById(R.id.img_title);
		back=( TextView) findViewById(R.id.back);
		title.setText("详情");
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				scrollToFinishActivity();
			}
		});
		
		// The adapter keeps the list reference it is given here; assigning respoiList afterwards
		// would not change the rows shown.
		adapter = new quanjingAdapter(respoiList);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				
				// 列表头占一行
				int pos = position-1;
				Intent it = new Intent();
				// E.g. tapping the first row below the header gives position 1, so "0" is
				// returned. The caller must check for result code 200, not RESULT_OK (-1).
				it.putExtra("geo", String.valueOf(pos));
				setResult(200, it);
				finish();
			}
		}); 
	}
 
/**
 * Inner class because getView uses the activity's getApplicationContext. It uses the holder
 * pattern: a row is inflated once with its three TextViews cached in the view's tag, and recycled
 * rows only get new text.
 */
class quanjingAdapter extends BaseAdapter {

    List<CourtSearchResultBean> list;

    public quanjingAdapter(List<CourtSearchResultBean> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows rather than an exception.
        return (list == null ? 0 : list.size());
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CourtSearchResultBean info = list.get(position);
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            convertView = View.inflate(getApplicationContext(), R.layout.court_baidusearch_item, null);
            holder.phone = (TextView) convertView.findViewById(R.id.phone);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_detail = (TextView) convertView.findViewById(R.id.result_tv_address);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        holder.phone.setText(info.getPhone());
        holder.tv_title.setText(info.getName());
        holder.tv_detail.setText(info.getAddress());
        
      
        return convertView;
    }

    class Holder {
        TextView phone;
        TextView tv_title;
        TextView tv_detail;

    }

}
}
