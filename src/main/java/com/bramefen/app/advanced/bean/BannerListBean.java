/*
 * Banner entry marked with afinal's sqlite annotations for the table "BannerListBean", keyed by
 * the int Id, with the rest stored as String fields that stay null until set. Field declarations
 * are spread between the accessors; the full set is AppId, Image, MenuId, Type, Url, ModuleId,
 * ContentId, Title, Replyable, Id and mouid_type.
 */
package com.bramefen.app.advanced.bean;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Table;

@Table(name = "BannerListBean")
public class BannerListBean extends BaseEntity
{
    private String AppId;
    private String Image;
    private String MenuId;

    @Override
    public String toString()
    {
        // Lists AppId, Image, MenuId, Type, Url and ModuleId only; ContentId, Title, Replyable, Id
        // and mouid_type are left out.
        return "BannerListBean [AppId=" + AppId + ", Image=" + Image + ", MenuId=" + MenuId + ", Type=" + Type + 
                ", Url=" + Url + ", ModuleId=" + ModuleId + "]";
    }

    private String Type;
    private String Url;
    private String ModuleId;
    private String ContentId;
    public String getReplyable()
    {
        return Replyable;
    }

    public void setReplyable(String replyable)
    {
        this.Replyable = replyable;
    }

    private String Title;
    private String Replyable;
    public String getTitle()
    {
        return Title;
    }

    public void setTitle(String title)
    {
        this.Title = title;
    }

    public String getContentId()
    {
        return ContentId;
    }

    public void setContentId(String contentId)
    {
        this.ContentId = contentId;
    }

    @Id
    private int Id;

    public String getAppId()
    {
        return AppId;
    }

    public void setAppId(String appId)
    {
        this.AppId = appId;
    }

    public String getImage()
    {
        return Image;
    }

    public void setImage(String image)
    {
        this.Image = image;
    }

    public String getMenuId()
    {
        return MenuId;
    }

    public void setMenuId(String menuId)
    {
        this.MenuId = menuId;
    }

    public String getType()
    {
        return Type;
    }

    public void setType(String type)
    {
        this.Type = type;
    }

    public String getUrl()
    {
        return Url;
    }

    public void setUrl(String url)
    {
        this.Url = url;
    }

    public String getModuleId()
    {
        return ModuleId;
    }

    public void setModuleId(String moduleId)
    {
        this.ModuleId = moduleId;
    }

    public int getId()
    {
        return Id;
    }

    public void setId(int id)
    {
        this.Id = id;
    }

    private String mouid_type;
    public String getMouid_type()
    {
        return mouid_type;
    }

    public void setMouid_type(String mouid_type)
    {
        this.mouid_type = mouid_type;
    }
}
