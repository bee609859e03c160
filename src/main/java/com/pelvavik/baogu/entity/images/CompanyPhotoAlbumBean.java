/*
 * Models one page of company photo album results: paging counters plus a list of
 * CompanyPhotoAlbumInfo entries, each carrying its own list of LabelsInfo. The three levels are
 * static classes, so each can be built without an enclosing instance. Every field goes through
 * plain accessors with no checks, and nothing ties the counters to each other or to the list size.
 */
package com.pelvavik.baogu.entity.images;

import java.util.List;

public class CompanyPhotoAlbumBean {

    /**
     * None of these four is derived from the others. With totalCount 45 and pageSize 20, the
     * matching totalPage of 3 must be set by the caller. All four default to 0.
     */
    private int currPage;
    /**
     * Null until setList is called, and getList returns the stored reference itself, so changes
     * made through it are seen by every holder of this bean.
     */
    private List<CompanyPhotoAlbumInfo> list;
    private int pageSize;
    private int totalCount;
    private int totalPage;

    public int getCurrPage() {
        return currPage;
    }

    public List<CompanyPhotoAlbumInfo> getList() {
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

    public void setList(List<CompanyPhotoAlbumInfo> list) {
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
     * Static, so it is created as new CompanyPhotoAlbumBean.CompanyPhotoAlbumInfo() with no outer
     * bean, one instance per entry in list.
     */
    public static class CompanyPhotoAlbumInfo {
        private String companyId;
        private String companyName;
        /**
         * Kept as a raw int that defaults to 0, and this class gives no meaning to particular
         * values.
         */
        private int followState;
        private String imageUrl;
        /**
         * Held by reference like list above, and null until setLabels is called.
         */
        private List<LabelsInfo> labels;
        private String memberHeadImg;
        private String memberName;
        private String productId;
        /**
         * Held as one String, so any numeric use of it needs parsing by the reader.
         */
        private String size;

        public String getCompanyId() {
            return companyId;
        }

        public String getCompanyName() {
            return companyName;
        }

        public int getFollowState() {
            return followState;
        }

        /**
         * Stored unchanged, and nothing here checks that imageUrl or memberHeadImg hold a valid
         * URL.
         */
        public String getImageUrl() {
            return imageUrl;
        }

        public List<LabelsInfo> getLabels() {
            return labels;
        }

        public String getMemberHeadImg() {
            return memberHeadImg;
        }

        public String getMemberName() {
            return memberName;
        }

        public String getProductId() {
            return productId;
        }

        public String getSize() {
            return size;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setFollowState(int followState) {
            this.followState = followState;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setLabels(List<LabelsInfo> labels) {
            this.labels = labels;
        }

        public void setMemberHeadImg(String memberHeadImg) {
            this.memberHeadImg = memberHeadImg;
        }

        public void setMemberName(String memberName) {
            this.memberName = memberName;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setSize(String size) {
            this.size = size;
        }


        /**
         * Static at two levels, so it is created as
         * CompanyPhotoAlbumBean.CompanyPhotoAlbumInfo.LabelsInfo without any enclosing instances.
         */
        public static class LabelsInfo {
            /**
             * backgroundColour and fontColour are plain strings, and no colour format is checked
             * here.
             */
            private String backgroundColour;
            private String createAdmin;
            private String createMember;
            /**
             * createPageSort and sharesPageSort are separate int sort values that default to 0, so
             * entries left unset all tie at 0.
             */
            private int createPageSort;
            private String createTime;
            private String desc;
            private String fontColour;
            /**
             * Stored as given, and nothing in this class enforces that id is unique within a
             * labels list.
             */
            private String id;
            private String img;
            /**
             * labelSource, state and type are raw ints that each default to 0, with no constants
             * for them declared in this class.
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
    }
}
