/*
 * Builds the DOWNLOAD_DETAIL request for one download id, signed with the Pack/Class checksum, and
 * maps the reply onto a DownLoadBean with fastjson.
 */
package com.bramefen.app.advanced.parser;

import com.alibaba.fastjson.JSON;
import com.dradatro.app.advance.md5.Key;
import com.bramefen.app.advanced.bean.BaseEntity;
import com.bramefen.app.advanced.bean.DownLoadBean;

/**
 * Fetches one download entry ("Info") and its images ("ImageList") by download id.
 */
public class DownLoadDetailParser extends AbstractBaseParser {

	private String packageName = "App";
	private String className = "DOWNLOAD_DETAIL";
	private String downloadId;

	public DownLoadDetailParser(String downloadId) {
		this.downloadId = downloadId;
	}

	@Override
	public String getSendJson() {
		Key key = new Key();
		return "{\"Pack\":\"" + packageName + "\",\"Class\":\"" + className
				+ "\",\"DownloadId\":\"" + downloadId + "\",\"CheckStr\":\""
				+ key.getChecksum(packageName, className) + "\"}";
	}

	@Override
	public BaseEntity jsonParser(String parser) {
		DownLoadBean bean = null;
		try {
			// A reply fastjson cannot read is logged and returns null, so callers must handle a
			// null bean as well as a filled one.
			bean = JSON.parseObject(parser, DownLoadBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bean;
	}

}
