/*
 * Maps each image layout type code to the number of images it shows. The codes are constants in
 * the nested interface, and types_order lists them in a fixed sequence with repeats. Each instance
 * builds its own count table in the constructor, so getImageCountByType works right after
 * construction.
 */
package com.pelvavik.baogu.entity.images;

import android.util.SparseIntArray;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ImageDisplayType {

    public interface IImageDisplayType {
        int one_down_three = 1000;
        int three_plus_one = 1001;
        int one_down_six = 1002;
        int one_down_nine = 1003;
        int one_plus_two = 1004;
        int two_plus_one = 1005;
        int one_plus_three = 1006;
        /**
         * Ten entries over seven codes: one_down_six appears three times and one_down_nine twice,
         * so this is a sequence, not a set of distinct types.
         */
        int[] types_order = {
                one_down_three,
                three_plus_one,
                one_down_six,
                one_down_nine,
                one_plus_two,
                one_down_six,
                two_plus_one,
                one_down_six,
                one_plus_three,
                one_down_nine,
        };

        @Documented
        @Retention(RetentionPolicy.SOURCE)
        @interface TypeLimit {}
    }


    private SparseIntArray imageCount;   //存储类型对应的图片个数

    public ImageDisplayType() {
        initImageCountByType();
    }

    /**
     * 初始化类型对应对应的图片个数
     */
    private void initImageCountByType() {
        imageCount = new SparseIntArray();
        imageCount.append(IImageDisplayType.one_down_three, 4);
        imageCount.append(IImageDisplayType.three_plus_one, 4);
        imageCount.append(IImageDisplayType.one_down_six, 7);
        imageCount.append(IImageDisplayType.one_down_nine, 10);
        imageCount.append(IImageDisplayType.one_plus_two, 3);
        imageCount.append(IImageDisplayType.two_plus_one, 3);
        imageCount.append(IImageDisplayType.one_plus_three, 4);
    }

    /**
     * SparseIntArray.get returns 0 for a missing key. So getImageCountByType(1003) gives 10, while
     * an unknown code such as 999 gives 0 rather than an error.
     */
    public int getImageCountByType(int type){
        return imageCount.get(type);
    }
}
