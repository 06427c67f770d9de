/*
 * One drawer menu entry. LeftFragment shows MenuName as the row text, and the row's position is
 * what the host receives on a tap. The other ids travel with the entry. The capitalized field
 * names follow the reply's keys.
 */
package com.bramefen.app.advanced.bean;

/**
 * One module of the drawer menu ("ModuleList" of the APP_BASE reply).
 */
public class LeftAppInfoBean extends BaseEntity {

	private String AppId;
	private String ModuleId;
	private String MenuId;
	private String MenuName;
	private String StyleNO;

	public String getAppId() {
		return AppId;
	}

	public void setAppId(String appId) {
		AppId = appId;
	}

	public String getModuleId() {
		return ModuleId;
	}

	public void setModuleId(String moduleId) {
		ModuleId = moduleId;
	}

	public String getMenuId() {
		return MenuId;
	}

	public void setMenuId(String menuId) {
		MenuId = menuId;
	}

	public String getMenuName() {
		return MenuName;
	}

	public void setMenuName(String menuName) {
		MenuName = menuName;
	}

	public String getStyleNO() {
		return StyleNO;
	}

	public void setStyleNO(String styleNO) {
		StyleNO = styleNO;
	}

}
