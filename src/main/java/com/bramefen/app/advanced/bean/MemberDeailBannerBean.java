package com.bramefen.app.advanced.bean;

import java.io.Serializable;

/**
 * Has the same three text fields as ImageListBean, but no table mapping; width and height
 * stay strings.
 */
public class MemberDeailBannerBean extends BaseEntity implements Serializable{
//	["Image":"111",
//	 "ImgWidth":"222",
//	 "ImgHeight":"333"]

	private String Image;
	private String ImgWidth;
	private String ImgHeight;
	
	public String getImage() {
		return Image;
	}
	public void setImage(String image) {
		Image = image;
	}
	public String getImgWidth() {
		return ImgWidth;
	}
	public void setImgWidth(String imgWidth) {
		ImgWidth = imgWidth;
	}
	public String getImgHeight() {
		return ImgHeight;
	}
	public void setImgHeight(String imgHeight) {
		ImgHeight = imgHeight;
	}

}
