/*
 * Fragment body that shows a paged list of one module's items under the header frame provided by
 * MiddleFragment. The module is found through the position index into Info.mLeftAppInfoList; the
 * index is given to the constructor and kept in the saved state. firstInitData asks for page 1
 * when the activity is created and on pull-to-refresh. Its callback replaces list_content, adds
 * the banner pager as a list header once per list view, and sets a new adapter. loadMore raises
 * numberPage and requests that page, and its callback appends the items to the same list, stepping
 * numberPage back when nothing comes.
 */
package com.bramefen.app.advanced;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bramefen.app.advanced.bean.AppColorBean;
import com.bramefen.app.advanced.bean.BannerListBean;
import com.bramefen.app.advanced.bean.BaseEntity;
import com.bramefen.app.advanced.bean.ClassBeanList;
import com.bramefen.app.advanced.bean.LeftAppInfoList;
import com.bramefen.app.advanced.bean.NewsContentBean;
import com.bramefen.app.advanced.bean.PclassBean;
import com.bramefen.app.advanced.define.view.XListView;
import com.bramefen.app.advanced.net.NetTaskResultInterface;
import com.bramefen.app.advanced.net.NetTool;
import com.bramefen.app.advanced.parser.ClassQUESTION_LISTParser;
import com.bramefen.app.advanced.tool.Info;
import com.bramefen.app.advanced.tool.UtilsTool;
import com.bramefen.app.advanced.view.MyImagViewPager;
import com.bramefen.app.advanced.view.MyProgressDialog;

import java.util.Date;
import java.util.List;

/**
 * The module position arrives through the constructor rather than through fragment arguments, and
 * is kept in the saved state for the empty constructor the system recreates it with. This
 * annotation keeps lint from flagging that constructor.
 */
@SuppressLint("ValidFragment")
public class CourtMinshengFragment extends MiddleFragment {
    /**
     * Last page number requested; firstInitData resets it to 1 and loadMore increments it before
     * each request.
     */
    private int numberPage = 1;
    private ParentActivity activity;
    /**
     * list_content is the list the adapter shows; load-more pages are appended to it.
     */
    private List<NewsContentBean> list_content, list_content2;
    private String moduleid, classId;
    private List<BannerListBean> list_banner;
    private XListView xList;
    /**
     * Banner header of the current list view; null means none has been added to it yet.
     */
    private MyImagViewPager pager;
    private Button btn;
    private MyProgressDialog myProgressDialog = null;
    private List<PclassBean> plist;
    private List<PclassBean> slist;
    private ListAdapter mListAdapter = null;

    /**
     * Index into Info.mLeftAppInfoList.getList() for the module shown.
     */
    private int position;
    /**
     * Device id, appended to each opened url as the interviewee parameter.
     */
    String imei;

    public CourtMinshengFragment(int position) {
        this.position = position;
    }

    public CourtMinshengFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException unless the host is a ParentActivity.
        this.activity = (ParentActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the empty constructor leaves position at 0, so both it and the global menu
        // list are read back here before onCreateView indexes them.
        if (savedInstanceState != null) {
            Info.mLeftAppInfoList = (LeftAppInfoList) savedInstanceState.getSerializable("MainBean");
            position = savedInstanceState.getInt("position");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("MainBean", Info.mLeftAppInfoList);
        outState.putInt("position", position);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // With attachToRoot true, inflate returns root itself, so view is the inherited root
        // container and findViewById searches the whole frame.
        View view = inflater.inflate(R.layout.court_news_pull_to_fresh, (ViewGroup) root, true);

        TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        // Read each time the view is created; it is used only by the row click handler.
        imei = tm.getDeviceId();


        AppColorBean mAppColorBean = Info.mLeftAppInfoList.getColorBean();
        // liner, tv_title and tabs are inherited header views; the bar and the title take the
        // app's module colors.
        liner.setBackgroundColor(UtilsTool.change2RGB(mAppColorBean.getMod_top_bg()));
        tv_title.setTextColor(UtilsTool.change2RGB(mAppColorBean.getMod_name()));

        moduleid = Info.mLeftAppInfoList.getList().get(position).getModuleId();
        myProgressDialog = new MyProgressDialog(activity, activity.getString(R.string.loading));

        btn = (Button) view.findViewById(R.id.img_left);

        // List setup and its listeners run for each new view: coming back from the back stack
        // rebuilds the view, and its new list needs them and the banner header again.
        if (xList != view.findViewById(R.id.court_news_list)) {
            xList = (XListView) view.findViewById(R.id.court_news_list);
            // A new list view has no banner header yet, so pager is cleared and the next
            // first-page response adds one.
            pager = null;
            xList.setPullLoadEnable(true);
            xList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

                    // 扣除列表头（及轮播图）占用的位置
                    int pos;
                    // With banners, the pager is a second header, so two positions are subtracted:
                    // tapping position 2 opens list_content item 0. Without banners, position 1 is
                    // item 0.
                    if (list_banner != null && list_banner.size() > 0)
                        pos = arg2 - 2;
                    else {
                        pos = arg2 - 1;
                    }

                    Intent it = new Intent(activity, CourtMinshenglActivity.class);
                    // The device id is joined with "&interviewee=", so it follows the url's own
                    // text as one more query parameter.
                    it.putExtra("url", list_content.get(pos).getUrl() + "&interviewee=" + imei);

                    it.putExtra("title", list_content.get(pos).getTitle());

                    startActivity(it);
                }
            });

            xList.setXListViewListener(new XListView.IXListViewListener() {

                public void onRefresh() {
                    firstInitData();
                }

                @Override
                public void onLoadMore() {
                    loadMore();
                }
            });

        }
        // The tab strip from the header frame is not used by this screen.
        tabs.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Requests page 1 each time the host activity is created; onRefresh calls the same method.
        firstInitData();
    }

    private void initGentieListView() {
        // Creates an adapter only when none exists and there is data; otherwise it notifies the
        // existing one, whose list is list_content, so the appended items appear.
        if (mListAdapter == null && list_content != null) {
            mListAdapter = new ListAdapter(list_content);
            xList.setAdapter(mListAdapter);
        }
        if (mListAdapter != null) {
            mListAdapter.notifyDataSetChanged();
        }
    }

    // 请求获取数据的接口
    public NetTaskResultInterface newsNetTaskResultInterface = new NetTaskResultInterface() {

        @Override
        public void netTaskResultInterface(BaseEntity myBaseEntity) {
            if (myBaseEntity != null) {
                ClassBeanList bean = (ClassBeanList) myBaseEntity;
                // Each first-page response replaces both the list and the adapter, which drops
                // pages appended by earlier load-mores.
                list_content = bean.getList();
                list_banner = bean.getBanner_list();
                // Added only while pager is null, so repeated refreshes on the same list view
                // never stack banners; later responses do not update its banners.
                if (list_banner != null && list_banner.size() > 0 && pager == null) {
                    pager = new MyImagViewPager(activity);
                    xList.addHeaderView(pager);
                    pager.setDatas(list_banner);
                }
                mListAdapter = new ListAdapter(list_content);
                xList.setAdapter(mListAdapter);
            }
            // Stops both the refresh and the load-more indicators, whether or not data came back.
            onStopListView(xList);
            myProgressDialog.closeProgressDialog();

        }
    };

    // 加载更多数据的接口
    public NetTaskResultInterface newsNetTaskResultInterface2 = new NetTaskResultInterface() {

        @Override
        public void netTaskResultInterface(BaseEntity myBaseEntity) {
            if (myBaseEntity != null) {

                try {
                    ClassBeanList bean = (ClassBeanList) myBaseEntity;
                    List<NewsContentBean> list_content2 = bean.getList();
                    // Pages are appended only after a first page exists. A null or empty page
                    // means there is no more data, and the next load-more asks for it again.
                    if (list_content != null) {
                        if (list_content2 == null || list_content2.size() == 0) {
                            // For example, load-more raised numberPage from 2 to 3 and page 3 came
                            // back empty, so numberPage returns to 2 and the next load-more asks
                            // for page 3 again.
                            numberPage--;
                            Toast.makeText(activity, "数据已经加载完毕", Toast.LENGTH_SHORT).show();
                        } else {
                            list_content.addAll(list_content2);
                            initGentieListView();
                        }
                    }

                } catch (Exception e) {
                    Toast.makeText(activity, "数据加载完毕", Toast.LENGTH_LONG).show();
                }
            } else {
                // A null result counts as a failed page and likewise undoes the increment.
                numberPage--;
            }
            onStopListView(xList);
        }
    };

    class ListAdapter extends BaseAdapter {

        private List<NewsContentBean> list;

        public ListAdapter(List<NewsContentBean> list) {
            this.list = list;
        }

        @Override
        public int getCount() {

            return list.size();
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
            NewsContentBean bean = list.get(position);

            ViewHolder viewholder;
            if (convertView == null) {
                convertView = View.inflate(activity, R.layout.news_item_textimg_layout, null);
                viewholder = new ViewHolder();
                viewholder.img = (ImageView) convertView.findViewById(R.id.img);
                viewholder.title = (TextView) convertView.findViewById(R.id.tv_extitle);
                viewholder.details = (TextView) convertView.findViewById(R.id.tv_context);
                viewholder.location = (TextView) convertView.findViewById(R.id.tv_location);
                convertView.setTag(viewholder);
            } else {
                viewholder = (ViewHolder) convertView.getTag();
            }

            // The image is shown only for a non-empty titleImage other than "0", sized in pixels
            // from the parsed width and height strings and pinned to the right. Both branches set
            // its visibility, so recycled rows show the right state.
            if (!"0".equals(bean.getTitleImage()) && !TextUtils.isEmpty(bean.getTitleImage())) {
                viewholder.img.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams par = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                viewholder.img.setScaleType(ImageView.ScaleType.FIT_XY);
                par.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                par.width = Integer.parseInt(bean.getImgWidth());
                par.height = Integer.parseInt(bean.getImgHeight());
                viewholder.img.setLayoutParams(par);
                UtilsTool.imageload(activity, viewholder.img, bean.getTitleImage());
            } else {
                viewholder.img.setVisibility(View.GONE);
            }
            viewholder.title.setText(bean.getTitle());
            // Unlike the activity's list, this row also shows the item's content text.
            viewholder.details.setText(bean.getContent());


            return convertView;
        }

        class ViewHolder {
            TextView title;
            TextView details;
            ImageView img;
            TextView location;
        }
    }

    // 初次加载数据
    private void firstInitData() {

        // Resetting to 1 makes the next loadMore request page 2; the request made here always
        // names page "1".
        numberPage = 1;
        ClassQUESTION_LISTParser parser = new ClassQUESTION_LISTParser(moduleid, "0", "1", "10");
        // The dialog is handed to NetTool only for first-page requests, and
        // newsNetTaskResultInterface closes it.
        NetTool.netWork(newsNetTaskResultInterface, parser, myProgressDialog, activity);
    }

    // 加载更多
    private void loadMore() {
        // Incremented before sending, so the number is already advanced when the callback runs;
        // the callback steps it back on an empty or null result.
        numberPage++;
        ClassQUESTION_LISTParser parser = new ClassQUESTION_LISTParser(moduleid, "0", numberPage + "", "10");
        NetTool.netWork(newsNetTaskResultInterface2, parser, null, activity);
    }

    // 设置刷新和加载后的操作
    private void onStopListView(XListView lv) {
        lv.stopRefresh();
        lv.stopLoadMore();
        // Shows the time of this stop as the last refresh time, formatted for the device locale.
        lv.setRefreshTime(new Date().toLocaleString() + "");
    }

    @Override
    protected void initHeader(Button img_left, Button img_right, TextView tv_title) {
        super.initHeader(img_left, img_right, tv_title);
        // In the vertical packaging mode both header buttons are hidden but keep their space.
        if (DemoApplication.PackWay.equalsIgnoreCase("Vertical")) {
            img_left.setVisibility(View.INVISIBLE);
            img_right.setVisibility(View.INVISIBLE);
        }
        // The title is fixed text here rather than the module's menu name.
        tv_title.setText("民生回访");
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
