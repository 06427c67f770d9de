package com.bramefen.app.advanced.bean;

/**
 * One home page tile ("List", "image", "label" of an APP_INDEX reply): its label, its icon and
 * the module it opens.
 */
public class MianViewstlyBean extends BaseEntity {

	private String Title;
	private String Image;
	private String ModuleId;

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getImage() {
		return Image;
	}

	public void setImage(String image) {
		Image = image;
	}

	public String getModuleId() {
		return ModuleId;
	}

	public void setModuleId(String moduleId) {
		ModuleId = moduleId;
	}

}
