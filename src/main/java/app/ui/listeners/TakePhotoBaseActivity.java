/*
 * Base activity that owns one TakePhoto helper and forwards lifecycle, activity-result and
 * permission callbacks to it. It also serves as the helper's result listener and permission gate.
 * When a guarded call must wait for the user's answer, invoke keeps that call so
 * onRequestPermissionsResult can hand it back to PermissionManager.
 */
package app.ui.listeners;

import android.content.Intent;
import android.os.Bundle;

import app.mvp.presenter.AbstractMvpPresenter;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.model.InvokeParam;
import org.devio.takephoto.model.TContextWrap;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.permission.InvokeListener;
import org.devio.takephoto.permission.PermissionManager;
import org.devio.takephoto.permission.TakePhotoInvocationHandler;

public abstract class TakePhotoBaseActivity<T extends AbstractMvpPresenter> extends BaseActivity<T>
  implements TakePhoto.TakeResultListener, InvokeListener  {

  public TakePhoto takePhoto;
  public InvokeParam invokeParam;

  /**
   * Built lazily and cached; wrapping the helper with TakePhotoInvocationHandler routes its calls
   * through invoke for the permission check.
   */
  public TakePhoto getTakePhoto() {
    if (takePhoto == null) {
      takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this)
        .bind(new TakePhotoImpl(this, this));
    }
    return takePhoto;
  }

  /**
   * Empty default result callbacks that subclasses override as needed.
   */
  @Override
  public void takeSuccess(TResult result) {

  }

  @Override
  public void takeFail(TResult result, String msg) {

  }

  @Override
  public void takeCancel() {

  }

  @Override
  public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
    PermissionManager.TPermissionType type = PermissionManager
      .checkPermission(TContextWrap.of(this), invokeParam.getMethod());
    // Only a WAIT result stores the call, which is later passed back once the permission prompt is
    // answered.
    if(PermissionManager.TPermissionType.WAIT.equals(type)){
      this.invokeParam = invokeParam;
    }
    return type;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Forwarding first lets the helper receive the gallery, camera and crop results it started.
    getTakePhoto().onActivityResult(requestCode, resultCode, data);
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The helper's onCreate runs before super, so any state it saved in onSaveInstanceState is
    // back in place early.
    getTakePhoto().onCreate(savedInstanceState);
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    getTakePhoto().onSaveInstanceState(outState);
    super.onSaveInstanceState(outState);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    PermissionManager.handlePermissionsResult(this,PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults), invokeParam, this);
  }
}
