/*
 * Plays the video named by the "VideoUrl" extra in a VideoView with standard media controls, under
 * a header colored from the shared app bean. onCreate restores the bean before coloring. With an
 * empty URL, it hides the player, shows video_empty and returns before the progress dialog is
 * created, so myProgressDialog stays null in that case. With a URL, the dialog shows until the
 * player is prepared or reports an error. onDestroy closes the dialog if it exists and stops
 * playback.
 */
package com.bramefen.app.advanced;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.bramefen.app.advanced.bean.AppColorBean;
import com.bramefen.app.advanced.bean.LeftAppInfoList;
import com.bramefen.app.advanced.scrollactivity.lib.SwipeBackLayout;
import com.bramefen.app.advanced.scrollactivity.lib.app.SwipeBackActivity;
import com.bramefen.app.advanced.tool.Info;
import com.bramefen.app.advanced.tool.UtilsTool;
import com.bramefen.app.advanced.view.MyProgressDialog;

/**
 * 播放 "VideoUrl" 的视频，标题为 "titlename"；没有地址时只显示提示。
 */
public class VideoActivity extends SwipeBackActivity {
	private VideoView videoView;
	private MyProgressDialog myProgressDialog;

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
		setContentView(R.layout.video_layout);
		// A swipe from the left edge closes the screen, the same as the back button.
		getSwipeBackLayout().setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);

		RelativeLayout liner_top = (RelativeLayout) findViewById(R.id.video_top);
		AppColorBean mAppColorBean = Info.mLeftAppInfoList.getColorBean();
		liner_top.setBackgroundColor(UtilsTool.change2RGB(mAppColorBean.getMod_top_bg()));
		TextView tv_title = (TextView) findViewById(R.id.conn_tv_title);
		tv_title.setTextColor(UtilsTool.change2RGB(mAppColorBean.getMod_name()));
		String title = getIntent().getStringExtra("titlename");
		// Without a "titlename" extra, the title falls back to "视频".
		tv_title.setText(title == null ? "视频" : title);
		Button backBtn = (Button) findViewById(R.id.img_left);
		backBtn.setBackgroundResource(R.drawable.icon_64_6);
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				scrollToFinishActivity();
			}
		});

		videoView = (VideoView) findViewById(R.id.video_view);
		String url = getIntent().getStringExtra("VideoUrl");
		if (TextUtils.isEmpty(url)) {
			videoView.setVisibility(View.GONE);
			findViewById(R.id.video_empty).setVisibility(View.VISIBLE);
			return;
		}
		myProgressDialog = new MyProgressDialog(this, getString(R.string.loading));
		myProgressDialog.showProgressDialog();
		videoView.setMediaController(new MediaController(this));
		// Playback starts only once the stream is prepared, and the dialog closes at the same
		// moment.
		videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				myProgressDialog.closeProgressDialog();
				videoView.start();
			}
		});
		// Returning true marks the error as handled, so VideoView shows no error dialog of its own
		// and the toast is the only message.
		videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				myProgressDialog.closeProgressDialog();
				Toast.makeText(VideoActivity.this, "视频无法播放", Toast.LENGTH_SHORT).show();
				return true;
			}
		});
		// The URI is set last, after both listeners, so preparation cannot finish before they are
		// in place.
		videoView.setVideoURI(Uri.parse(url));
	}

	@Override
	protected void onDestroy() {
		// This check is needed because the empty-URL path returns before the dialog is created.
		if (myProgressDialog != null) {
			myProgressDialog.closeProgressDialog();
		}
		videoView.stopPlayback();
		super.onDestroy();
	}
}
