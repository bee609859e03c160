/*
 * Shows the user agreement or privacy policy chosen by the integer extra "id": 1 and 2 set the
 * action bar title, and the same value is sent as agreementType in an HTTP GET whose callback
 * wraps the presenter. The presenter reports back through showProtocol or showProtocolError, which
 * post their view updates to the UI thread.
 */
package com.pelvavik.baogu.activity;

import android.os.Bundle;

import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.component.MyActionBar;
import com.pelvavik.baogu.component.richtext.RichText;
import com.pelvavik.baogu.entity.ProtocolRespondBean;

import app.presenter.ProtocolPresenter;
import app.presenter.ProtocolCallback;
import app.ui.listeners.BaseActivity;
import app.view.callback.ProtocolView;
import app.util.CommonUtils;
import app.mvp.presenter.AbstractMvpPresenter;

/**
 * 用户协议 / 隐私政策界面
 */
public class ProtocolActivity extends BaseActivity implements ProtocolView {

  public RichText content;
  public MyActionBar actionBar;

  @Override
  public AbstractMvpPresenter createPresenter() {
    return new ProtocolPresenter(this);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_protocol);
    content = findViewById(R.id.rt_content);
    actionBar = findViewById(R.id.my_actionbar);

    int type = getIntent().getIntExtra("id", 0);
    // A missing extra reads as 0, which only shows a toast and returns, so no request is made;
    // values other than 1 and 2 still send a request and keep the layout's title.
    if (type == 0) {
      ToastUtils.show("参数错误！");
      return;
    }

    if (type == 1) {
      actionBar.setTitleText("用户协议");
    }
    else if (type == 2) {
      actionBar.setTitleText("隐私政策");
    }

    ProtocolPresenter protocolPresenter = (ProtocolPresenter) presenter;
    ProtocolCallback callback = new ProtocolCallback(protocolPresenter);
    // The value is formatted with %s, so for example type 2 sends agreementType=2.
    CommonUtils.httpGet(String.format(
        "http://api.example/api/basics/rest/basicsAgreement/getBasicsAgreement?agreementType=%s",
        Integer.valueOf(type)), callback);
  }

  @Override
  public void showProtocolError(String error) {
    // runOnUiThread moves the toast to the UI thread, so these callbacks can be invoked from a
    // network thread.
    runOnUiThread(() -> {
      ToastUtils.show(error);
    });
  }

  @Override
  public void showProtocol(ProtocolRespondBean protocol) {
    runOnUiThread(() -> {
      content.setRichText(protocol.getText());
    });
  }
}
