package com.bramefen.app.advanced.bean;

/**
 * One entry of the "List" array of a supply/demand list reply: a post with its contact
 * (Name, Mobile), place (Province, City) and ExpireDate besides the item fields (NewsContentBean's
 * and ModuleId). Posts sent through SUPPLY_SEND_NEW carry no Source, Replyable, Top, Status or type.
 */
public class SupplyBean extends NewsContentBean {

	private String ModuleId;
	private String SupplyId;
	private String Name;
	private String Mobile;
	private String Province;
	private String City;
	private String ExpireDate;

	public String getModuleId() {
		return ModuleId;
	}

	public void setModuleId(String moduleId) {
		ModuleId = moduleId;
	}

	public String getSupplyId() {
		return SupplyId;
	}

	public void setSupplyId(String supplyId) {
		SupplyId = supplyId;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getMobile() {
		return Mobile;
	}

	public void setMobile(String mobile) {
		Mobile = mobile;
	}

	public String getProvince() {
		return Province;
	}

	public void setProvince(String province) {
		Province = province;
	}

	public String getCity() {
		return City;
	}

	public void setCity(String city) {
		City = city;
	}

	public String getExpireDate() {
		return ExpireDate;
	}

	public void setExpireDate(String expireDate) {
		ExpireDate = expireDate;
	}
}
