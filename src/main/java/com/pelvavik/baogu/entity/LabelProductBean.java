/*
 * Models one page of label posts: the outer class carries paging numbers and a list of
 * LabelProductInfo, each post carries its labels as LabelInfo and its comments as CommentInfo, and
 * a CommentInfo may hold sub-comments. Most members are plain accessors. CommentInfo is the
 * exception: new instances come from converting a CommentFirstLevelBean or CommentSecondLevelBean,
 * and the first-level conversion also converts each sub-comment through the second-level
 * constructor, so the constructors build at most two levels. Lists are copied only inside those
 * constructors; elsewhere getters and setters pass the same ArrayList objects around.
 */
package com.pelvavik.baogu.entity;

import java.util.ArrayList;

public class LabelProductBean {
    /**
     * currPage, pageSize, totalCount and totalPage are stored independently; nothing here derives
     * totalPage from totalCount and pageSize, so they agree only if whoever fills the bean makes
     * them agree.
     */
    private int currPage;
    /**
     * Declared as ArrayList, not List, so setList accepts only an ArrayList; it is null until set,
     * so callers iterating it must check for null.
     */
    private ArrayList<LabelProductInfo> list;
    private int pageSize;
    private int totalCount;
    private int totalPage;

    public int getCurrPage() {
        return currPage;
    }

    /**
     * Returns the stored list itself, so adding or removing items through it changes this bean's
     * page.
     */
    public ArrayList<LabelProductInfo> getList() {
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
     * Keeps the caller's list object rather than a copy, so later changes the caller makes show up
     * here.
     */
    public void setList(ArrayList<LabelProductInfo> list) {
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
     * One post on the page. Being static nested, it can be created without an outer
     * LabelProductBean; it has only the implicit no-argument constructor and is filled through
     * setters.
     */
    public static class LabelProductInfo {
        /**
         * commentList holds CommentInfo objects, while the int comments below is a separate count;
         * neither setter updates the other, so the count need not equal the list size.
         */
        private ArrayList<CommentInfo> commentList;
        private int comments;
        private String companyId;
        private String companyName;
        private String content;
        private String contentHtml;
        private String createTime;
        /**
         * followState, recommend, state, thumbsState and topType are raw ints with no constants or
         * checks in this class; any value set is returned as is.
         */
        private int followState;
        /**
         * A double, so amounts carry binary floating-point rounding; for example 0.1 + 0.2 gives
         * 0.30000000000000004.
         */
        private double gold;
        private String id;
        /**
         * images and sizes are separate string lists; nothing here ties their lengths together or
         * checks them.
         */
        private ArrayList<String> images;
        private ArrayList<LabelInfo> labels;
        /**
         * Label ids kept as plain strings beside the full LabelInfo objects in labels; the two
         * lists are set separately and never cross-checked.
         */
        private ArrayList<String> lableIds;
        /**
         * memberHeadCode and memberHeadImg are two separate strings; CommentInfo names its
         * counterpart memberHeaderImg, so mapping code must use each class's own getter name.
         */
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
         * thumbMemberIds and the int thumbs are likewise independent, so thumbs is not recomputed
         * from the list size.
         */
        private ArrayList<String> thumbMemberIds;
        private int thumbs;
        private int thumbsState;
        private int topType;

        public ArrayList<CommentInfo> getCommentList() {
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
         * Like every list getter in this class, returns the stored list, not a copy; callers that
         * change it change the post.
         */
        public ArrayList<String> getImages() {
            return images;
        }

        public ArrayList<LabelInfo> getLabels() {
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

        public int getTopType() {
            return topType;
        }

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

        /**
         * Stores the given reference; passing null makes getImages return null.
         */
        public void setImages(ArrayList<String> images) {
            this.images = images;
        }

        public void setLabels(ArrayList<LabelInfo> labels) {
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

        public void setTopType(int topType) {
            this.topType = topType;
        }

        /**
         * A label attached to a post. It has only the implicit no-argument constructor and is
         * filled field by field through setters; no method relates one field to another.
         */
        public static class LabelInfo {
            private String backgroundColour;
            private String createAdmin;
            private String createMember;
            /**
             * createPageSort and sharesPageSort are two separate ints; this class does no ordering
             * with either.
             */
            private int createPageSort;
            private String createTime;
            private String desc;
            private String fontColour;
            private String id;
            private String img;
            /**
             * labelSource, state and type are raw ints whose values are not checked here.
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

        /**
         * A comment in a post's thread. It declares two converting constructors and no no-argument
         * one, so new CommentInfo needs a CommentFirstLevelBean or a CommentSecondLevelBean. Both
         * copy the same twenty-one fields, and only the first-level one also fills subComments.
         */
        public static class CommentInfo {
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
            /**
             * Copied from the source bean rather than derived from subComments, so it can differ
             * from subComments.size().
             */
            private int replies;
            private ArrayList<String> sizes;
            private int state;
            /**
             * Same element type as the enclosing class, so the structure is recursive; the
             * constructors fill it only one level down, and it stays null on any comment built
             * from a second-level bean.
             */
            private ArrayList<CommentInfo> subComments;
            /**
             * supperId and parentId are both copied as given; this class does not check that they
             * refer to existing comments.
             */
            private String supperId;
            private ArrayList<String> thumbMemberIds;
            private int thumbType;
            private int thumbs;

            /**
             * Converts a first-level comment: copies the scalar fields across, copies the three
             * string lists into new ArrayLists, then converts each sub-comment with the
             * second-level constructor. Example: a source with two sub-comments, each having none,
             * yields one CommentInfo whose subComments holds two CommentInfo objects whose own
             * subComments are null.
             */
            public CommentInfo(CommentFirstLevelBean info){
                // new ArrayList<>(...) throws NullPointerException when given null, so the
                // source's getImages, getThumbMemberIds and getSizes must return non-null lists or
                // construction fails; the copies mean later edits to the source lists don't reach
                // this object.
                images = new ArrayList<>(info.getImages());
                productId = info.getProductId();
                parentMemberId = info.getParentMemberId();
                memberName = info.getMemberName();
                content = info.getContent();
                parentId = info.getParentId();
                productMemberId = info.getProductMemberId();
                parentMemberName = info.getParentMemberName();
                companyId = info.getCompanyId();
                supperId = info.getSupperId();
                thumbMemberIds = new ArrayList<>(info.getThumbMemberIds());
                thumbType = info.getThumbType();
                replies = info.getReplies();
                sizes = new ArrayList<>(info.getSizes());
                createTime = info.getCreateTime();
                id = info.getId();
                state = info.getState();
                memberHeaderImg = info.getMemberHeaderImg();
                memberHeadCode = info.getMemberHeadCode();
                memberId = info.getMemberId();
                thumbs = info.getThumbs();
                // Unlike the three lists above, sub-comments are null-checked: a null source list
                // leaves subComments null, while an empty one gives an empty list.
                if(info.getSubComments()!=null){
                    ArrayList<CommentInfo> list = new ArrayList<>();
                    // Each element goes through the CommentSecondLevelBean constructor, which sets
                    // no subComments, so conversion never recurses past this level.
                    for(CommentSecondLevelBean each : info.getSubComments()){
                        list.add(new CommentInfo(each));
                    }
                    subComments = list;
                }

            }
            /**
             * Converts a second-level comment with the same field copies and the same non-null
             * list precondition as the first-level constructor, but never touches subComments,
             * which therefore stays null.
             */
            public CommentInfo(CommentSecondLevelBean info){
                images = new ArrayList<>(info.getImages());
                productId = info.getProductId();
                parentMemberId = info.getParentMemberId();
                memberName = info.getMemberName();
                content = info.getContent();
                parentId = info.getParentId();
                productMemberId = info.getProductMemberId();
                parentMemberName = info.getParentMemberName();
                companyId = info.getCompanyId();
                supperId = info.getSupperId();
                thumbMemberIds = new ArrayList<>(info.getThumbMemberIds());
                thumbType = info.getThumbType();
                replies = info.getReplies();
                sizes = new ArrayList<>(info.getSizes());
                createTime = info.getCreateTime();
                id = info.getId();
                state = info.getState();
                memberHeaderImg = info.getMemberHeaderImg();
                memberHeadCode = info.getMemberHeadCode();
                memberId = info.getMemberId();
                thumbs = info.getThumbs();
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

            /**
             * Returns this comment's own list, copied at construction; changes through the
             * returned list alter this comment only.
             */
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
             * Returns null, not an empty list, when the comment was built from a second-level bean
             * or from a first-level bean with null sub-comments, so callers must check before
             * iterating.
             */
            public ArrayList<CommentInfo> getSubComments() {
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
             * Replaces the constructor-made copy with the caller's own list object, so later
             * changes by the caller show here.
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
             * Stores the given list as is; unlike the constructors, nothing limits the depth of a
             * tree assembled through this setter.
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
