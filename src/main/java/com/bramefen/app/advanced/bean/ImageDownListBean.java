/*
 * Serializable image entry with eight String fields, all null until set: NewsId, ClassId, Content,
 * TitleImage, ImgWidth, ImgHeight, Url and Replyable. Width and height are text, so code laying
 * out an image from them must parse them.
 */
package com.bramefen.app.advanced.bean;

import java.io.Serializable;

public class ImageDownListBean extends BaseEntity implements Serializable
{
    /**
     * Fixed version id so serialized entries read back while the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;
    private String NewsId;
    private String ClassId;
    private String Content;
    private String TitleImage;
    private String ImgWidth;
    private String ImgHeight;
    private String Url;
    private String Replyable;

    public String getNewsId()
    {
        return NewsId;
    }

    public void setNewsId(String newsId)
    {
        this.NewsId = newsId;
    }

    public String getClassId()
    {
        return ClassId;
    }

    public void setClassId(String classId)
    {
        this.ClassId = classId;
    }

    public String getContent()
    {
        return Content;
    }

    public void setContent(String content)
    {
        this.Content = content;
    }

    public String getImgWidth()
    {
        // Returned as stored text; a blank or non-numeric value comes back unchanged.
        return ImgWidth;
    }

    public void setImgWidth(String imgWidth)
    {
        this.ImgWidth = imgWidth;
    }

    public String getImgHeight()
    {
        return ImgHeight;
    }

    public void setImgHeight(String imgHeight)
    {
        this.ImgHeight = imgHeight;
    }

    public String getUrl()
    {
        return Url;
    }

    public void setUrl(String url)
    {
        this.Url = url;
    }

    public String getTitleImage()
    {
        return TitleImage;
    }

    public void setTitleImage(String titleImage)
    {
        this.TitleImage = titleImage;
    }

    public String getReplyable()
    {
        return Replyable;
    }

    public void setReplyable(String replyable)
    {
        this.Replyable = replyable;
    }

    @Override
    public String toString()
    {
        // Includes all eight fields, with Replyable placed before the size and URL fields.
        return "ImageListBean [NewsId=" + NewsId + ", ClassId=" + ClassId + 
                ", Content=" + Content + ", TitleImage=" + TitleImage + 
                ", Replyable=" + Replyable + ", ImgWidth=" + ImgWidth + 
                ", ImgHeight=" + ImgHeight + ", Url=" + Url + "]";
    }

}
