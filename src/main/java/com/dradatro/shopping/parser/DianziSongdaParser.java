/*
 * Builds the request for the App/APP_INDEX call and turns the reply into a LinkMsgBean carrying
 * only the returned Url.
 */
package com.dradatro.shopping.parser;

import com.alibaba.fastjson.JSON;
import com.dradatro.app.advance.md5.Key;
import com.bramefen.app.advanced.bean.BaseEntity;
import com.bramefen.app.advanced.bean.LinkMsgBean;
import com.bramefen.app.advanced.parser.AbstractBaseParser;

/**微商城-主界面Jsonparser
 * 
 */
public class DianziSongdaParser extends AbstractBaseParser{
	private String app_id;
	private String packageName ="App";
    private String className = "APP_INDEX";
    
    public DianziSongdaParser(String app_id){
    	this.app_id = app_id;
    }

	@Override
	public String getSendJson() {
		Key key = new Key();
		// The app id is sent under the key ret, and CheckStr comes from Key.getChecksum over the
		// package and class names.
		return "{\"Pack\":\"" + packageName + "\",\"Class\":\"" + className + "\",\"ret\":\"" + app_id + "\",\"CheckStr\":\""
                + key.getChecksum(packageName, className) + "\"}";
	}

	/**
	 * The reply's "Url" is the page to show.
	 */
	@Override
	public BaseEntity jsonParser(String parser) {
		// Url goes in as the seventh constructor argument and every other argument is null; a
		// reply without Url puts null there.
		return new LinkMsgBean(null, null, null, null, null, null, JSON.parseObject(parser).getString("Url"), null, null, null);
	}

}
