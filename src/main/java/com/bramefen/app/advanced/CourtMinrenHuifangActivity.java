/*
 * Shows the list for one left-menu module, picked by a position string that indexes
 * Info.mLeftAppInfoList. onCreate turns that position into a module id and a menu title, then
 * requests the first page through NetTool, builds the views and opens a loading dialog.
 * newsNetTaskResultInterface stores the returned list, wraps it in ListAdapter and closes the
 * dialog. Tapping a row opens Court_Url_Activity with that item's url and title.
 * newsNetTaskResultInterface2 and initGentieListView append a further page to the same list and
 * refresh the adapter in place.
 */
package com.bramefen.app.advanced;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bramefen.app.advanced.bean.AppColorBean;
import com.bramefen.app.advanced.bean.BaseEntity;
import com.bramefen.app.advanced.bean.ClassBeanList;
import com.bramefen.app.advanced.bean.LeftAppInfoList;
import com.bramefen.app.advanced.bean.NewsContentBean;
import com.bramefen.app.advanced.define.view.XListView;
import com.bramefen.app.advanced.net.NetTaskResultInterface;
import com.bramefen.app.advanced.net.NetTool;
import com.bramefen.app.advanced.parser.ClassQUESTION_LISTParser;
import com.bramefen.app.advanced.scrollactivity.lib.SwipeBackLayout;
import com.bramefen.app.advanced.scrollactivity.lib.app.SwipeBackActivity;
import com.bramefen.app.advanced.tool.Info;
import com.bramefen.app.advanced.tool.UtilsTool;
import com.bramefen.app.advanced.view.MyProgressDialog;

import java.util.List;

public class CourtMinrenHuifangActivity extends SwipeBackActivity{

    private int numberPage = 1;
    /**
     * Holds the items on screen; the adapter keeps this same list object, so items appended to it
     * appear after notifyDataSetChanged.
     */
    private List<NewsContentBean> list_content;
    private XListView xList;
    private TextView title, back;

    private ListAdapter mListAdapter;

    private MyProgressDialog myProgressDialog;
    /**
     * position arrives as a string and is parsed to index the menu list; title2 is the menu name,
     * which also selects the title suffix in getView.
     */
    private String moduleid, title2, position, classid;

    // 请求获取数据的接口
    public NetTaskResultInterface newsNetTaskResultInterface = new NetTaskResultInterface() {

        @Override
        public void netTaskResultInterface(BaseEntity myBaseEntity) {
            // A null result leaves the list unchanged, but the loading dialog is still closed
            // below.
            if (myBaseEntity != null) {
                ClassBeanList bean = (ClassBeanList) myBaseEntity;
                try {
                    list_content = bean.getList();
                    mListAdapter = new ListAdapter(list_content);
                    xList.setAdapter(mListAdapter);

                } catch (Exception e) {
                    // Any exception thrown while reading or attaching the list ends here, so the
                    // user sees a no-data toast instead of a crash.
                    Toast.makeText(getApplicationContext(), "暂无数据", Toast.LENGTH_LONG).show();
                }
            }
            myProgressDialog.closeProgressDialog();

        }
    };

    // 加载更多数据的接口
    public NetTaskResultInterface newsNetTaskResultInterface2 = new NetTaskResultInterface() {

        @Override
        public void netTaskResultInterface(BaseEntity myBaseEntity) {
            if (myBaseEntity != null) {
                ClassBeanList bean = (ClassBeanList) myBaseEntity;
                try {
                    List<NewsContentBean> list_content2 = bean.getList();
                    // addAll throws NullPointerException when either list is null (no first page
                    // yet, or a page with no list), and the catch then shows the all-loaded toast.
                    list_content.addAll(list_content2);
                    initGentieListView();
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "数据已经加载完毕", Toast.LENGTH_LONG).show();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.court_minsheng);

        //滑动返回
        SwipeBackLayout mSwipeBackLayout = getSwipeBackLayout();
        mSwipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);

        // After the system recreates the activity, the global menu list is restored from the
        // bundle before it is indexed below; on a fresh start the position comes from the
        // launching intent.
        if (savedInstanceState != null) {
            Info.mLeftAppInfoList = (LeftAppInfoList) savedInstanceState.getSerializable("MainBean");
            position = savedInstanceState.getString("position");
        } else {
            position = getIntent().getStringExtra("position");
        }
        // 获得moduleid
        moduleid = Info.mLeftAppInfoList.getList().get(Integer.parseInt(position)).getModuleId();
        title2 = Info.mLeftAppInfoList.getList().get(Integer.parseInt(position)).getMenuName();
        firstInitData();
        initView();

        myProgressDialog = new MyProgressDialog(this, getString(R.string.loading));
        myProgressDialog.showProgressDialog();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both values are saved so that onCreate can rebuild the module lookup after recreation.
        outState.putSerializable("MainBean", Info.mLeftAppInfoList);
        outState.putSerializable("position", position);
    }

    private void initView() {

        LinearLayout liner_top = (LinearLayout) findViewById(R.id.top);
        AppColorBean mAppColorBean = Info.mLeftAppInfoList.getColorBean();
        // The top bar takes the app's module header color, converted by UtilsTool.change2RGB.
        liner_top.setBackgroundColor(UtilsTool.change2RGB(mAppColorBean.getMod_top_bg()));
        title = (TextView) findViewById(R.id.img_title);
        back = (TextView) findViewById(R.id.back);

        title.setText(title2);
        xList = (XListView) findViewById(R.id.court_news_list);
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                scrollToFinishActivity();
            }
        });

        xList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                Intent it = new Intent(CourtMinrenHuifangActivity.this, Court_Url_Activity.class);
                // Row positions count the list header, so the data index is arg2 - 1; tapping the
                // first item gives arg2 = 1 and index 0.
                it.putExtra("url", list_content.get(arg2 - 1).getUrl());
                it.putExtra("title", list_content.get(arg2 - 1).getTitle());
                startActivity(it);
            }
        });

    }

    private void initGentieListView() {
        // Creates an adapter only when none exists yet and there is data; otherwise the existing
        // adapter, which shares list_content, is just notified.
        if (mListAdapter == null && list_content != null) {
            mListAdapter = new ListAdapter(list_content);
            xList.setAdapter(mListAdapter);
        }
        if (mListAdapter != null) {
            mListAdapter.notifyDataSetChanged();
        }
    }

    private void firstInitData() {
        // Asks for page "1" of the module; the callback replaces whatever list was shown.
        ClassQUESTION_LISTParser parser = new ClassQUESTION_LISTParser(moduleid, "0", "1", "10");
        NetTool.netWork(newsNetTaskResultInterface, parser, null, this);

    }

    class ListAdapter extends BaseAdapter {

        private List<NewsContentBean> list;

        public ListAdapter(List<NewsContentBean> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            try {
                // A null list throws NullPointerException here, which the catch turns into a count
                // of 0.
                return list.size();
            } catch (Exception e) {
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            NewsContentBean bean = list.get(position);

            ViewHolder viewholder;
            if (convertView == null) {
                convertView = View.inflate(getApplicationContext(), R.layout.news_item_textimg_layout, null);
                viewholder = new ViewHolder();
                viewholder.img = (ImageView) convertView.findViewById(R.id.img);
                viewholder.title = (TextView) convertView.findViewById(R.id.tv_extitle);
                viewholder.details = (TextView) convertView.findViewById(R.id.tv_context);
                viewholder.location = (TextView) convertView.findViewById(R.id.tv_location);
                convertView.setTag(viewholder);
            } else {
                viewholder = (ViewHolder) convertView.getTag();
            }
            // Hidden first so that a recycled row never keeps the previous item's image.
            viewholder.img.setVisibility(View.GONE);
            // An image is shown only when titleImage is non-empty and not "0". Its width and
            // height strings become pixel sizes, so "120" and "90" give a 120x90 box pinned to the
            // right edge; a non-numeric size throws NumberFormatException.
            if (!"0".equals(bean.getTitleImage()) && !TextUtils.isEmpty(bean.getTitleImage())) {
                viewholder.img.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams par = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                viewholder.img.setScaleType(ImageView.ScaleType.FIT_XY);
                par.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                par.width = Integer.parseInt(bean.getImgWidth());
                par.height = Integer.parseInt(bean.getImgHeight());
                viewholder.img.setLayoutParams(par);
                UtilsTool.imageload(getApplicationContext(), viewholder.img, bean.getTitleImage());
            } else {
                viewholder.img.setVisibility(View.GONE);
            }
            // The details text is kept INVISIBLE, so it still takes its space but only the title
            // shows.
            viewholder.details.setVisibility(View.INVISIBLE);
            // 如果是 立案信息表，标题+样单
            viewholder.title.setText(bean.getTitle());
            // For the menu titled 立案信息表 (compared ignoring case) the title gets the suffix "
            // --(样单)", so "Case A" becomes "Case A    --(样单)"; other menus show the plain title.
            if (!title2.equalsIgnoreCase("立案信息表")) {
                viewholder.title.setText(bean.getTitle());
            } else {
                viewholder.title.setText(bean.getTitle() + "    --(样单)");
            }
            return convertView;
        }

        /**
         * Caches the row's child views in the view tag so that findViewById runs only when a row
         * is first inflated.
         */
        class ViewHolder {
            TextView title;
            TextView details;
            ImageView img;
            TextView location;
        }
    }
}
