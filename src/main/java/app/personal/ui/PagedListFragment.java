/*
 * Holds the paging state for a list fragment: the current page, which starts at 1, the items per
 * page, and the total page count.
 */
package app.personal.ui;

import app.ui.base.BaseFragment;

/**
 * 需要分页获取列表的抽象类
 */
public abstract class PagedListFragment<T> extends BaseFragment {

    public int page = 1;                 // 当前页
    public int pageSize = 10;           // 每页大小
    public int pageCount = 0;            // 总页数

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
