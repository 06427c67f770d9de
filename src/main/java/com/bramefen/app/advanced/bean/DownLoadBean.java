/*
 * Pairs a list of ImageListBean entries with a list of DownLoadInfoBean entries; both start null,
 * and the setters store the given list references as they are.
 */
package com.bramefen.app.advanced.bean;

import java.util.List;

import net.tsz.afinal.annotation.sqlite.Table;

@Table(name = "BannerListBean")
public class DownLoadBean extends BaseEntity
{
    private List<ImageListBean> ImageList = null;
    private List<DownLoadInfoBean> Info = null;

    public List<ImageListBean> getImageList()
    {
        return ImageList;
    }

    public void setImageList(List<ImageListBean> imageList)
    {
        this.ImageList = imageList;
    }

    public List<DownLoadInfoBean> getInfo()
    {
        return Info;
    }

    public void setInfo(List<DownLoadInfoBean> info)
    {
        this.Info = info;
    }
}
