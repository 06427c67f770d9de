/*
 * Holds one cart row: an int id that the class comment names as the local database key, the goods
 * id as text, a title and a quantity. It has no base class, unlike the network beans.
 */
package com.dradatro.shopping.bean;

/**
 * 购物车里的一件商品，存放在本地数据库（FinalDb，主键 id）
 */
public class ShoppingCarGood {

	private int id;
	private String shopping_id;
	private String title;
	/**
	 * A plain int with no bound check, so zero or a negative count is stored as given.
	 */
	private int count;

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getShopping_id() {
		return shopping_id;
	}
	public void setShopping_id(String shopping_id) {
		this.shopping_id = shopping_id;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public int getCount() {
		return count;
	}
	public void setCount(int count) {
		this.count = count;
	}

}
