/*
 * Shows a path-guidance screen in which an animation, drawn as the background of a GIF view, sits
 * over a decoded background picture, and both are chosen by the "name" string extra of the
 * starting intent. onCreate sizes both views from the window height, then picks the two resources
 * by matching that name against fixed labels. For labels "9庭" to "25庭" it also posts a delayed
 * message, and the handler answers it by swapping the background. readBitMap decodes every
 * background with reduced-memory options.
 */
package com.bramefen.app.advanced;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.InputStream;

import pl.droidsonroids.gif.GifImageView;

public class NavigationThirdActivity extends Activity {

	/**
	 * Shows the animation as its background drawable, not as its image content.
	 */
	private GifImageView gif;
	/**
	 * Holds the still picture decoded by readBitMap, which the handler may replace later.
	 */
	private ImageView bg;


	/**
	 * Built while the activity is constructed on the main thread, so it runs messages there and
	 * may touch views. Only what == 1 is handled: it replaces the "upstairs" background with
	 * c2_back. Any other value is ignored.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				bg.setImageBitmap(readBitMap(NavigationThirdActivity.this,
						R.drawable.c2_back));
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.navigation);
		Button img_left = (Button) findViewById(R.id.img_left);
		img_left.setBackgroundResource(R.drawable.icon_64_6);
		// Closing the activity returns to whatever screen started it.
		img_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView conn_tv_title = (TextView) findViewById(R.id.conn_tv_title);
		conn_tv_title.setText("路径指引");
		// The height is reduced by 40 and the width keeps an 800:600 ratio; multiplying before
		// dividing avoids truncating early. For a display height of 1240: winHeight = 1200 and
		// gifWidth = 1200 * 800 / 600 = 1600.
		int winHeight = getWindowManager().getDefaultDisplay().getHeight() - 40;
		int gifWidth = (winHeight * 800) / 600;
		gif = (GifImageView) findViewById(R.id.gif);
		// Neither view gets layout rules, so both sit at the top-left of the RelativeLayout with
		// equal size and overlap.
		gif.setLayoutParams(new RelativeLayout.LayoutParams(gifWidth, winHeight));
		bg = (ImageView) findViewById(R.id.bg);
		bg.setLayoutParams(new RelativeLayout.LayoutParams(gifWidth, winHeight));
		// The intent must carry a "name" extra, or equals is called on null and throws. The extra
		// is read again for each comparison, and the first exact match decides both resources.
		// Labels up to "8庭", including the "中庭" variants, all use c1_back as the background and
		// differ only in the animation.
		if (getIntent().getStringExtra("name").equals("1庭")) {
			bg.setImageBitmap(readBitMap(this, R.drawable.c1_back));
			gif.setBackgroundResource(R.drawable.c1);
		} else if (getIntent().getStringExtra("name").equals("1中庭")) {
			bg.setImageBitmap(readBitMap(this, R.drawable.c1_back));
			gif.setBackgroundResource(R.drawable.c1_zhong);
		} else if (getIntent().getStringExtra("name").equals("2庭")) {
			bg.setImageBitmap(readBitMap(this, R.drawable.c1_back));
			gif.setBackgroundResource(R.drawable.c2);
		} else if (getIntent().getStringExtra("name").equals("2中庭")) {
			bg.setImageBitmap(readBitMap(this, R.drawable.c1_back));
			gif.setBackgroundResource(R.drawable.c2_zhong);
		} else if (getIntent().getStringExtra("name").equals("3庭")) {
			bg.setImageBitmap(readBitMap(this, R.drawable.c1_back));
			gif.setBackgroundResource(R.drawable.c3);
		} else if (getIntent().getStringExtra("name").equals("3中庭")) {
			bg.setImageBitmap(readBitMap(this, R.drawable.c1_back));
			gif.setBackgroundResource(R.drawable.c3_zhong);

		} else if (getIntent().getStringExtra("name").equals("4庭")) {
			bg.setImageBitmap(readBitMap(this, R.drawable.c1_back));
			gif.setBackgroundResource(R.drawable.c4);
		} else if (getIntent().getStringExtra("name").equals("4中庭")) {
			bg.setImageBitmap(readBitMap(this, R.drawable.c1_back));
			gif.setBackgroundResource(R.drawable.c4_zhong);

		} else if (getIntent().getStringExtra("name").equals("5庭")) {
			bg.setImageBitmap(readBitMap(this, R.drawable.c1_back));
			gif.setBackgroundResource(R.drawable.c5);

		} else if (getIntent().getStringExtra("name").equals("6庭")) {
			bg.setImageBitmap(readBitMap(this, R.drawable.c1_back));
			gif.setBackgroundResource(R.drawable.c6);
		} else if (getIntent().getStringExtra("name").equals("7庭")) {
			bg.setImageBitmap(readBitMap(this, R.drawable.c1_back));
			gif.setBackgroundResource(R.drawable.c7);
		} else if (getIntent().getStringExtra("name").equals("8庭")) {
			bg.setImageBitmap(readBitMap(this, R.drawable.c1_back));
			gif.setBackgroundResource(R.drawable.c8);
		} else if (getIntent().getStringExtra("name").equals("9庭")) {
			// From here through "25庭", each branch first shows the upstairs picture. One second
			// later the message reaches the handler, which switches to c2_back while the animation
			// keeps playing.
			bg.setImageBitmap(readBitMap(this, R.drawable.upstairs));
			gif.setBackgroundResource(R.drawable.c9);
			handler.sendMessageDelayed(handler.obtainMessage(1), 1000);
		} else if (getIntent().getStringExtra("name").equals("10庭")) {
			bg.setImageBitmap(readBitMap(this, R.drawable.upstairs));
			gif.setBackgroundResource(R.drawable.c10);
			handler.sendMessageDelayed(handler.obtainMessage(1), 1000);
		} else if (getIntent().getStringExtra("name").equals("11庭")) {
			bg.setImageBitmap(readBitMap(this, R.drawable.upstairs));
			gif.setBackgroundResource(R.drawable.c11);
			handler.sendMessageDelayed(handler.obtainMessage(1), 1000);
		} else if (getIntent().getStringExtra("name").equals("12庭")) {
			bg.setImageBitmap(readBitMap(this, R.drawable.upstairs));
			gif.setBackgroundResource(R.drawable.c12);
			handler.sendMessageDelayed(handler.obtainMessage(1), 1000);
		} else if (getIntent().getStringExtra("name").equals("13庭")) {
			bg.setImageBitmap(readBitMap(this, R.drawable.upstairs));
			gif.setBackgroundResource(R.drawable.c13);
			handler.sendMessageDelayed(handler.obtainMessage(1), 1000);
		} else if (getIntent().getStringExtra("name").equals("14庭")) {
			bg.setImageBitmap(readBitMap(this, R.drawable.upstairs));
			gif.setBackgroundResource(R.drawable.c14);
			handler.sendMessageDelayed(handler.obtainMessage(1), 1000);
		} else if (getIntent().getStringExtra("name").equals("15庭")) {
			// Here the animation is set before the background, unlike the other branches. Both are
			// set before the first draw, so the order makes no visible difference.
			gif.setBackgroundResource(R.drawable.c15);
			bg.setImageBitmap(readBitMap(this, R.drawable.upstairs));

			handler.sendMessageDelayed(handler.obtainMessage(1), 1000);
		} else if (getIntent().getStringExtra("name").equals("16庭")) {
			bg.setImageBitmap(readBitMap(this, R.drawable.upstairs));
			gif.setBackgroundResource(R.drawable.c16);
			handler.sendMessageDelayed(handler.obtainMessage(1), 1000);
		} else if (getIntent().getStringExtra("name").equals("17庭")) {
			bg.setImageBitmap(readBitMap(this, R.drawable.upstairs));
			gif.setBackgroundResource(R.drawable.c17);
			handler.sendMessageDelayed(handler.obtainMessage(1), 1000);
		} else if (getIntent().getStringExtra("name").equals("18庭")) {
			bg.setImageBitmap(readBitMap(this, R.drawable.upstairs));
			gif.setBackgroundResource(R.drawable.c18);
			handler.sendMessageDelayed(handler.obtainMessage(1), 1000);
		} else if (getIntent().getStringExtra("name").equals("19庭")) {
			bg.setImageBitmap(readBitMap(this, R.drawable.upstairs));
			gif.setBackgroundResource(R.drawable.c19);
			handler.sendMessageDelayed(handler.obtainMessage(1), 1000);
		} else if (getIntent().getStringExtra("name").equals("20庭")) {
			bg.setImageBitmap(readBitMap(this, R.drawable.upstairs));
			gif.setBackgroundResource(R.drawable.c20);
			handler.sendMessageDelayed(handler.obtainMessage(1), 1000);
		} else if (getIntent().getStringExtra("name").equals("21庭")) {
			bg.setImageBitmap(readBitMap(this, R.drawable.upstairs));
			gif.setBackgroundResource(R.drawable.c21);
			handler.sendMessageDelayed(handler.obtainMessage(1), 1000);
		} else if (getIntent().getStringExtra("name").equals("22庭")) {
			bg.setImageBitmap(readBitMap(this, R.drawable.upstairs));
			gif.setBackgroundResource(R.drawable.c22);
			handler.sendMessageDelayed(handler.obtainMessage(1), 1000);
		} else if (getIntent().getStringExtra("name").equals("23庭")) {
			bg.setImageBitmap(readBitMap(this, R.drawable.upstairs));
			gif.setBackgroundResource(R.drawable.c23);
			handler.sendMessageDelayed(handler.obtainMessage(1), 1000);
		} else if (getIntent().getStringExtra("name").equals("24庭")) {
			bg.setImageBitmap(readBitMap(this, R.drawable.upstairs));
			gif.setBackgroundResource(R.drawable.c24);
			handler.sendMessageDelayed(handler.obtainMessage(1), 1000);
		} else if (getIntent().getStringExtra("name").equals("25庭")) {
			bg.setImageBitmap(readBitMap(this, R.drawable.upstairs));
			gif.setBackgroundResource(R.drawable.c25);
			handler.sendMessageDelayed(handler.obtainMessage(1), 1000);
		} else {
			// An unmatched name shows only the ren_wait picture; the GIF view keeps whatever its
			// layout gives it, and no message is posted.
			bg.setImageBitmap(readBitMap(this, R.drawable.ren_wait));
		}
	}

	// loading the background image
	public static Bitmap readBitMap(Context context, int resId) {
		// The options are built fresh on each call because the method is static and shares no
		// state.
		BitmapFactory.Options opt = new BitmapFactory.Options();
		// RGB_565 stores 2 bytes per pixel instead of the 4 of ARGB_8888. A 1600 x 1200 picture
		// then takes about 3.84 MB rather than 7.68 MB, at the cost of an alpha channel.
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		// Lets older Android versions drop the pixel data under memory pressure and decode it
		// again when needed. Newer versions ignore this flag.
		opt.inPurgeable = true;
		// Only takes effect together with inPurgeable: it keeps a reference to the input instead
		// of copying it for later re-decoding.
		opt.inInputShareable = true;
		InputStream is = context.getResources().openRawResource(resId);
		// Returns null when the resource cannot be decoded. Passing null for the padding rectangle
		// means no padding is reported back.
		return BitmapFactory.decodeStream(is, null, opt);
	}

}
