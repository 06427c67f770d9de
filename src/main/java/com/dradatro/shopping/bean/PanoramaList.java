/*
 * Wraps a list of MyPanoramaBean so a parser can return it as one BaseEntity; MyPanorama fills it
 * through setList.
 */
package com.dradatro.shopping.bean;

import com.bramefen.app.advanced.bean.BaseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 用于list列表，将list包一层，在此包装
 */
public class PanoramaList extends  BaseEntity implements Serializable{
    private static final long serialVersionUID = 1L;
    /**
     * Stays null until setList is called, and toString then prints list=null.
     */
    private List<MyPanoramaBean> list;

    public List<MyPanoramaBean> getList() {
        return list;
    }

    public void setList(List<MyPanoramaBean> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "PanoramaList [list=" + list + "]";
    }
}
