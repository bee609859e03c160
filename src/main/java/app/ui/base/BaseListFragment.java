/*
 * Base for list fragments without a presenter: createPresenter returns null, subclasses must
 * implement showList, and onRequestResult does nothing by default.
 */
package app.ui.base;

import app.mvp.presenter.AbstractMvpPresenter;

import java.util.List;

public abstract class BaseListFragment<T> extends BaseFragment {

    /**
     * These paging fields hide BaseFragment's fields of the same names.
     */
    public int pageNumber = 1;
    public int pageSize = 10;
    public int totalPages = 0;

    @Override
    public AbstractMvpPresenter createPresenter() {
        return null;
    }

    public abstract void showList(List<T> lst);

    /**
     * 请求结果
     *
     * @param success 是否成功
     * @param msg     结果消息
     * @param data    返回数据
     */
    public void onRequestResult(String url, boolean success, String msg, String... data) {

    }
}
