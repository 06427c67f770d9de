/*
 * Shows a route guide for the place named by the "name" string extra. A background image and an
 * animated GIF view are sized to the same 4:3 box, and the GIF view's background is chosen from
 * that name. For "29庭" through "31庭", "东中庭", "西中庭" and "大法庭", a message posted to handler one
 * second later swaps the background to a second image. The other names keep the first background,
 * and the header button finishes the activity.
 */
package com.bramefen.app.advanced;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import pl.droidsonroids.gif.GifImageView;

public class NavigationActivity extends Activity {

	private GifImageView gif;
	/**
	 * Kept in a field so handler can change its background after onCreate returns.
	 */
	private ImageView bg;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.navigation);
		
		Button img_left = (Button) findViewById(R.id.img_left);
		img_left.setBackgroundResource(R.drawable.icon_64_6);
		img_left.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				NavigationActivity.this.finish();
			}
		});
		TextView tv_title = (TextView) findViewById(R.id.conn_tv_title);
		tv_title.setText("路径指引");
        // Height is the display height less 40 pixels, and width is four thirds of that in integer
        // math. For example, a 1280-pixel display gives height 1240 and width 1240*800/600 = 1653,
        // with the fraction dropped.
        int height=getWindowManager().getDefaultDisplay().getHeight()-40;
         int width=height*800/600;
         bg=(ImageView)findViewById(R.id.bg);
         gif=(GifImageView)findViewById(R.id.gif);
         // Both views get identical RelativeLayout params with no placement rules, so the two
         // overlap at the same size.
         gif.setLayoutParams(new RelativeLayout.LayoutParams(width,height));
         bg.setLayoutParams(new RelativeLayout.LayoutParams(width,height));
         // Set before the name check, so every name, including one that matches no branch, starts
         // on the first background.
         bg.setBackgroundResource(R.drawable.gifbg);
         // The caller must supply the "name" extra, and each comparison reads it again. A name
         // matching no branch leaves the GIF view without a background image.
         if(getIntent().getStringExtra("name").equals("1庭")) gif.setBackgroundResource(R.drawable.a1);
         else if(getIntent().getStringExtra("name").equals("2庭")) gif.setBackgroundResource(R.drawable.a2);
         else if(getIntent().getStringExtra("name").equals("3庭")) gif.setBackgroundResource(R.drawable.a3);
         else if(getIntent().getStringExtra("name").equals("4庭")) gif.setBackgroundResource(R.drawable.a4);
         else if(getIntent().getStringExtra("name").equals("5庭")) gif.setBackgroundResource(R.drawable.a5);
         else if(getIntent().getStringExtra("name").equals("6庭")) gif.setBackgroundResource(R.drawable.a6);
         else if(getIntent().getStringExtra("name").equals("7庭")) gif.setBackgroundResource(R.drawable.a7);
         else if(getIntent().getStringExtra("name").equals("8庭")) gif.setBackgroundResource(R.drawable.a8);
         else if(getIntent().getStringExtra("name").equals("9庭")) gif.setBackgroundResource(R.drawable.a9);
         else if(getIntent().getStringExtra("name").equals("10庭")) gif.setBackgroundResource(R.drawable.a10);
         else if(getIntent().getStringExtra("name").equals("11庭")) gif.setBackgroundResource(R.drawable.a11);
         else if(getIntent().getStringExtra("name").equals("12庭")) gif.setBackgroundResource(R.drawable.a12);
         else if(getIntent().getStringExtra("name").equals("13庭")) gif.setBackgroundResource(R.drawable.a13);
         else if(getIntent().getStringExtra("name").equals("14庭")) gif.setBackgroundResource(R.drawable.a14);
         else if(getIntent().getStringExtra("name").equals("15庭")) gif.setBackgroundResource(R.drawable.a15);
         else if(getIntent().getStringExtra("name").equals("16庭")) gif.setBackgroundResource(R.drawable.a16);
         else if(getIntent().getStringExtra("name").equals("17庭")) gif.setBackgroundResource(R.drawable.a17);
         else if(getIntent().getStringExtra("name").equals("18庭")) gif.setBackgroundResource(R.drawable.a18);
         else if(getIntent().getStringExtra("name").equals("19庭")) gif.setBackgroundResource(R.drawable.a19);
         else if(getIntent().getStringExtra("name").equals("20庭")) gif.setBackgroundResource(R.drawable.a20);
         else if(getIntent().getStringExtra("name").equals("21庭")) gif.setBackgroundResource(R.drawable.a21);
         else if(getIntent().getStringExtra("name").equals("22庭")) gif.setBackgroundResource(R.drawable.a22);
         else if(getIntent().getStringExtra("name").equals("23庭")) gif.setBackgroundResource(R.drawable.a23);
         else if(getIntent().getStringExtra("name").equals("24庭")) gif.setBackgroundResource(R.drawable.a24);
         else if(getIntent().getStringExtra("name").equals("25庭")) gif.setBackgroundResource(R.drawable.a25);
         else if(getIntent().getStringExtra("name").equals("26庭")) gif.setBackgroundResource(R.drawable.a26);
         else if(getIntent().getStringExtra("name").equals("27庭")) gif.setBackgroundResource(R.drawable.a27);
         else if(getIntent().getStringExtra("name").equals("28庭")) gif.setBackgroundResource(R.drawable.a28);
         else if(getIntent().getStringExtra("name").equals("29庭")) {gif.setBackgroundResource(R.drawable.a29);
         bg.setBackgroundResource(R.drawable.gifbg);
         // Posts what 1 to handler, so one second after creation bg switches to gifbg2; every
         // branch from here down to "大法庭" does the same.
         handler.sendMessageDelayed(handler.obtainMessage(1), 1000);
         }
         else if(getIntent().getStringExtra("name").equals("30庭")) {gif.setBackgroundResource(R.drawable.a30);
         bg.setBackgroundResource(R.drawable.gifbg);
         handler.sendMessageDelayed(handler.obtainMessage(1), 1000);
         }
         else if(getIntent().getStringExtra("name").equals("31庭")) {
        	 gif.setBackgroundResource(R.drawable.a31);
        	 bg.setBackgroundResource(R.drawable.gifbg);
        	 handler.sendMessageDelayed(handler.obtainMessage(1), 1000);
        	 }
         else if(getIntent().getStringExtra("name").equals("东中庭")) {
        	 gif.setBackgroundResource(R.drawable.adong);
        	 bg.setBackgroundResource(R.drawable.gifbg);
        		 
        	 handler.sendMessageDelayed(handler.obtainMessage(1), 1000);
        	 }
         else if(getIntent().getStringExtra("name").equals("西中庭")) {
        	 gif.setBackgroundResource(R.drawable.axi);
       	     bg.setBackgroundResource(R.drawable.gifbg);
       	     handler.sendMessageDelayed(handler.obtainMessage(1), 1000);
         }
         else if(getIntent().getStringExtra("name").equals("大法庭")){
          gif.setBackgroundResource(R.drawable.adafating);
    	  bg.setBackgroundResource(R.drawable.gifbg);
    	  handler.sendMessageDelayed(handler.obtainMessage(1), 1000);
         }
         else if(getIntent().getStringExtra("name").equals("当事人等候区")) {
        	 // This waiting-area case posts no message, so its background stays on gifbg.
        	 gif.setBackgroundResource(R.drawable.deng);
        	 bg.setBackgroundResource(R.drawable.gifbg); 
         }
         
    
	}
	
	/**
	 * Created during construction on the main thread, so it handles messages there. Only what 1
	 * changes anything; any other code is ignored.
	 */
	private Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// Replaces the background that onCreate set for the same view.
				bg.setBackgroundResource(R.drawable.gifbg2);
				break;

			default:
				break;
			}
		}
	};
	
}
