/*
 * Parses a company photo album response with Gson and passes the CompanyPhotoAlbumBean to a
 * CompanyPhotoAlbumListener. When the base handler reports a message through showToast, the text
 * is toasted and the listener gets null instead, so onPhotoAlbum must accept null.
 */
package app.api;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.entity.images.CompanyPhotoAlbumBean;

import app.mvp.presenter.AbstractMvpPresenter;
import app.mvp.presenter.AppMvpView;
import app.network.ResponseHandler;

public class CompanyPhotoAlbumCallback extends ResponseHandler {
    public final CompanyPhotoAlbumListener listener;

    public CompanyPhotoAlbumCallback(ProductRequestHelper helper, AbstractMvpPresenter<? extends AppMvpView> mvpPresenter, CompanyPhotoAlbumListener listener) {
        super(mvpPresenter);
        this.listener = listener;
    }

    @Override
    public void showToast(String message) {
        ToastUtils.show(message);
        listener.onPhotoAlbum(null);
    }

    @Override
    public void onSuccessData(String data) {
        // An empty body makes Gson return null, so the success path can also deliver null.
        CompanyPhotoAlbumBean resultBean = new Gson().fromJson(data, new TypeToken<CompanyPhotoAlbumBean>() {
        }.getType());
        listener.onPhotoAlbum(resultBean);
    }
}
