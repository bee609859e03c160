/*
 * Holds one page of items: the paging numbers, a list of SharesProductInfo, and for each item its
 * labels and a tree of CommentInfo replies. Each type here is a plain holder. Getters return the
 * stored values and setters store what they get, with no checks, so counts, flags and list lengths
 * agree only as far as the code that fills them keeps them in step. The only logic is in
 * CommentInfo's two constructors. They copy a CommentFirstLevelBean or CommentSecondLevelBean
 * field by field, and they turn a first-level bean's sub-comments into nested CommentInfo objects,
 * giving at most two levels. Setters keep list references as given, while the constructors copy
 * source lists into new ArrayList instances.
 */
package com.pelvavik.baogu.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The four paging numbers are independent fields, and nothing derives totalPage from totalCount
 * and pageSize. With totalCount 45 and pageSize 20, for example, totalPage reads 3 only if the
 * filler set it to 3. This holder does not implement Serializable, while the nested item, label
 * and comment types do.
 */
public class SharesProductForTextBean {

    /**
     * 当前页
     */
    private int currPage;
    /**
     * 每页条数
     */
    private int pageSize;
    /**
     * 商品信息列表
     */
    private ArrayList<SharesProductInfo> list;
    /**
     * 总条数
     */
    private int totalCount;
    /**
     * 总页数
     */
    private int totalPage;

    public int getCurrPage() {
        return currPage;
    }

    /**
     * Returns the stored list itself, or null until setList is called, so adding or removing
     * entries through the result changes this page.
     */
    public ArrayList<SharesProductInfo> getList() {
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
     * Keeps the caller's list reference, so later changes to that list are seen through getList.
     */
    public void setList(ArrayList<SharesProductInfo> list) {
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
     * One item of the page. Every field is a primitive, a String, an ArrayList or a nested type
     * that also implements Serializable, so Java serialization can write a whole item with its
     * labels and comment tree. Counter fields such as comments, thumbs and shares are stored on
     * their own and are not tied to the sizes of commentList or thumbMemberIds.
     */
    public static class SharesProductInfo implements Serializable{
        /**
         * 当前用户的点赞状态
         */
        private int thumbsState;
        /**
         * 评论列表
         */
        private ArrayList<CommentInfo> commentList;
        /**
         * 评论数
         */
        private int comments;
        /**
         * 公司id
         */
        private String companyId;
        /**
         * 公司名称
         */
        private String companyName;
        /**
         * 创建时间
         */
        private String createTime;
        /**
         * 发帖人id
         */
        private String memberId;
        /**
         * 发帖人名称
         */
        private String memberName;
        /**
         * 发帖人头像
         */
        private String memberHeadImg;
        /**
         * 发帖人头像代码
         */
        private String memberHeadCode;
        /**
         * 话题标签
         */
        private ArrayList<String> lableIds;
        /**
         * 图片地址
         */
        private ArrayList<String> images;
        /**
         * 内容
         */
        private String content;
        /**
         * 标签列表
         */
        private ArrayList<LabelsInfo> labels;
        /**
         * 关注状态
         */
        private int followState;
        /**
         * 商品id
         */
        private String id;
        /**
         * 金币
         */
        private double gold;
        /**
         * 推荐状态
         */
        private int recommend;
        /**
         * 转发数
         */
        private int shares;
        private String sharesAlias;
        /**
         * 图片尺寸
         */
        private ArrayList<String> sizes;
        /**
         * 状态
         */
        private int state;
        /**
         * 点赞用户id
         */
        private ArrayList<String> thumbMemberIds;
        /**
         * 点赞数
         */
        private int thumbs;
        /**
         * 富文本形式的内容
         */
        private String contentHtml;

        /**
         * Returns the live comment list, which is null until set; its size need not match
         * getComments(), because the two are set separately.
         */
        public ArrayList<CommentInfo> getCommentList() {
            return commentList;
        }

        /**
         * A separately stored count, so it can read 12 while commentList holds 3 entries; nothing
         * here recounts it.
         */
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

        /**
         * Kept as a double with no rounding, so a value like 0.1 is held only approximately.
         */
        public double getGold() {
            return gold;
        }

        public String getId() {
            return id;
        }

        /**
         * Returns the live image list; nothing here pairs images with sizes, so any index match
         * between the two lists rests on the code that fills them.
         */
        public ArrayList<String> getImages() {
            return images;
        }

        public ArrayList<LabelsInfo> getLabels() {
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

        /**
         * Returns the live list of member ids; thumbs is stored apart and is not updated when
         * entries are added to or removed from this list.
         */
        public ArrayList<String> getThumbMemberIds() {
            return thumbMemberIds;
        }

        public int getThumbs() {
            return thumbs;
        }

        /**
         * thumbsState, followState, recommend and state are plain ints whose values are not
         * range-checked anywhere in this class.
         */
        public int getThumbsState() {
            return thumbsState;
        }

        /**
         * Stores the reference as given, so the caller and this item share one list.
         */
        public void setCommentList(ArrayList<CommentInfo> commentList) {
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

        /**
         * Stores the label list reference as given; no copy is taken.
         */
        public void setLabels(ArrayList<LabelsInfo> labels) {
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
         * A label attached to an item, carrying display strings and two separate int sort values,
         * createPageSort and sharesPageSort; the class only stores them and sorts nothing.
         */
        public static class LabelsInfo implements Serializable{
            private String backgroundColour;
            private String createAdmin;
            private String createMember;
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
         * One comment with its images, like data and optional replies. It has no no-arg
         * constructor, so Java code creates it only through the two conversion constructors and
         * then adjusts it with setters.
         */
        public static class CommentInfo implements Serializable{
            private ArrayList<String> images;
            private String productId;
            private String parentMemberId;
            private String memberName;
            private String content;
            private String parentId;
            private String productMemberId;
            private String parentMemberName;
            private String companyId;
            private String supperId;
            private ArrayList<String> thumbMemberIds;
            private int thumbType;
            private int replies;
            private ArrayList<String> sizes;
            private String createTime;
            private String id;
            private int state;
            private String memberHeaderImg;
            private String memberHeadCode;
            private String memberId;
            private int thumbs;
            /**
             * Replies held as CommentInfo objects. The constructors fill this only from a
             * first-level bean, and the second-level constructor leaves it null, so a tree built
             * that way is at most two levels deep; setSubComments can attach deeper levels.
             */
            private ArrayList<CommentInfo> subComments;

            /**
             * Copies a first-level bean. images, thumbMemberIds and sizes go into new ArrayList
             * instances, so later edits to the source lists do not reach this object. Each of
             * those three getters must return a non-null list, because new ArrayList<>(null)
             * throws NullPointerException. Strings and numbers are copied as they are.
             */
            public CommentInfo(CommentFirstLevelBean firstLevelBean){
                images = new ArrayList<>(firstLevelBean.getImages());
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
                replies = firstLevelBean.getReplies();
                sizes = new ArrayList<>(firstLevelBean.getSizes());
                createTime = firstLevelBean.getCreateTime();
                id = firstLevelBean.getId();
                state = firstLevelBean.getState();
                memberHeaderImg = firstLevelBean.getMemberHeaderImg();
                memberHeadCode = firstLevelBean.getMemberHeadCode();
                memberId = firstLevelBean.getMemberId();
                thumbs = firstLevelBean.getThumbs();
                // A null sub-comment list leaves subComments null rather than empty, while an
                // empty source list gives an empty list, so callers can still tell the two apart.
                if(firstLevelBean.getSubComments()!=null) {
                    ArrayList<CommentInfo> infos = new ArrayList<>();
                    // Keeps source order: sub-comments A and B become CommentInfo(A) then
                    // CommentInfo(B), each built by the second-level constructor with subComments
                    // null.
                    for (CommentSecondLevelBean secondLevelBean : firstLevelBean.getSubComments()) {
                        infos.add(new CommentInfo(secondLevelBean));
                    }
                    subComments = infos;
                }
            }

            /**
             * Performs the same field copy as the first-level constructor, with the same non-null
             * requirement for images, thumb ids and sizes. It reads no replies, so subComments
             * stays null.
             */
            public CommentInfo(CommentSecondLevelBean secondLevelBean){
                images = new ArrayList<>(secondLevelBean.getImages());
                productId = secondLevelBean.getProductId();
                parentMemberId = secondLevelBean.getParentMemberId();
                memberName = secondLevelBean.getMemberName();
                content = secondLevelBean.getContent();
                parentId = secondLevelBean.getParentId();
                productMemberId = secondLevelBean.getProductMemberId();
                parentMemberName = secondLevelBean.getParentMemberName();
                companyId = secondLevelBean.getCompanyId();
                supperId = secondLevelBean.getSupperId();
                thumbMemberIds = new ArrayList<>(secondLevelBean.getThumbMemberIds());
                thumbType = secondLevelBean.getThumbType();
                replies = secondLevelBean.getReplies();
                sizes = new ArrayList<>(secondLevelBean.getSizes());
                createTime = secondLevelBean.getCreateTime();
                id = secondLevelBean.getId();
                state = secondLevelBean.getState();
                memberHeaderImg = secondLevelBean.getMemberHeaderImg();
                memberHeadCode = secondLevelBean.getMemberHeadCode();
                memberId = secondLevelBean.getMemberId();
                thumbs = secondLevelBean.getThumbs();
            }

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

            /**
             * replies is copied from the source as a number and is never recomputed from
             * subComments, so the two can differ.
             */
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
             * May return null, both for a comment built from a second-level bean and for one whose
             * first-level source had no sub-comments.
             */
            public ArrayList<CommentInfo> getSubComments() {
                return subComments;
            }

            public String getSupperId() {
                return supperId;
            }

            /**
             * Returns the live list; thumbs is a separate count and does not follow changes to it.
             */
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
             * Unlike the constructors, keeps the caller's list itself rather than a copy.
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
             * Stores the reference as given; nothing limits nesting depth or checks each reply's
             * parentId against this comment's id.
             */
            public void setSubComments(ArrayList<CommentInfo> subComments) {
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
