package app.ui.base;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.mvp.presenter.AbstractMvpPresenter;

/**
 * Root MVP activity: creates its presenter in onCreate, attaches itself as the view and detaches in onDestroy.
 */
public abstract class BasePresenterActivity<T extends AbstractMvpPresenter> extends AppCompatActivity implements MvpView {

    /** Null when createPresenter returns null. */
    public T presenter;

    /** The presenter of this screen; null (the default) for a screen without one. */
    protected T createPresenter() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelPendingRequests();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void cancelPendingRequests() {
    }

    public void showToast2(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
