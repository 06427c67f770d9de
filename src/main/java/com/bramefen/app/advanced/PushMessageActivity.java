/*
 * Displays a pushed message whose title and body come from the intent extras "title" and
 * "content". Both the on-screen back button and the hardware back key start SlidingActivity with
 * FLAG_ACTIVITY_NEW_TASK and finish this screen. Leaving therefore always lands on SlidingActivity
 * rather than on whatever was beneath.
 */
package com.bramefen.app.advanced;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bramefen.app.advanced.scrollactivity.lib.SwipeBackLayout;
import com.bramefen.app.advanced.scrollactivity.lib.app.SwipeBackActivity;

/***************************************************************************************************************************
 * 推送消息Activity
 */
public class PushMessageActivity extends SwipeBackActivity {
    private TextView tv_title, tv_description;
    private String title, description;
    private Button btn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent it = getIntent();
        title = it.getStringExtra("title");
        description = it.getStringExtra("content");
        setContentView(R.layout.content_layout);
        // 左边缘滑动返回
        getSwipeBackLayout().setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
        btn = (Button) findViewById(R.id.img_left);
        btn.setBackgroundResource(R.drawable.icon_64_6);
        btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(PushMessageActivity.this,
                        SlidingActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                PushMessageActivity.this.finish();
            }
        });
        tv_title = (TextView) findViewById(R.id.conn_tv_title);
        tv_description = (TextView) findViewById(R.id.tv_description);
        // Both extras must be present; if either is missing, neither text is set and the layout's
        // own text remains.
        if (title != null && description != null) {
            tv_title.setText(title);
            tv_description.setText(description);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag;
        // Only the back key is intercepted and consumed by returning true; every other key goes to
        // the superclass.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                Intent intent = new Intent();
                intent.setClass(this, SlidingActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                this.finish();
                flag = true;
                break;
            default:
                flag = super.onKeyDown(keyCode, event);
                break;
        }
        return flag;
    }
}
