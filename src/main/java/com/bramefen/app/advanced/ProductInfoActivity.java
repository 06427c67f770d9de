/*
 * Shows one product's detail screen. The product list item passed in supplies an id, initData
 * sends a detail request through NetTool, and the callback fills the text views, image pager and
 * HTML intro from the returned bean. The header colour is read from Info.mLeftAppInfoList, so that
 * shared bean must be set before onCreate reaches that point; it is written to the saved state
 * with the list item and read back on recreation. detailBean and imageList stay null until the
 * callback runs, and the image tap and collect button read them afterwards. The progress dialog is
 * closed at the end of every callback, with or without a result.
 */
package com.bramefen.app.advanced;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bramefen.app.advanced.bean.AppColorBean;
import com.bramefen.app.advanced.bean.BaseEntity;
import com.bramefen.app.advanced.bean.CollectEntity;
import com.bramefen.app.advanced.bean.LeftAppInfoList;
import com.bramefen.app.advanced.bean.ProducListBean;
import com.bramefen.app.advanced.bean.ProductDeailBannerBean;
import com.bramefen.app.advanced.bean.ProductDetailBean;
import com.bramefen.app.advanced.bean.ProductDetailListBean;
import com.bramefen.app.advanced.net.NetTaskResultInterface;
import com.bramefen.app.advanced.net.NetTool;
import com.bramefen.app.advanced.parser.ProductDetailParser;
import com.bramefen.app.advanced.scrollactivity.lib.SwipeBackLayout;
import com.bramefen.app.advanced.scrollactivity.lib.app.SwipeBackActivity;
import com.bramefen.app.advanced.tool.Info;
import com.bramefen.app.advanced.tool.UtilsTool;
import com.bramefen.app.advanced.view.MyProgressDialog;
import com.bramefen.app.advanced.view.PdImagViewPager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/*****************************************************************************************
 * 产品详情
 */
public class ProductInfoActivity extends SwipeBackActivity{
  
    private PdImagViewPager viewpager;
    private TextView name,price,fenlei,tv_title,tv_page,company,tv_buy_url_,tel,price_lower;
    private WebView intro;
    /**
     * List item from the intent extra or the saved state; only its product id is used, to key the
     * detail request.
     */
    private ProducListBean bean;
    private RelativeLayout buy_url;
    private LinearLayout re_price_lower;
    /**
     * Null until the network callback sets it, which is why the collect button checks it first.
     */
    private ProductDetailBean detailBean;
    /**
     * Banner entries from the detail response; passed whole to the image viewer and read by
     * ImageAdapter.
     */
    private List<ProductDeailBannerBean> imageList;
    private  MyProgressDialog myProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yellow_product_detail);
        // 左边缘滑动返回
        getSwipeBackLayout().setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
        if(savedInstanceState!=null){
            Info.mLeftAppInfoList=(LeftAppInfoList) savedInstanceState.getSerializable("MainBean");
            bean=(ProducListBean) savedInstanceState.getSerializable("productDetail");
        }else if(getIntent().getSerializableExtra("productDetail")!=null){
              bean=(ProducListBean) getIntent().getSerializableExtra("productDetail");   
        }
        LinearLayout liner_top = (LinearLayout) findViewById(R.id.liner);
        AppColorBean mAppColorBean = Info.mLeftAppInfoList.getColorBean();
        liner_top.setBackgroundColor(UtilsTool.change2RGB(mAppColorBean.getMod_top_bg()));
        myProgressDialog=new MyProgressDialog(this, getString(R.string.loading));
        viewpager=(PdImagViewPager)findViewById(R.id.my_viewpager);
        name=(TextView)findViewById(R.id.name);
        price=(TextView)findViewById(R.id.price);
        fenlei=(TextView)findViewById(R.id.fenlei);
        tv_title=(TextView)findViewById(R.id.conn_tv_title);
        intro=(WebView)findViewById(R.id.intro);
        tv_page=(TextView)findViewById(R.id.tv_page);
        company=(TextView)findViewById(R.id.company);
        tv_buy_url_=(TextView)findViewById(R.id.tv_buy_url_);
        tel=(TextView)findViewById(R.id.tel);
        price_lower=(TextView)findViewById(R.id.price_lower);
        buy_url=(RelativeLayout)findViewById(R.id.buy_url);
        re_price_lower=(LinearLayout)findViewById(R.id.re_price_lower);
        Button backBtn = (Button) findViewById(R.id.img_left);
        Button right=(Button)findViewById(R.id.img_right);
        right.setBackgroundResource(R.drawable.icon_64_css);
        // Any tapped image opens the viewer with the whole list; the position argument is not
        // forwarded. Before the detail arrives imageList is null, so the extra is null.
        viewpager.setonImageItemOnClickListener(new PdImagViewPager.ImageItemListener() {
            
            @Override
            public void itemclick(View v, int position) {
                Intent intent=new Intent(ProductInfoActivity.this,MemBerImageDetailActivity.class);
                intent.putExtra("picUrl", (Serializable)imageList);
                startActivity(intent);
            }
        });
        backBtn.setBackgroundResource(R.drawable.icon_64_6);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollToFinishActivity();
            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
               // The product id is the key of the collect record. An existing record stops a
               // second save of the same product. Until the detail has loaded there is nothing to
               // collect.
               if(detailBean==null){
                   return;
               }
               if(dbFindById(detailBean.getProductId(), CollectEntity.class)!=null){
                   Toast.makeText(ProductInfoActivity.this, "您已收藏过该产品！", Toast.LENGTH_SHORT).show();
               }else{
                  // The record stores id, name, the HTML detail and the type tag "product".
                  dbSave(new CollectEntity(detailBean.getProductId(), detailBean.getProductName(), detailBean.getDetail(), "product"));
                  Toast.makeText(ProductInfoActivity.this, "亲!已加入收藏！", Toast.LENGTH_SHORT).show();
              }
            }
        });
        initData();
    }
    
    
    @Override
    public void onSaveInstanceState(Bundle outState) {
    	// The two keys written here are the ones onCreate reads back when savedInstanceState is
    	// not null.
    	super.onSaveInstanceState(outState);
    	outState.putSerializable("MainBean", Info.mLeftAppInfoList);
    	outState.putSerializable("productDetail", bean);
    }

    
    private void initData() {
        tv_title.setText("产品详情");
        if(bean!=null){
            // The parser is keyed by the product id; NetTool runs the request with the progress
            // dialog and hands the parsed entity to newsNetTaskResultInterface.
            ProductDetailParser parser=new ProductDetailParser(bean.getProductId());
            NetTool.netWork(newsNetTaskResultInterface, parser, myProgressDialog, this);
        }
       
    }
    
    /**
     * A null entity leaves every view unchanged and only closes the dialog. A non-null one is cast
     * to ProductDetailListBean, so any other subtype would throw ClassCastException.
     */
    public NetTaskResultInterface newsNetTaskResultInterface = new NetTaskResultInterface(){
        @Override
        public void netTaskResultInterface(BaseEntity myBaseEntity) {
                if (myBaseEntity != null ){
                    ProductDetailListBean list=(ProductDetailListBean) myBaseEntity;
                    detailBean=list.getBean();
                    imageList=list.getList();
                    name.setText(detailBean.getProductName());
                    fenlei.setText(detailBean.getClassName());
                    company.setText(detailBean.getCompany());
                    price.setText("￥"+detailBean.getPrice());
                    price_lower.setText("￥"+detailBean.getProPrice());
                    tel.setText(detailBean.getTel());
                    // Only the image URLs go to the pager, and the page indicator starts at the
                    // first image, e.g. three images give "1/3". With a null or empty list the
                    // pager is hidden instead.
                    if(imageList!=null&&imageList.size()>0){
                        List<String>  imglist=new ArrayList<String>();
                        for (int i = 0; i < imageList.size(); i++) {
                            imglist.add(imageList.get(i).getImage());
                        }
                        tv_page.setText("1/"+imageList.size());
                        viewpager.setDatas(imglist);
                    }else{
                        viewpager.setVisibility(View.GONE);
                    }
                   
                    // The buy-link row is hidden when the URL is null or empty; the promotional
                    // price row below follows the same rule.
                    if(detailBean.getBuyUrl()!=null&&detailBean.getBuyUrl().length()>0){
                        tv_buy_url_.setText(detailBean.getBuyUrl());
                    }else{
                        buy_url.setVisibility(View.GONE);
                    }
                    if(detailBean.getProPrice()!=null&&detailBean.getProPrice().length()>0){
                        price_lower.setText("￥"+detailBean.getProPrice());
                    }else{
                        re_price_lower.setVisibility(View.GONE);
                    }
                    // The detail field is HTML, rendered as UTF-8 with no base URL.
                    intro.loadDataWithBaseURL(null, detailBean.getDetail(), "text/html", "utf-8", null);
                   
                }
                // Runs for every callback, so the dialog shown by NetTool is always dismissed
                // here.
                myProgressDialog.closeProgressDialog();
            }
        };
        
        /**
         * Builds one gallery view per image, sized to the full screen width with height width/1.6,
         * e.g. 1080 px wide gives 675 px after the int cast truncates. It reads the activity's
         * imageList, so its count is zero until the detail has loaded.
         */
        public class ImageAdapter extends BaseAdapter {
        private Context context;

        public ImageAdapter(Context context) {
            this.context = context;
        }

        public int getCount() {
            return (imageList == null ? 0 : imageList.size());
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View view, ViewGroup parent) {
            // A fresh view is inflated on each call; the recycled view passed in is overwritten,
            // not reused.
            view = View.inflate(ProductInfoActivity.this, R.layout.product_gallery, null);
            final ImageView imageView = (ImageView) view
                    .findViewById(R.id.gallery);
            int widthPixels = Info.widthPixels;
            int height = (int) (widthPixels / 1.6);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setLayoutParams(new LinearLayout.LayoutParams(widthPixels, height));
            UtilsTool.imageload(context, imageView, imageList.get(position).getImage());
            return view;
        }
        
    }


        @Override
        protected void onDestroy() {
            super.onDestroy();
           
        }
        
        

    
}
