/*
 * Serializable holder for an app's colour theme; every field is a String, null until its setter
 * runs. Apart from the identifiers ID, AppId and AppName, the fields are grouped by the prefixes
 * left_, mod_ and right_. Susong_Price_Activity reads mod_top_bg from the instance in
 * Info.mLeftAppInfoList and converts it with UtilsTool.change2RGB to colour its header, so values
 * there must be in a form that method accepts.
 */
package com.bramefen.app.advanced.bean;

import java.io.Serializable;

public class AppColorBean extends BaseEntity implements Serializable
{
    /**
     * Fixed so a serialized copy, such as one saved in an activity's instance state, reads back
     * into this class while the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;
    private String ID;
    private String AppId;
    private String AppName;
    /**
     * left_bg, left_text and left_line form one group; right_ repeats bg, text and line, while
     * mod_ has bg and line plus top_bg, name, class_bg, class_text, title and content.
     */
    private String left_bg;
    private String left_text;
    private String left_line;
    private String mod_top_bg;
    private String mod_name;
    private String mod_class_bg;
    private String mod_class_text;
    private String mod_bg;
    private String mod_title;
    private String mod_content;
    private String mod_line;
    private String right_bg;
    private String right_text;
    private String right_line;

    public String getID()
    {
        return ID;
    }

    /**
     * Assigns to the field directly, since the parameter iD differs from ID in case and does not
     * shadow it.
     */
    public void setID(String iD)
    {
        ID = iD;
    }

    public String getAppId()
    {
        return AppId;
    }

    public void setAppId(String appId)
    {
        AppId = appId;
    }

    public String getLeft_bg()
    {
        return left_bg;
    }

    public void setLeft_bg(String left_bg)
    {
        this.left_bg = left_bg;
    }

    public String getLeft_text()
    {
        return left_text;
    }

    public void setLeft_text(String left_text)
    {
        this.left_text = left_text;
    }

    public String getLeft_line()
    {
        return left_line;
    }

    public void setLeft_line(String left_line)
    {
        this.left_line = left_line;
    }

    /**
     * Read by Susong_Price_Activity as the source of its header background colour.
     */
    public String getMod_top_bg()
    {
        return mod_top_bg;
    }

    public void setMod_top_bg(String mod_top_bg)
    {
        this.mod_top_bg = mod_top_bg;
    }

    public String getMod_name()
    {
        return mod_name;
    }

    public void setMod_name(String mod_name)
    {
        this.mod_name = mod_name;
    }

    public String getMod_class_bg()
    {
        return mod_class_bg;
    }

    public void setMod_class_bg(String mod_class_bg)
    {
        this.mod_class_bg = mod_class_bg;
    }

    public String getMod_class_text()
    {
        return mod_class_text;
    }

    public void setMod_class_text(String mod_class_text)
    {
        this.mod_class_text = mod_class_text;
    }

    public String getMod_bg()
    {
        return mod_bg;
    }

    public void setMod_bg(String mod_bg)
    {
        this.mod_bg = mod_bg;
    }

    public String getMod_title()
    {
        return mod_title;
    }

    public void setMod_title(String mod_title)
    {
        this.mod_title = mod_title;
    }

    public String getMod_content()
    {
        return mod_content;
    }

    public void setMod_content(String mod_content)
    {
        this.mod_content = mod_content;
    }

    public String getMod_line()
    {
        return mod_line;
    }

    public void setMod_line(String mod_line)
    {
        this.mod_line = mod_line;
    }

    public String getRight_bg()
    {
        return right_bg;
    }

    public void setRight_bg(String right_bg)
    {
        this.right_bg = right_bg;
    }

    public String getRight_text()
    {
        return right_text;
    }

    public void setRight_text(String right_text)
    {
        this.right_text = right_text;
    }

    public String getRight_line()
    {
        return right_line;
    }

    public void setRight_line(String right_line)
    {
        this.right_line = right_line;
    }

    @Override
    public String toString()
    {
        // Lists every field except AppName, so two beans that differ only in AppName print the
        // same.
        return "AppColorBean [ID=" + ID + ", AppId=" + AppId + ", left_bg=" + left_bg + ", left_text=" + left_text + 
                ", left_line=" + left_line + ", mod_top_bg=" + mod_top_bg + ", mod_name=" + mod_name + 
                ", mod_class_bg=" + mod_class_bg + ", mod_class_text=" + mod_class_text + ", mod_bg=" + mod_bg + 
                ", mod_title=" + mod_title + ", mod_content=" + mod_content + ", mod_line=" + mod_line + 
                ", right_bg=" + right_bg + ", right_text=" + right_text + ", right_line=" + right_line + "]";
    }

    public void setAppName(String appName)
    {
        this.AppName = appName;
    }

    public String getAppName()
    {
        return AppName;
    }
}
