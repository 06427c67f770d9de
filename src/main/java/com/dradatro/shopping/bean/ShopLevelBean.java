/*
 * Holds a level id and a level name, both set together by the only constructor.
 */
package com.dradatro.shopping.bean;

import com.bramefen.app.advanced.bean.BaseEntity;

/**
 * 店铺等级
 */
public class ShopLevelBean extends BaseEntity {

    private String levelId;
    private String levelname;

    public ShopLevelBean(String Id, String levelname) {
        this.levelId = Id;
        this.levelname = levelname;
    }

    public String getId() {
        return levelId;
    }

    public void setId(String id) {
        this.levelId = id;
    }

    /**
     * setNum and getNum write and read levelname, not a separate number field, so a value set here
     * is printed as name by toString.
     */
    public void setNum(String num){
        this.levelname = num;
    }

    public String getNum(){
        return levelname;
    }

    @Override
    public String toString() {
        return "ShopLevelBean [Id=" + levelId + ", name=" + levelname + "]";
    }
}
