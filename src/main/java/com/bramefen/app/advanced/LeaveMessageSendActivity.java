/*
 * Sends a message from a text box, with an optional image and with speech recognition able to fill
 * the box. The module id arrives and is saved under the key "position". The chosen image comes
 * back through a static callback registered on UpLoadPhotoActivity. The send button hands the
 * text, the module id and the image to NetTool, whose reply goes to back.
 */
package com.bramefen.app.advanced;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.iflytek.speech.RecognizerResult;
import com.iflytek.speech.SpeechConfig;
import com.iflytek.speech.SpeechError;
import com.iflytek.ui.RecognizerDialog;
import com.iflytek.ui.RecognizerDialogListener;
import com.bramefen.app.advanced.bean.AppColorBean;
import com.bramefen.app.advanced.bean.BaseEntity;
import com.bramefen.app.advanced.bean.LeaveMessageSendBean;
import com.bramefen.app.advanced.bean.LeftAppInfoList;
import com.bramefen.app.advanced.net.NetTaskResultInterface;
import com.bramefen.app.advanced.net.NetTool;
import com.bramefen.app.advanced.parser.LeaveMsgSendParser;
import com.bramefen.app.advanced.scrollactivity.lib.app.SwipeBackActivity;
import com.bramefen.app.advanced.tool.Info;
import com.bramefen.app.advanced.tool.UtilsTool;
import com.bramefen.app.advanced.view.MyProgressDialog;

import java.util.ArrayList;

/**
 * Composes a message with text, optional voice input and an optional image, and posts it for the
 * id in moduleId. The screen closes on success.
 */
public class LeaveMessageSendActivity extends SwipeBackActivity {
	private Button bt_cancell;
	private Button bt_sure;
	private EditText et_content;		
	private String moduleId;
	/**
	 * Stays null until UpLoadPhotoActivity returns an image, and is handed to LeaveMsgSendParser
	 * as it is.
	 */
	private Bitmap bitmap=null;
	private ImageView img_show;			
	private ImageView img_yuyin;
	private RecognizerDialog rd;	
	private MyProgressDialog myProgressDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.leave_message_layout);
		if (savedInstanceState != null) {
			Info.mLeftAppInfoList = (LeftAppInfoList) savedInstanceState
					.getSerializable("MainBean");			
			moduleId = savedInstanceState.getString("position");
		} else {
			moduleId = getIntent().getStringExtra("position");
		}
		rd = new RecognizerDialog(this, "appid=YOUR_APP_ID"); // 初始化对象
		myProgressDialog = new MyProgressDialog(this,
				getResources().getString(R.string.loading));
		et_content = (EditText) findViewById(R.id.leave_message_et_content);
		bt_sure = (Button) findViewById(R.id.leave_message_bt_sure);
		bt_cancell = (Button) findViewById(R.id.leave_message_bt_cancell);
		img_show = (ImageView) findViewById(R.id.leave_message_img_show);
		img_yuyin = (ImageView) findViewById(R.id.leave_message_img_show_yuyin);
		//标题
		Button backBtn =(Button) findViewById(R.id.img_left);
		Button right=(Button) findViewById(R.id.img_right);
		TextView title = (TextView)this.findViewById(R.id.conn_tv_title);
		title.setText("我要留言");
		View top = findViewById(R.id.liner);
		// Reads the shared Info.mLeftAppInfoList, restored above after recreation, to colour the
		// top bar.
		AppColorBean mAppColorBean=Info.mLeftAppInfoList.getColorBean();
		top.setBackgroundColor(UtilsTool
				.change2RGB(mAppColorBean.getMod_top_bg()));
		right.setVisibility(View.INVISIBLE);
		backBtn.setBackgroundResource(R.drawable.icon_64_6);
		backBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				scrollToFinishActivity();

			}
		});
		initListener();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("MainBean", Info.mLeftAppInfoList);		
		outState.putString("position", moduleId);
	}

	private void initListener() {
		// The callback is static; a null bitmap is ignored, so an image chosen earlier stays in
		// place.
		UpLoadPhotoActivity.setBackImg(new UpLoadPhotoActivity.BackImg() {

			@Override
			public void back(Bitmap bit) {
				if (null != bit) {
					bitmap=bit;
					img_show.setImageBitmap(bit);
				}
			}
		});
		img_show.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(LeaveMessageSendActivity.this,
						UpLoadPhotoActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.slide_up_in,
						R.anim.slide_down_out);
			}
		});
		bt_cancell.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				scrollToFinishActivity();
			}
		});
		bt_sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The text is trimmed first, so input of only spaces counts as empty and shows a
				// toast without sending.
				String content=et_content.getText().toString().trim();
				if (TextUtils.isEmpty(content)) {
					Toast.makeText(LeaveMessageSendActivity.this, "亲!请输入发表内容！", Toast.LENGTH_SHORT).show();
				}else {
					LeaveMsgSendParser parser=new LeaveMsgSendParser(
							 getResources().getString(R.string.app_id), content, moduleId, bitmap);
					// back closes myProgressDialog whatever the result.
					NetTool.netWork(back, parser, myProgressDialog, LeaveMessageSendActivity.this);
				}
			}
		});
		img_yuyin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showRecognizerDialog();
			}
		});
	}

	/**
	 * 显示语音识别dialog
	 */
	private void showRecognizerDialog() {
		// Each call sets the engine and sample rate again and installs a new listener with a new
		// StringBuilder, so text from earlier sessions is not carried over.
		rd.setEngine("sms", null, null);
		rd.setSampleRate(SpeechConfig.RATE.rate16k); // 设置16K采样率
		// 设置监听回调对象
		final StringBuilder sb = new StringBuilder();
		rd.setListener(new RecognizerDialogListener() {

			// 识别结果回调
			@Override
			public void onResults(ArrayList<RecognizerResult> result,
					boolean arg1) {
				
				// Partial results are appended in the order they arrive; the box is filled only
				// once onEnd runs.
				for (RecognizerResult recognizerResult : result) {
					sb.append(recognizerResult.text);
				}
			}

			@Override
			public void onEnd(SpeechError arg0) {
				et_content.setText(sb);
			}
		});
		// Clears what was typed before listening starts; onEnd then writes the whole recognised
		// text, or leaves the box empty if nothing came back.
		et_content.setText("");
		rd.show();
	}
	
	/**
	 * 返回数据
	 */
	public NetTaskResultInterface back=new NetTaskResultInterface() {
		
		@Override
		public void netTaskResultInterface(BaseEntity myBaseEntity) {
			if (null != myBaseEntity) {
				LeaveMessageSendBean bean=(LeaveMessageSendBean) myBaseEntity;
				// ret is trimmed and compared with "1" ignoring case. An empty or different value
				// counts as failure and leaves the screen open for another try.
				if (!TextUtils.isEmpty(bean.getRet())&&bean.getRet().trim().equalsIgnoreCase("1")) {
					Toast.makeText(LeaveMessageSendActivity.this, "亲!您的留言发表成功！", Toast.LENGTH_SHORT).show();
					LeaveMessageSendActivity.this.finish();
				}else {
					Toast.makeText(LeaveMessageSendActivity.this, "亲!您的留言发表失败！", Toast.LENGTH_SHORT).show();
				}
			}
			// Runs for a null response as well, so the dialog closes on every path.
			myProgressDialog.closeProgressDialog();
		}
	};
}
