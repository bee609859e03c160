/*
 * Holds one page of product entries as plain data. The outer class carries the paging counters and
 * a list of ProductEntity. Each product carries its labels as LabelsEntity and its comments as
 * CommentListEntity, and each comment can hold child comments in subComments, forming a tree.
 * Nothing here computes or checks values: every getter returns the stored reference and every
 * setter replaces it, so the lists are shared with whoever passed or fetched them. The only logic
 * is the CommentListEntity constructor, which builds a comment from a CommentFirstLevelBean by
 * copying its fields and duplicating its three string lists.
 */
package com.pelvavik.baogu.entity;

import java.util.ArrayList;

/**
 * 说明：会员商品信息集合
 */
public class MemberProductBean {

    /**
     * The page counters are independent fields, and nothing derives totalPage from totalCount and
     * pageSize or clamps currPage. A caller wanting totalPage 3 for totalCount 45 and pageSize 20
     * has to set it itself.
     */
    private int currPage;
    /**
     * Stays null until setList is called, because no initializer creates it, so code reading
     * getList must handle null as well as an empty list.
     */
    private ArrayList<ProductEntity> list;
    private int pageSize;
    private int totalCount;
    private int totalPage;

    public int getCurrPage() {
        return currPage;
    }

    /**
     * Returns the internal list itself rather than a copy, so adding or removing products through
     * the result changes this bean.
     */
    public ArrayList<ProductEntity> getList() {
        return list;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setCurrPage(int currPage) {
        this.currPage = currPage;
    }

    /**
     * Keeps the caller's list reference without copying it, so later changes to that list show up
     * through getList.
     */
    public void setList(ArrayList<ProductEntity> list) {
        this.list = list;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }


    /**
     * One product entry. Counts such as comments and thumbs are stored apart from the commentList
     * and thumbMemberIds lists, and no code here keeps a count equal to its list's size.
     */
    public static class ProductEntity {

        /**
         * Null until set, and separate from the comments count, so its size can differ from what
         * getComments returns.
         */
        private ArrayList<CommentListEntity> commentList;
        private int comments;
        private String companyId;
        private String companyName;
        private String content;
        private String contentHtml;
        /**
         * Kept as a String and never parsed here, so its format is whatever was supplied, and any
         * comparison of two values would be textual.
         */
        private String createTime;
        private int followState;
        private double gold;
        private String id;
        private ArrayList<String> images;
        /**
         * labels holds full label objects while lableIds holds only id strings. The two are set
         * independently, and nothing checks that their ids match.
         */
        private ArrayList<LabelsEntity> labels;
        private ArrayList<String> lableIds;
        private String memberHeadCode;
        private String memberHeadImg;
        private String memberId;
        private String memberName;
        private int recommend;
        private int shares;
        private String sharesAlias;
        private ArrayList<String> sizes;
        private int state;
        /**
         * Independent of the thumbs count: adding an id to this list does not change thumbs, and
         * changing thumbs does not touch this list.
         */
        private ArrayList<String> thumbMemberIds;
        private int thumbs;
        private int thumbsState;

        public ArrayList<CommentListEntity> getCommentList() {
            return commentList;
        }

        public int getComments() {
            return comments;
        }

        public String getCompanyId() {
            return companyId;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getContent() {
            return content;
        }

        public String getContentHtml() {
            return contentHtml;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getFollowState() {
            return followState;
        }

        public double getGold() {
            return gold;
        }

        public String getId() {
            return id;
        }

        /**
         * Returns the stored list itself. It can be null, and changing it changes the product.
         */
        public ArrayList<String> getImages() {
            return images;
        }

        public ArrayList<LabelsEntity> getLabels() {
            return labels;
        }

        public ArrayList<String> getLableIds() {
            return lableIds;
        }

        public String getMemberHeadCode() {
            return memberHeadCode;
        }

        public String getMemberHeadImg() {
            return memberHeadImg;
        }

        public String getMemberId() {
            return memberId;
        }

        public String getMemberName() {
            return memberName;
        }

        public int getRecommend() {
            return recommend;
        }

        public int getShares() {
            return shares;
        }

        public String getSharesAlias() {
            return sharesAlias;
        }

        public ArrayList<String> getSizes() {
            return sizes;
        }

        public int getState() {
            return state;
        }

        public ArrayList<String> getThumbMemberIds() {
            return thumbMemberIds;
        }

        public int getThumbs() {
            return thumbs;
        }

        public int getThumbsState() {
            return thumbsState;
        }

        public void setCommentList(ArrayList<CommentListEntity> commentList) {
            this.commentList = commentList;
        }

        public void setComments(int comments) {
            this.comments = comments;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setContentHtml(String contentHtml) {
            this.contentHtml = contentHtml;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setFollowState(int followState) {
            this.followState = followState;
        }

        public void setGold(double gold) {
            this.gold = gold;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImages(ArrayList<String> images) {
            this.images = images;
        }

        public void setLabels(ArrayList<LabelsEntity> labels) {
            this.labels = labels;
        }

        public void setLableIds(ArrayList<String> lableIds) {
            this.lableIds = lableIds;
        }

        public void setMemberHeadCode(String memberHeadCode) {
            this.memberHeadCode = memberHeadCode;
        }

        public void setMemberHeadImg(String memberHeadImg) {
            this.memberHeadImg = memberHeadImg;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public void setMemberName(String memberName) {
            this.memberName = memberName;
        }

        public void setRecommend(int recommend) {
            this.recommend = recommend;
        }

        public void setShares(int shares) {
            this.shares = shares;
        }

        public void setSharesAlias(String sharesAlias) {
            this.sharesAlias = sharesAlias;
        }

        public void setSizes(ArrayList<String> sizes) {
            this.sizes = sizes;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setThumbMemberIds(ArrayList<String> thumbMemberIds) {
            this.thumbMemberIds = thumbMemberIds;
        }

        public void setThumbs(int thumbs) {
            this.thumbs = thumbs;
        }

        public void setThumbsState(int thumbsState) {
            this.thumbsState = thumbsState;
        }

        /**
         * A label attached to a product, held exactly as supplied. The colour, image and logo
         * fields are plain strings with no parsing or validation here.
         */
        public static class LabelsEntity {

            private String backgroundColour;
            private String createAdmin;
            private String createMember;
            /**
             * createPageSort and sharesPageSort are two separate sort keys; this class only stores
             * them and orders nothing by either.
             */
            private int createPageSort;
            private String createTime;
            private String desc;
            private String fontColour;
            private String id;
            private String img;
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

        /**
         * One comment node. getSubComments yields child comments of the same type, so replies form
         * a tree of any depth, with no depth or cycle check.
         */
        public static class CommentListEntity {

            /**
             * The constructor never assigns this field, so it stays null until setSubComments is
             * called, and code walking the tree must guard against null.
             */
            private ArrayList<CommentListEntity> subComments;

            /**
             * This is the only constructor, so new CommentListEntity() does not compile and every
             * instance in code is built from a CommentFirstLevelBean. The constructor reads every
             * field from firstLevelBean, so that argument must be non-null.
             */
            public CommentListEntity(CommentFirstLevelBean firstLevelBean){

                // Copying into a fresh ArrayList detaches this comment from the list
                // firstLevelBean returned, so later edits to either list do not reach the other.
                // ArrayList's copy constructor throws NullPointerException when given null, and
                // the same holds for the thumbMemberIds and sizes copies below.
                images = new ArrayList<>(firstLevelBean.getImages());
                // Strings and ints are assigned directly; strings cannot be modified, so sharing
                // them with firstLevelBean needs no copy.
                productId = firstLevelBean.getProductId();
                parentMemberId = firstLevelBean.getParentMemberId();
                memberName = firstLevelBean.getMemberName();
                content = firstLevelBean.getContent();
                parentId = firstLevelBean.getParentId();
                productMemberId = firstLevelBean.getProductMemberId();
                parentMemberName = firstLevelBean.getParentMemberName();
                companyId = firstLevelBean.getCompanyId();
                supperId = firstLevelBean.getSupperId();
                thumbMemberIds = new ArrayList<>(firstLevelBean.getThumbMemberIds());
                thumbType = firstLevelBean.getThumbType();
                // replies is a count copied as-is. It is not derived from subComments, which is
                // still null at this point.
                replies = firstLevelBean.getReplies();
                sizes = new ArrayList<>(firstLevelBean.getSizes());
                createTime = firstLevelBean.getCreateTime();
                id = firstLevelBean.getId();
                state = firstLevelBean.getState();
                memberHeaderImg = firstLevelBean.getMemberHeaderImg();
                memberId = firstLevelBean.getMemberId();
                // thumbs is copied as a number and not recomputed from the size of thumbMemberIds,
                // so the two keep whatever relation they had in firstLevelBean.
                thumbs = firstLevelBean.getThumbs();
                memberHeadCode = firstLevelBean.getMemberHeadCode();

            }



            private String companyId;
            private String content;
            private String createTime;
            private String id;
            private ArrayList<String> images;
            private String memberHeadCode;
            private String memberHeaderImg;
            private String memberId;
            private String memberName;
            private String parentId;
            private String parentMemberId;
            private String parentMemberName;
            private String productId;
            private String productMemberId;
            private int replies;
            private ArrayList<String> sizes;
            private int state;
            private String supperId;
            private ArrayList<String> thumbMemberIds;
            private int thumbType;
            private int thumbs;

            public String getCompanyId() {
                return companyId;
            }

            public String getContent() {
                return content;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getId() {
                return id;
            }

            public ArrayList<String> getImages() {
                return images;
            }

            public String getMemberHeadCode() {
                return memberHeadCode;
            }

            public String getMemberHeaderImg() {
                return memberHeaderImg;
            }

            public String getMemberId() {
                return memberId;
            }

            public String getMemberName() {
                return memberName;
            }

            public String getParentId() {
                return parentId;
            }

            public String getParentMemberId() {
                return parentMemberId;
            }

            public String getParentMemberName() {
                return parentMemberName;
            }

            public String getProductId() {
                return productId;
            }

            public String getProductMemberId() {
                return productMemberId;
            }

            public int getReplies() {
                return replies;
            }

            public ArrayList<String> getSizes() {
                return sizes;
            }

            public int getState() {
                return state;
            }

            /**
             * Returns the child list itself, or null when none was set.
             */
            public ArrayList<CommentListEntity> getSubComments() {
                return subComments;
            }

            public String getSupperId() {
                return supperId;
            }

            public ArrayList<String> getThumbMemberIds() {
                return thumbMemberIds;
            }

            public int getThumbType() {
                return thumbType;
            }

            public int getThumbs() {
                return thumbs;
            }

            public void setCompanyId(String companyId) {
                this.companyId = companyId;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setId(String id) {
                this.id = id;
            }

            /**
             * Replaces the copy made in the constructor with the caller's own list, so after this
             * call the list is shared with the caller.
             */
            public void setImages(ArrayList<String> images) {
                this.images = images;
            }

            public void setMemberHeadCode(String memberHeadCode) {
                this.memberHeadCode = memberHeadCode;
            }

            public void setMemberHeaderImg(String memberHeaderImg) {
                this.memberHeaderImg = memberHeaderImg;
            }

            public void setMemberId(String memberId) {
                this.memberId = memberId;
            }

            public void setMemberName(String memberName) {
                this.memberName = memberName;
            }

            public void setParentId(String parentId) {
                this.parentId = parentId;
            }

            public void setParentMemberId(String parentMemberId) {
                this.parentMemberId = parentMemberId;
            }

            public void setParentMemberName(String parentMemberName) {
                this.parentMemberName = parentMemberName;
            }

            public void setProductId(String productId) {
                this.productId = productId;
            }

            public void setProductMemberId(String productMemberId) {
                this.productMemberId = productMemberId;
            }

            public void setReplies(int replies) {
                this.replies = replies;
            }

            public void setSizes(ArrayList<String> sizes) {
                this.sizes = sizes;
            }

            public void setState(int state) {
                this.state = state;
            }

            /**
             * Stores the caller's list reference. Adding this comment to its own child list would
             * create a cycle, which nothing here detects.
             */
            public void setSubComments(ArrayList<CommentListEntity> subComments) {
                this.subComments = subComments;
            }

            public void setSupperId(String supperId) {
                this.supperId = supperId;
            }

            public void setThumbMemberIds(ArrayList<String> thumbMemberIds) {
                this.thumbMemberIds = thumbMemberIds;
            }

            public void setThumbType(int thumbType) {
                this.thumbType = thumbType;
            }

            public void setThumbs(int thumbs) {
                this.thumbs = thumbs;
            }
        }
    }
}
