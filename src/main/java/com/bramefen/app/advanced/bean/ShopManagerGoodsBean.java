/*
 * Holds twenty string fields of one goods entry, all set together through the single constructor
 * in the order listed; the class has no getters or setters.
 */
package com.bramefen.app.advanced.bean;

/**
 * One goods entry of a store, as listed for its manager.
 */
public class ShopManagerGoodsBean extends BaseEntity {

	private String Id, GoodsId, ModuleId, ClassId, StoreId, AppId, GoodsName, Price, SPrice, Number,
			Hot, Sold, Province, City, StartDate, EndDate, TitleImage, Detail, Status, Recommended;

	/**
	 * Every argument is a String and they are matched by position, so swapping two of them, such
	 * as Price and SPrice or StartDate and EndDate, still compiles.
	 */
	public ShopManagerGoodsBean(String Id, String GoodsId, String ModuleId, String ClassId,
			String StoreId, String AppId, String GoodsName, String Price, String SPrice,
			String Number, String Hot, String Sold, String Province, String City,
			String StartDate, String EndDate, String TitleImage, String Detail, String Status,
			String Recommended) {
		this.Id = Id;
		this.GoodsId = GoodsId;
		this.ModuleId = ModuleId;
		this.ClassId = ClassId;
		this.StoreId = StoreId;
		this.AppId = AppId;
		this.GoodsName = GoodsName;
		this.Price = Price;
		this.SPrice = SPrice;
		this.Number = Number;
		this.Hot = Hot;
		this.Sold = Sold;
		this.Province = Province;
		this.City = City;
		this.StartDate = StartDate;
		this.EndDate = EndDate;
		this.TitleImage = TitleImage;
		this.Detail = Detail;
		this.Status = Status;
		this.Recommended = Recommended;
	}

}
