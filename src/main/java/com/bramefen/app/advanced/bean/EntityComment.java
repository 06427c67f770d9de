/*
 * Comment record with twelve String fields and plain accessors, each null until set: ids for the
 * comment, menu, module, content and member, plus title, member image, mobile, content, reply
 * time, reply and image. It is Serializable through BaseEntity.
 */
package com.bramefen.app.advanced.bean;

public class EntityComment extends BaseEntity {

	/**
	 * Fixed so serialized comments keep deserializing while the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * The only lower-case field name here; its setter needs this.id because the parameter has the
	 * same name.
	 */
	private String id;
	private String MenuId;
	private String ModuleId;
	private String ContentId;
	private String MemberId;
	private String Title;
	private String MemberImg;
	private String Mobile;
	private String Content;
	private String ReplyTime;
	private String Reply;
	private String Img;
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getMenuId() {
		return MenuId;
	}

	public void setMenuId(String menuId) {
		// This and the other setters assign without this because each parameter differs from its
		// field in case, e.g. menuId versus MenuId.
		MenuId = menuId;
	}

	public String getModuleId() {
		return ModuleId;
	}

	public void setModuleId(String moduleId) {
		ModuleId = moduleId;
	}

	public String getContentId() {
		return ContentId;
	}

	public void setContentId(String contentId) {
		ContentId = contentId;
	}

	public String getMemberId() {
		return MemberId;
	}

	public void setMemberId(String memberId) {
		MemberId = memberId;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		Content = content;
	}

	public String getReplyTime() {
		return ReplyTime;
	}

	public void setReplyTime(String replyTime) {
		ReplyTime = replyTime;
	}
	

	@Override
	public String toString() {
		// Covers eight fields; Reply, Img, MemberImg and Mobile are left out.
		return "EntityComment [id=" + id + ", MenuId=" + MenuId
				+ ", ModuleId=" + ModuleId + ", ContentId=" + ContentId
				+ ", MemberId=" + MemberId + ", Title=" + Title + ", Content="
				+ Content + ", ReplyTime=" + ReplyTime + "]";
	}

	public String getReply() {
		return Reply;
	}

	public void setReply(String reply) {
		Reply = reply;
	}

	public String getImg() {
		return Img;
	}

	public void setImg(String img) {
		Img = img;
	}

	public String getMemberImg() {
		return MemberImg;
	}

	public void setMemberImg(String memberImg) {
		MemberImg = memberImg;
	}

	public String getMobile() {
		return Mobile;
	}

	public void setMobile(String mobile) {
		Mobile = mobile;
	}

}
