/*
 * Container for one content listing, keyed by its type string in the afinal table "ClassBeanList".
 * It bundles two PclassBean lists, NewsContentBean items, banners, products, members, image
 * entries and download entries, plus a Url. Each list starts null, so callers must check before
 * iterating. Getters hand back the stored list itself, so changes made through them alter this
 * object.
 */
package com.bramefen.app.advanced.bean;

import java.io.Serializable;
import java.util.List;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Table;

@Table(name = "ClassBeanList")
public class ClassBeanList extends BaseEntity implements Serializable
{
    @Id
    private String type;
    /**
     * pclass and sclass hold the same PclassBean type and differ only in which setter fills them.
     */
    private List<PclassBean> pclass = null;
    private List<PclassBean> sclass = null;
    /**
     * Named plain list and holding NewsContentBean items, unlike the *_list fields below.
     */
    private List<NewsContentBean> list = null;
    private List<BannerListBean> banner_list = null;
    private List<ProducListBean> product_list = null;
    private List<MemberListBean> member_list = null;
    private List<ImageDownListBean> image_list = null;
    private List<DownLoadListBean> down_list = null;
    private String Url;

    public String getUrl()
    {
        return Url;
    }

    public void setUrl(String url)
    {
        this.Url = url;
    }

    public List<DownLoadListBean> getDown_list()
    {
        return down_list;
    }

    public void setDown_list(List<DownLoadListBean> down_list)
    {
        this.down_list = down_list;
    }

    public List<MemberListBean> getMember_list()
    {
        return member_list;
    }

    public void setMember_list(List<MemberListBean> member_list)
    {
        this.member_list = member_list;
    }

    public List<ProducListBean> getProduct_list()
    {
        return product_list;
    }

    public void setProduct_list(List<ProducListBean> product_list)
    {
        this.product_list = product_list;
    }

    public List<NewsContentBean> getList()
    {
        return list;
    }

    public void setList(List<NewsContentBean> list)
    {
        this.list = list;
    }

    public List<PclassBean> getPclass()
    {
        return pclass;
    }

    public void setPclass(List<PclassBean> pclass)
    {
        this.pclass = pclass;
    }

    public List<PclassBean> getSclass()
    {
        return sclass;
    }

    public void setSclass(List<PclassBean> sclass)
    {
        this.sclass = sclass;
    }

    public void setBanner_list(List<BannerListBean> banner_list)
    {
        this.banner_list = banner_list;
    }

    public List<BannerListBean> getBanner_list()
    {
        return banner_list;
    }

    public void setImage_list(List<ImageDownListBean> image_list)
    {
        this.image_list = image_list;
    }

    public List<ImageDownListBean> getImage_list()
    {
        return image_list;
    }

    public String getType()
    {
        return type;
    }

    public void setType(String type)
    {
        this.type = type;
    }
}
