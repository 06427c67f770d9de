/*
 * Registers a new account. The username and password are checked locally, then sent through
 * NetTool with the app id of the first entry in Info.mLeftAppInfoList. The callback closes the
 * screen when ret is "1" and otherwise shows the server's message. The header colour comes from
 * the shared bean, which is restored from saved state so it exists before being read.
 */
package com.bramefen.app.advanced;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bramefen.app.advanced.bean.AppColorBean;
import com.bramefen.app.advanced.bean.BaseEntity;
import com.bramefen.app.advanced.bean.LeftAppInfoList;
import com.bramefen.app.advanced.bean.RegisterBean;
import com.bramefen.app.advanced.net.NetTaskResultInterface;
import com.bramefen.app.advanced.net.NetTool;
import com.bramefen.app.advanced.parser.RegisterParser;
import com.bramefen.app.advanced.scrollactivity.lib.SwipeBackLayout;
import com.bramefen.app.advanced.scrollactivity.lib.app.SwipeBackActivity;
import com.bramefen.app.advanced.tool.Info;
import com.bramefen.app.advanced.tool.UtilsTool;
import com.bramefen.app.advanced.view.MyProgressDialog;

public class RegisterAcitivity extends SwipeBackActivity {
    private TextView tv_title;
    private Button bt_register;
    private EditText et_register_password, et_register_name;
    private MyProgressDialog myProgressDialog = null;
    private String str_register_password, str_register_name;
    

    /**
     * Only the shared bean is saved; the typed username and password are not written to this
     * bundle.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("MainBean", Info.mLeftAppInfoList);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            Info.mLeftAppInfoList = (LeftAppInfoList) savedInstanceState.getSerializable("MainBean");
        }
        setContentView(R.layout.register);
        // 左边缘滑动返回
        getSwipeBackLayout().setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);

        LinearLayout liner_top = (LinearLayout) findViewById(R.id.login_banner);
        AppColorBean mAppColorBean = Info.mLeftAppInfoList.getColorBean();
        liner_top.setBackgroundColor(UtilsTool.change2RGB(mAppColorBean.getMod_top_bg()));

        Button backBtn = (Button) findViewById(R.id.img_left);
        Button img_right = (Button) findViewById(R.id.img_right);
        img_right.setVisibility(View.INVISIBLE);
        tv_title = (TextView) findViewById(R.id.conn_tv_title);
        tv_title.setText("注册");
        backBtn.setBackgroundResource(R.drawable.icon_64_6);
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				downToFinishActivity();

			}
		});
        
        myProgressDialog = new MyProgressDialog(this, getString(R.string.loading));
        et_register_password = (EditText) findViewById(R.id.et_register_password);
        et_register_name = (EditText) findViewById(R.id.et_resiger_name);
        bt_register = (Button) findViewById(R.id.bt_register);   
        bt_register.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                str_register_password = et_register_password.getText().toString().trim();
                str_register_name = et_register_name.getText().toString().trim();
                // The checks run in order, and the first failure shows a toast and sends nothing.
                // The name must be exactly 11 ASCII digits, so "1381234567" (10 digits) fails. The
                // password is trimmed first, so "  abc12 " becomes "abc12", which has 5 characters
                // and fails the length check.
                if (TextUtils.isEmpty(str_register_name)) {
                    Toast.makeText(RegisterAcitivity.this, "用户名不能为空", Toast.LENGTH_SHORT).show();
                }else if(!str_register_name.matches("[0-9]{11}")){
                    Toast.makeText(RegisterAcitivity.this, "用户名由11位手机号码组成", Toast.LENGTH_SHORT).show();
                }else if (TextUtils.isEmpty(str_register_password)) {
                    Toast.makeText(RegisterAcitivity.this, "密码不能为空", Toast.LENGTH_SHORT).show();
                }else if(str_register_password.length()<6){
                    Toast.makeText(RegisterAcitivity.this, "密码至少需要6位", Toast.LENGTH_SHORT).show();
                }else{
                // The app id is taken from element 0 of the shared list, so that list must be
                // non-empty when the button is pressed.
                RegisterParser parser=new RegisterParser(Info.mLeftAppInfoList.getList().get(0).getAppId(), str_register_name  ,str_register_password);
                NetTool.netWork(newsNetTaskResultInterface, parser, myProgressDialog, RegisterAcitivity.this);
                }
            }
        });
		
	}

	/**
	 * Back closes the screen via downToFinishActivity and returns false. Every other key returns
	 * true without calling super, so those events are consumed here and get no default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			downToFinishActivity();
			flag = false;
			break;

		default:
			flag = true;
			break;
		}
		return flag;
	}

	public NetTaskResultInterface newsNetTaskResultInterface = new NetTaskResultInterface() {
		@Override
		public void netTaskResultInterface(BaseEntity myBaseEntity) {

			// The instanceof check makes a null or differently typed entity skip straight to
			// closing the dialog.
			if (myBaseEntity != null && myBaseEntity instanceof RegisterBean) {

				RegisterBean bean = (RegisterBean) myBaseEntity;
				// The constant is the receiver of equals, so a null ret falls through to the
				// failure branch instead of throwing.
				if ("1".equals(bean.getRet())) {
					Toast.makeText(RegisterAcitivity.this, "注册成功", Toast.LENGTH_SHORT).show();
					finish();
				} else {
				    Toast.makeText(RegisterAcitivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
				}
			}
			// Reached for every result, so the dialog shown during the request is always closed.
			myProgressDialog.closeProgressDialog();
		}
	};

}
