/*
 * Logs in with a mobile number and password and records success in two preference files. onCreate
 * restores the shared app bean, colors the header, and wires the login button to check both fields
 * and send a LoginParser request through NetTool. The reply reaches newsNetTaskResultInterface. On
 * Ret "1" it calls saveLogin and finishes; otherwise it shows the server's Msg. The register
 * button opens RegisterAcitivity with a slide-up animation. The back button and a swipe from the
 * left edge both close the screen through scrollToFinishActivity.
 */
package com.bramefen.app.advanced;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bramefen.app.advanced.bean.AppColorBean;
import com.bramefen.app.advanced.bean.BaseEntity;
import com.bramefen.app.advanced.bean.LeftAppInfoList;
import com.bramefen.app.advanced.bean.LoginBean;
import com.bramefen.app.advanced.bean.LoginListBean;
import com.bramefen.app.advanced.net.NetTaskResultInterface;
import com.bramefen.app.advanced.net.NetTool;
import com.bramefen.app.advanced.parser.LoginParser;
import com.bramefen.app.advanced.scrollactivity.lib.SwipeBackLayout;
import com.bramefen.app.advanced.scrollactivity.lib.app.SwipeBackActivity;
import com.bramefen.app.advanced.tool.Info;
import com.bramefen.app.advanced.tool.UtilsTool;
import com.bramefen.app.advanced.view.MyProgressDialog;

/**
 * 登录：手机号和密码 (USER_LOGIN)。成功后把登录状态写进 "person_info" 和 "login" 两个配置文件
 * (isLogin, userId)，各界面都从这里读取。
 */
public class LoginActivity extends SwipeBackActivity {
	private EditText et_login_mobile, et_login_password;
	private MyProgressDialog myProgressDialog = null;

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("MainBean", Info.mLeftAppInfoList);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This restore must run before getColorBean is read below, because the static is empty
		// after the process is recreated.
		if (savedInstanceState != null) {
			Info.mLeftAppInfoList = (LeftAppInfoList) savedInstanceState.getSerializable("MainBean");
		}
		setContentView(R.layout.login);
		// 左边缘滑动返回
		getSwipeBackLayout().setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);

		RelativeLayout liner_top = (RelativeLayout) findViewById(R.id.login_top);
		AppColorBean mAppColorBean = Info.mLeftAppInfoList.getColorBean();
		liner_top.setBackgroundColor(UtilsTool.change2RGB(mAppColorBean.getMod_top_bg()));
		TextView tv_title = (TextView) findViewById(R.id.conn_tv_title);
		tv_title.setTextColor(UtilsTool.change2RGB(mAppColorBean.getMod_name()));
		tv_title.setText(R.string.login);
		Button backBtn = (Button) findViewById(R.id.img_left);
		backBtn.setBackgroundResource(R.drawable.icon_64_6);
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				scrollToFinishActivity();
			}
		});

		myProgressDialog = new MyProgressDialog(this, getString(R.string.loading));
		et_login_mobile = (EditText) findViewById(R.id.et_login_mobile);
		et_login_password = (EditText) findViewById(R.id.et_login_password);
		findViewById(R.id.bt_login).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both fields are trimmed, so a field of spaces only counts as empty. The mobile
				// number is checked first, so at most one toast appears per tap.
				String mobile = et_login_mobile.getText().toString().trim();
				String password = et_login_password.getText().toString().trim();
				if (TextUtils.isEmpty(mobile)) {
					Toast.makeText(LoginActivity.this, "用户名不能为空", Toast.LENGTH_SHORT).show();
				} else if (TextUtils.isEmpty(password)) {
					Toast.makeText(LoginActivity.this, "密码不能为空", Toast.LENGTH_SHORT).show();
				} else {
					// The request carries the app_id resource along with the trimmed credentials.
					LoginParser parser = new LoginParser(getString(R.string.app_id), mobile, password);
					NetTool.netWork(newsNetTaskResultInterface, parser, myProgressDialog, LoginActivity.this);
				}
			}
		});
		findViewById(R.id.bt_login_register).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(LoginActivity.this, RegisterAcitivity.class));
				overridePendingTransition(R.anim.slide_up_in, 0);
			}
		});
	}

	public NetTaskResultInterface newsNetTaskResultInterface = new NetTaskResultInterface() {
		@Override
		public void netTaskResultInterface(BaseEntity myBaseEntity) {
			// The progress dialog closes on every reply. A null reply or an entity of another type
			// fails the instanceof test and is ignored without a message.
			myProgressDialog.closeProgressDialog();
			if (myBaseEntity instanceof LoginListBean) {
				LoginListBean bean = (LoginListBean) myBaseEntity;
				// Writing "1".equals avoids a NullPointerException when Ret is missing. A reply
				// with no Info object still logs in, storing an empty userId.
				if ("1".equals(bean.getRet())) {
					LoginBean info = bean.getBean();
					saveLogin(info == null ? "" : info.getMemberId());
					Toast.makeText(LoginActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
					finish();
				} else {
					Toast.makeText(LoginActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
				}
			}
		}
	};

	/**
	 * 两个文件的读者都只读 isLogin 和 userId。
	 */
	private void saveLogin(String userId) {
		// Both files get the same two values. For member "42", each file ends with isLogin=true
		// and userId="42". commit writes synchronously, so both files are updated before finish
		// runs.
		String[] files = { "person_info", "login" };
		for (String file : files) {
			getSharedPreferences(file, Context.MODE_PRIVATE).edit()
					.putBoolean("isLogin", true).putString("userId", userId).commit();
		}
	}
}
