// Stand-in for the unserved-for-androidx vlayout library (com.alibaba.android.vlayout): base of the layout helpers.
package com.alibaba.android.vlayout.layout;

import com.alibaba.android.vlayout.LayoutHelper;

public abstract class BaseLayoutHelper extends LayoutHelper {
}
