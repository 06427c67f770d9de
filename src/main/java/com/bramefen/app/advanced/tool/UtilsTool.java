/*
 * Static helpers shared by screens: they parse a bracketed RGB string, load images through
 * FinalBitmap, build progress and date/time picker dialogs, check the active network and format
 * the time left between two timestamps. The class has no fields, and each helper works from its
 * arguments alone.
 */
package com.bramefen.app.advanced.tool;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TimePicker;

import com.bramefen.app.advanced.R;
import net.tsz.afinal.FinalBitmap;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 工具类：颜色、图片加载、对话框、网络判断、倒计时
 */
public class UtilsTool {

	/**
	 * "[r,g,b]" 转成颜色值，同 OrderFood_Online_Fragment 里的 change2RGB
	 */
	public static int change2RGB(String rgb) {
		// The brackets are stripped and the rest is split on commas, so "[255,128,0]" gives 255,
		// 128 and 0. Spaces are not trimmed: "[1, 2, 3]" makes parseInt throw
		// NumberFormatException, and fewer than three parts throws ArrayIndexOutOfBoundsException.
		String[] s = rgb.replace("[", "").replace("]", "").split(",");
		int r = Integer.parseInt(s[0]);
		int g = Integer.parseInt(s[1]);
		int b = Integer.parseInt(s[2]);
		return Color.rgb(r, g, b);
	}

	/**
	 * 图片缓存，imageload 的图都放在它的内存缓存里
	 */
	public static FinalBitmap getInstance_FinalBitmap(Context context) {
		return FinalBitmap.create(context);
	}

	/**
	 * 异步加载图片，地址为空时不加载
	 */
	public static void imageload(Context context, ImageView imageView, String url) {
		// TextUtils.isEmpty catches null and empty input, and the trim check also skips addresses
		// made only of spaces. The trimmed address is the one that gets loaded.
		if (TextUtils.isEmpty(url) || url.trim().length() == 0) {
			return;
		}
		getInstance_FinalBitmap(context).display(imageView, url.trim());
	}

	/**
	 * 异步加载图片，加载中和失败时显示默认图
	 */
	public static void imageload_loadingpic(Context context, ImageView imageView, String url) {
		if (TextUtils.isEmpty(url) || url.trim().length() == 0) {
			// With no address the default picture is set at once, so the ImageView does not keep
			// the image it showed before.
			imageView.setImageResource(R.drawable.defaultdetailimg_info);
			return;
		}
		getInstance_FinalBitmap(context).display(imageView, url.trim(), R.drawable.defaultdetailimg_info);
	}

	/**
	 * 创建进度框（未显示，由调用者 show / dismiss）
	 */
	public static ProgressDialog showProgressDialog(Context context, String msg) {
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setMessage(msg);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}

	/**
	 * 网络是否可用，同 NetTask.checkNet 的判断
	 */
	public static boolean isConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing connectivity service and having no active network both count as offline.
		NetworkInfo networkInfo = cm == null ? null : cm.getActiveNetworkInfo();
		return networkInfo != null && networkInfo.isAvailable();
	}

	/**
	 * 选日期再选时间，写成 yyyy-MM-dd HH:mm
	 */
	public static Dialog showDatedialog(final Context context, final EditText editText) {
		final Calendar c = Calendar.getInstance();
		// The date picker opens at today. Once a date is set, a 24-hour time picker opens at the
		// current time, and only its result writes the field, so dismissing the time picker leaves
		// the text unchanged.
		return new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, final int year, final int month, final int day) {
				new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
					@Override
					public void onTimeSet(TimePicker view, int hour, int minute) {
						// DatePicker months are zero-based, hence month + 1: a picker month of 2
						// is written as 03.
						editText.setText(String.format(Locale.US, "%04d-%02d-%02d %02d:%02d", year,
								month + 1, day, hour, minute));
					}
				}, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true).show();
			}
		}, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
	}

	/**
	 * 只选日期，写成 yyyy-MM-dd
	 */
	public static Dialog showOnlyDatedialog(Context context, final EditText editText) {
		Calendar c = Calendar.getInstance();
		return new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int month, int day) {
				editText.setText(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day));
			}
		}, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
	}

	/**
	 * 两个 yyyy-MM-dd HH:mm:ss 时间之间的剩余时间，如 "剩余1天2小时3分4秒"
	 */
	public static String getTimeSpacing(String now, String end) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
		long spacing;
		try {
			// An unparsable timestamp on either side returns the empty string instead of throwing.
			spacing = format.parse(end).getTime() - format.parse(now).getTime();
		} catch (ParseException e) {
			return "";
		}
		// Less than one second left, including an end that lies before now, gives the expiry
		// message.
		if (spacing < 1000) {
			return "团购时间已到！";
		}
		// Trace for 93784000 ms: that is 93784 s, giving 1 day; 93784 % 86400 = 7384 gives 2
		// hours; 93784 % 3600 = 184 gives 3 minutes; and 4 seconds remain.
		long second = spacing / 1000;
		long day = second / (24 * 3600);
		long hour = second % (24 * 3600) / 3600;
		long minute = second % 3600 / 60;
		return "剩余" + day + "天" + hour + "小时" + minute + "分" + second % 60 + "秒";
	}
}
