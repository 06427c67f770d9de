/*
 * Describes one class entry (name, icon, image, image size, class image, link and type), stored as
 * a row of the SQLite table PclassBean through afinal annotations. Unlike the String keys of
 * MemberListBean, NewsContentBean and ProducListBean, its key is an int, which reads 0 until set.
 * Accessors store and return values unchanged.
 */
package com.bramefen.app.advanced.bean;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Table;

@Table(name="PclassBean")
public class PclassBean extends BaseEntity{
	/*["ClassId":"1",
	"ClassName":"10以上",
	"Icon":"1:10以上",
	"Image":"111",
	"ImgWidth":"222",
	"ImgHeight":"333"]*/
   private String ClassId;
   private String ClassName;
   private String Icon;
   private String Image;
   /**
    * Width and height are strings, so parse them before use; a null value makes Integer.parseInt
    * throw NumberFormatException.
    */
   private String ImgWidth;
   private String ImgHeight;
   private String ClassImage;

   private String Link;
   
   //数据库主键
   @Id
   private int Id;
   
   public String getLink() {
	return Link;
}

public void setLink(String link) {
	Link = link;
}

   private String type;
   
   
	public String getClassName() {
	return ClassName;
}

public void setClassName(String className) {
	ClassName = className;
}

	public String getClassId() {
		return ClassId;
	}
	public void setClassId(String classId) {
		ClassId = classId;
	}
	public String getIcon() {
		return Icon;
	}
	public void setIcon(String icon) {
		Icon = icon;
	}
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
	/**
	 * Prints ClassId, ClassName, Icon, Image and the size strings only; ClassImage, Link, type and
	 * Id are left out.
	 */
	@Override
	public String toString() {
		return "PclassBean [ClassId=" + ClassId + ", ClassName=" + ClassName
				+ ", Icon=" + Icon + ", Image=" + Image + ", ImgWidth="
				+ ImgWidth + ", ImgHeight=" + ImgHeight + "]";
	}
	public String getClassImage() {
		return ClassImage;
	}
	public void setClassImage(String classImage) {
		ClassImage = classImage;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public int getId() {
		return Id;
	}
	public void setId(int id) {
		Id = id;
	}
   
}
