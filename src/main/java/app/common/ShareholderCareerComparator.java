/*
 * Orders Shareholder objects by ascending careerId. Both arguments are cast, so an object of any
 * other type throws ClassCastException.
 */
package app.common;

import com.pelvavik.baogu.entity.Shareholder;

import java.util.Comparator;

public class ShareholderCareerComparator implements Comparator{

    /**按careerId比较
     * 	 return 1    lhs大于rhs
     * 	 return 0    lhs等于rhs
     * 	 return -1   lhs小于rhs
     */
    @Override
    public int compare(Object lhs, Object rhs) {

        Shareholder shareholder1 = (Shareholder) lhs;
        Shareholder shareholder2 = (Shareholder) rhs;
        // Careers 3 and 5 return -1, careers 5 and 3 return 1, and equal ids return 0.
        if (shareholder1.getCareerId() > shareholder2.getCareerId())
            return 1;
        else if (shareholder1.getCareerId() == shareholder2.getCareerId())
            return 0;
        return -1;
    }

	@Override
    public boolean equals(Object obj) {
        return false;
    }

}
