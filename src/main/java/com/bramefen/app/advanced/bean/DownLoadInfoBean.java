package com.bramefen.app.advanced.bean;

/**
 * One entry of the "Info" array of a download detail reply: a download entry plus the file's Type
 * (its extension).
 */
public class DownLoadInfoBean extends DownLoadListBean {

	private String Type;

	public String getType() {
		return Type;
	}

	public void setType(String type) {
		this.Type = type;
	}

}
