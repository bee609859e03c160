// Stand-in for the unserved XBanner library (com.stx.xhb.androidx): one banner item; it names its image.
package com.stx.xhb.androidx.entity;

public abstract class SimpleBannerInfo {
    public abstract Object getXBannerUrl();
}
