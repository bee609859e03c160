/*
 * Serializable record for one area. It holds an area's code, its ids, its names in several forms,
 * its level and sort order, and a path. Because it is Serializable, a whole instance can be put
 * into an Intent extra or a Bundle and read back as a copy. Every field is set through its setter,
 * and the class never checks that the fields agree with each other.
 */
package com.pelvavik.baogu.entity;

import java.io.Serializable;

public class AreaBean implements Serializable {
    private String code;
    private String id;
    /**
     * Both int fields, level and sort, read 0 until a setter stores another value.
     */
    private int level;
    private String name;
    private String nameEn;
    private String namePinyin;
    private String nameTw;
    private String path;
    private String pid;
    private int sort;

    public String getCode() {
        return code;
    }

    public String getId() {
        return id;
    }

    public int getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public String getNameEn() {
        return nameEn;
    }

    public String getNamePinyin() {
        return namePinyin;
    }

    public String getNameTw() {
        return nameTw;
    }

    public String getPath() {
        return path;
    }

    public String getPid() {
        return pid;
    }

    public int getSort() {
        return sort;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public void setNamePinyin(String namePinyin) {
        this.namePinyin = namePinyin;
    }

    public void setNameTw(String nameTw) {
        this.nameTw = nameTw;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    /**
     * Prints every field in declaration order, with the string fields in single quotes. A null
     * field is printed as the text null, so an unset name appears as name='null' and not as an
     * empty value.
     */
    @Override
    public String toString() {
        return "AreaBean{" +
                "code='" + code + '\'' +
                ", id='" + id + '\'' +
                ", level=" + level +
                ", name='" + name + '\'' +
                ", nameEn='" + nameEn + '\'' +
                ", namePinyin='" + namePinyin + '\'' +
                ", nameTw='" + nameTw + '\'' +
                ", path='" + path + '\'' +
                ", pid='" + pid + '\'' +
                ", sort=" + sort +
                '}';
    }
}
