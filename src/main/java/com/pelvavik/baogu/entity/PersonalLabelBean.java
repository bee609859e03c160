/*
 * Page of personal labels: a total page count and the label entries.
 */
package com.pelvavik.baogu.entity;

import java.util.List;

public class PersonalLabelBean {

    private int totalPage;
    private List<PersonalLabelInfo> list;

    public int getTotalPage() {
        return totalPage;
    }

    public List<PersonalLabelInfo> getList() {
        return list;
    }

    /**
     * Static nested label: id, name, logo, image, background colour string and a follow flag.
     */
    public static class PersonalLabelInfo {

        private String labelId;
        private String labelName;
        private String logo;
        private String img;
        /**
         * Colour is held as a string; parsing it is left to the caller.
         */
        private String backgroundColour;
        private int ifFollow;

        public String getLabelId() {
            return labelId;
        }

        public String getLabelName() {
            return labelName;
        }

        public String getLogo() {
            return logo;
        }

        public String getImg() {
            return img;
        }

        public String getBackgroundColour() {
            return backgroundColour;
        }

        public int getIfFollow() {
            return ifFollow;
        }

        public void setIfFollow(int ifFollow) {
            this.ifFollow = ifFollow;
        }
    }
}
