/*
 * Holds item-type constants for multi-type list items; as an abstract class, it leaves getItemType
 * from MultiItemEntity to each subclass.
 */
package com.pelvavik.baogu.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Describe: 用于标记 RecyclerView 的 ItemType
 */
public abstract class QuickMultipleEntity implements MultiItemEntity {


    //搜索类型为分享
    public static final int SEARCH_TYPE_SHARES = 1;
    //搜索类型为标签
    public static final int SEARCH_TYPE_LABEL = 2;
    //搜索类型为用户
    public static final int SEARCH_TYPE_USER = 3;



    //用于聊天side 和 type
    public static final int CHAT_TO = 0;
    public static final int CHAT_FROM = 1;

    /**
     * Values repeat across groups: TIPS and CHAT_FROM are both 1, and COMPANY_VALUE and
     * HOT_AND_VARIATION are both 5. A type value therefore only makes sense when compared against
     * constants from its own group.
     */
    public static final int TIPS = 1;
    public static final int LAST = 2;
    public static final int NORMAL = 3;
    public static final int NORMAL_TOP = 4;
    public static final int HOT_AND_VARIATION = 5;
    public static final int VALUE = 6;
    //公司价值
    public static final int COMPANY_VALUE = 5;
    public static final int COMPANY_PRICE = 6;
}
