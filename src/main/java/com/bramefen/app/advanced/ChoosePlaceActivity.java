package com.bramefen.app.advanced;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class ChoosePlaceActivity extends Activity
{

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.chooseplace);
		
		Button img_left= (Button) this.findViewById(R.id.img_left);
		img_left.setBackgroundResource(R.drawable.icon_64_6);
		img_left.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				ChoosePlaceActivity.this.finish();
			}
		});
		
		TextView tv_title=(TextView) this.findViewById(R.id.conn_tv_title);
		tv_title.setText("位置选择");
		// 按钮 id 连续分配，逐个绑定点击事件
		for(int i=R.id.bt_1;i<=R.id.bt_35;i++){
		// Relies on button ids running consecutively from bt_1 to bt_35. Any id in
		// that range that is not a Button in this layout gives null or a ClassCastException.
		Button button = (Button)this.findViewById(i);
		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ChoosePlaceActivity.this,NavigationActivity.class);
				// The clicked button's label is the only thing passed on, as the "name" extra.
				intent.putExtra("name", button.getText().toString());
				startActivity(intent);
				index++;
			}
			});
		}
		index = 0;
	}
   private int index = 0;
}
