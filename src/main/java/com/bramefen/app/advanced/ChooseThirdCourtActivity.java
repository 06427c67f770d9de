package com.bramefen.app.advanced;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * Same scheme as ChoosePlaceActivity, with bt_30 as the last id, and it opens NavigationThirdActivity.
 */
public class ChooseThirdCourtActivity extends Activity {
         
	private int index = 0;
	  
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.choose_third_place);
		Button img_left= (Button) this.findViewById(R.id.img_left);
		img_left.setBackgroundResource(R.drawable.icon_64_6);
		img_left.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				ChooseThirdCourtActivity.this.finish();
			}
		});
		TextView tv_title=(TextView) this.findViewById(R.id.conn_tv_title);
		tv_title.setText("位置选择");
		
		// 按钮 id 连续分配，逐个绑定点击事件
		for(int i=R.id.bt_1;i<=R.id.bt_30;i++){
		// Every id from bt_1 up to bt_30 must be a Button in choose_third_place, or
		// the next line throws.
		Button button = (Button)this.findViewById(i);

		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ChooseThirdCourtActivity.this,NavigationThirdActivity.class);
				// Only the button label travels on, as "name".
				intent.putExtra("name", button.getText().toString());
				ChooseThirdCourtActivity.this.startActivity(intent);
				index++;
			}
			});
		}
		index = 0;
	}

}
