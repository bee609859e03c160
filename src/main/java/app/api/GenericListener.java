package app.api;

import com.pelvavik.baogu.entity.MemberProductBean;

/**
 * Receives a member's product page, or null after a failure.
 */
public interface GenericListener {
    void onMemberProducts(MemberProductBean product);
}
