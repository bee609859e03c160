/*
 * Holds one product label: colour strings, image and logo references, a name and description,
 * createAdmin and createMember strings, and int codes for source, two sort positions, state and
 * type. Only the default constructor exists, so String fields start null and int fields 0, and
 * each setter stores its value as given. The class declares no toString, so string concatenation
 * shows a label as Object's class-name-and-hash form, which is how a RecommendProductBean prints
 * its labels.
 */
package com.pelvavik.baogu.entity;

import java.io.Serializable;

/**
 * 产品标签
 */
public class RecommendProductLabelBean implements Serializable {

    /**
     * Held as plain Strings with no format check, so any text, empty or null, is accepted for both
     * colours.
     */
    private String backgroundColour;
    private String createAdmin;
    private String createMember;
    /**
     * This and sharesPageSort are separate int positions that are only stored; the class itself
     * never sorts anything by them.
     */
    private int createPageSort;
    private String createTime;
    private String desc;
    private String fontColour;
    private String id;
    private String img;
    /**
     * labelSource, state and type are raw ints with no named values defined in this class; each
     * reads 0 until its setter runs.
     */
    private int labelSource;
    private String logo;
    private String name;
    private int sharesPageSort;
    private int state;
    private int type;

    public String getBackgroundColour() {
        return backgroundColour;
    }

    public String getCreateAdmin() {
        return createAdmin;
    }

    public String getCreateMember() {
        return createMember;
    }

    public int getCreatePageSort() {
        return createPageSort;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDesc() {
        return desc;
    }

    public String getFontColour() {
        return fontColour;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public int getLabelSource() {
        return labelSource;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public int getSharesPageSort() {
        return sharesPageSort;
    }

    public int getState() {
        return state;
    }

    public int getType() {
        return type;
    }

    public void setBackgroundColour(String backgroundColour) {
        this.backgroundColour = backgroundColour;
    }

    public void setCreateAdmin(String createAdmin) {
        this.createAdmin = createAdmin;
    }

    public void setCreateMember(String createMember) {
        this.createMember = createMember;
    }

    public void setCreatePageSort(int createPageSort) {
        this.createPageSort = createPageSort;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setFontColour(String fontColour) {
        this.fontColour = fontColour;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setLabelSource(int labelSource) {
        this.labelSource = labelSource;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSharesPageSort(int sharesPageSort) {
        this.sharesPageSort = sharesPageSort;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setType(int type) {
        this.type = type;
    }
}
