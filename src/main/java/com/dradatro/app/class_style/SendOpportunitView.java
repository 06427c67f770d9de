/*
 * Builds a form for publishing an opportunity: a category spinner, a city field, an end-date
 * field, text fields and an optional photo. The constructor sizes the category-name array from
 * plist, and initView, run through loadView, fills that array and wires every listener. initView
 * must run before a click, because only it binds the send button. City and photo come back through
 * static callbacks registered on CitiesActivity and UpLoadPhotoActivity. The city lands in the
 * shared Info fields and the photo in bit_upload. A click validates the inputs and sends
 * everything in one SendOpportunityParser request through NetTool. Its result is shown as a toast.
 */
package com.dradatro.app.class_style;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.bramefen.app.advanced.CitiesActivity;
import com.bramefen.app.advanced.R;
import com.bramefen.app.advanced.UpLoadPhotoActivity;
import com.bramefen.app.advanced.bean.AppColorBean;
import com.bramefen.app.advanced.bean.BaseEntity;
import com.bramefen.app.advanced.bean.PclassBean;
import com.bramefen.app.advanced.bean.SendOpportunityBean;
import com.bramefen.app.advanced.net.NetTaskResultInterface;
import com.bramefen.app.advanced.net.NetTool;
import com.bramefen.app.advanced.parser.SendOpportunityParser;
import com.bramefen.app.advanced.tool.Info;
import com.bramefen.app.advanced.tool.UtilsTool;
import com.bramefen.app.advanced.view.MyProgressDialog;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 发布机会
 */
public class SendOpportunitView extends BaseView implements View.OnClickListener {
	private String moduleid;
	private Activity activity;
	private Button send_bt;
	private EditText send_et_title;
	private EditText send_et_company;
	private EditText send_et_phone;
	private EditText send_et_time_end;
	private EditText send_et_content;
	private EditText send_city_title;
	private String str_send_et_title;
	private String str_send_et_company;
	private String str_send_et_phone;
	private String str_send_et_end_time;
	private String str_send_et_content;
	private SharedPreferences sp;
	private Spinner spinner_type;
	private ArrayAdapter<String> adapter;
	private List<PclassBean> plist;
	private Bitmap bit_upload = null;
	/**
	 * classNames is static, so every instance shares one array; each construction replaces it.
	 */
	private static String[] classNames = null;
	private MyProgressDialog myProgressDialog;
	public NetTaskResultInterface newsNetTaskResultInterface = new NetTaskResultInterface() {
		@Override public void netTaskResultInterface(BaseEntity myBaseEntity) {
			if(myBaseEntity!=null){
				// Other entity types are ignored, but the progress dialog below is still closed
				// for them.
				if(myBaseEntity instanceof SendOpportunityBean){
					send = (SendOpportunityBean)myBaseEntity;
					// A ret of "1" means success; any other ret value is itself shown as the toast
					// text.
					if("1".equals(send.getRet())){
						Toast.makeText(activity, "发布成功", Toast.LENGTH_SHORT)
								.show();
					}else{
						Toast.makeText(activity, send.getRet(), Toast.LENGTH_SHORT)
							.show();
					}
				}
			}
			myProgressDialog.closeProgressDialog();
		}
	};
	/**
	 * Spinner position. The selected class is plist at currentPosition+1, because the first plist
	 * entry is left out of the spinner.
	 */
	private int currentPosition = 1;
	private SendOpportunityBean send;
	public SendOpportunitView(Activity activity, String moduleid,
			List<PclassBean> plist) {
		this.activity = activity;
		this.moduleid = moduleid;
		this.plist = plist;
		mainView = (LinearLayout) activity.getLayoutInflater().inflate(
				R.layout.send_opportunity, null);

		myProgressDialog = new MyProgressDialog(activity, activity.getString(R.string.loading));
		// The spinner leaves out the first and last plist entries, so plist needs at least two
		// elements; with 5 entries the array holds 3 names.
		classNames = new String[plist.size()-2];
	}

	@Override
	public BaseView loadView(BaseEntity entity) {

		if (entity != null) {
			initData(entity);
			initView();
		} else {
			initView();
		}
		return super.loadView(entity);
	}

	private void initView() {
		AppColorBean mAppColorBean = Info.mLeftAppInfoList.getColorBean();
		int color = UtilsTool.change2RGB(mAppColorBean.getMod_top_bg());
		ImageView img_upload = (ImageView) mainView
				.findViewById(R.id.send_img_upload);
		send_et_title = (EditText) mainView.findViewById(R.id.send_et_title);

		send_city_title = (EditText) mainView.findViewById(R.id.send_city_title);
		send_et_content = (EditText) mainView
				.findViewById(R.id.send_et_content);
		send_et_company = (EditText) mainView
				.findViewById(R.id.send_et_company);
		send_et_phone = (EditText) mainView.findViewById(R.id.send_et_phone);
		send_et_time_end = (EditText) mainView
				.findViewById(R.id.send_et_time_end);
		send_bt = (Button) mainView.findViewById(R.id.send_bt);
		send_bt.setOnClickListener(this);
		spinner_type = (Spinner) mainView.findViewById(R.id.spinner_type);
		// 去掉首尾两项，其余分类名作为下拉选项
		for (int i = 0; i < plist.size(); i++) {
			if(i != 0 && i != plist.size()-1){
				classNames[i-1] = plist.get(i).getClassName();
			}
		}

		adapter = new ArrayAdapter<String>(activity,
				android.R.layout.simple_spinner_item, classNames);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_type.setAdapter(adapter);
		spinner_type.setOnItemSelectedListener(new SpinnerSelectedListener());
		spinner_type.setVisibility(View.VISIBLE);
		// TYPE_NULL keeps the soft keyboard from appearing; the city is only ever picked in
		// CitiesActivity.
		send_city_title.setInputType(InputType.TYPE_NULL);
		send_city_title.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Focus gain opens the city picker with request code 0.
				if (hasFocus) {
					Intent intent = new Intent(activity,
							CitiesActivity.class);
					activity.startActivityForResult(intent, 0);
				}
			}
		});
		send_et_time_end.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if ( hasFocus) {
					// The date dialog receives the field itself, presumably to write the picked
					// date into it.
					UtilsTool.showOnlyDatedialog(activity, send_et_time_end).show();
				}
			}
		});
		//设置侦听器
		CitiesActivity.setBackCites(new CitiesActivity.BackCites() {
			@Override
			public void back() {
				//1.取消输入框的焦点
				send_city_title.clearFocus();
				//2.在输入框中设置省份和城市
				if(!TextUtils.isEmpty(Info.province)){
					send_city_title.setText(Info.province + " " + Info.city );
				}
			}
		});
		
		img_upload.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, UpLoadPhotoActivity.class);
				activity.startActivity(intent);
				activity.overridePendingTransition(R.anim.slide_up_in,
						R.anim.slide_down_out);
			}
		});
		UpLoadPhotoActivity.setBackImg(new UpLoadPhotoActivity.BackImg() {
			@Override
			public void back(Bitmap bit) {
				// A null bitmap leaves both the preview and the upload value unchanged, so the
				// last chosen photo is kept.
				if (bit != null) {
					img_upload.setImageBitmap(bit);
					bit_upload = bit;
				}
			}
		});

	}

	private void initData(BaseEntity entity) {
	}

	/**
	 * Reads the isLogin flag from the "login" preferences and defaults to false when it was never
	 * stored.
	 */
	public boolean isLogin() {
		sp = activity.getSharedPreferences("login", Context.MODE_PRIVATE);
		return sp.getBoolean("isLogin", false);
	}

	class SpinnerSelectedListener implements AdapterView.OnItemSelectedListener {
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position,
				long id) {
			// The raw spinner index is stored; onClick adds 1 to get the plist index.
			currentPosition = position;
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.send_bt:
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			str_send_et_title = send_et_title.getText().toString().trim();
			str_send_et_content = send_et_content.getText().toString().trim();
			str_send_et_company = send_et_company.getText().toString().trim();
			str_send_et_phone = send_et_phone.getText().toString().trim();
			str_send_et_end_time = send_et_time_end.getText().toString().trim();

			// Checks run in the order company, phone, title, content, then phone format. The first
			// failure shows its toast and stops the send.
			if (TextUtils.isEmpty(str_send_et_company)) {
				Toast.makeText(activity, "发布企业不能为空", Toast.LENGTH_SHORT)
						.show();
				return;
			}
			if (TextUtils.isEmpty(str_send_et_phone)) {
				Toast.makeText(activity, "电话号码不能为空", Toast.LENGTH_SHORT)
						.show();
				return;
			}

			if (TextUtils.isEmpty(str_send_et_title)) {
				Toast.makeText(activity, "供求标题不能为空", Toast.LENGTH_SHORT)
						.show();
				return;
			}

			if (TextUtils.isEmpty(str_send_et_content)) {
				Toast.makeText(activity, "供求内容不能为空", Toast.LENGTH_SHORT)
						.show();
				return;
			}

			if (TextUtils.isEmpty(str_send_et_content)) {
				Toast.makeText(activity, "供求内容不能为空", Toast.LENGTH_SHORT)
						.show();
				return;
			}

			// matches must cover the whole string, so the phone must be exactly eleven digits: a
			// ten-digit or a spaced number fails.
			if (!str_send_et_phone.matches("[0-9]{11}")) {
				Toast.makeText(activity, "用户名由11位手机号码组成", Toast.LENGTH_SHORT)
						.show();
				return;
			}

			// The app id is taken from the first app-info entry, and the province and city from
			// the shared Info fields set by the city picker. bit_upload may be null when no photo
			// was chosen.
			SendOpportunityParser parser = new SendOpportunityParser(
					Info.mLeftAppInfoList.getList().get(0).getAppId(),
					moduleid, plist.get(currentPosition+1).getClassId(),
					str_send_et_company, str_send_et_title,
					Info.province,Info.city, str_send_et_phone,
					str_send_et_content, str_send_et_end_time,bit_upload);
			NetTool.netWork(newsNetTaskResultInterface, parser, myProgressDialog,
					activity);
			break;
		default:
			break;
		}
	}

}
