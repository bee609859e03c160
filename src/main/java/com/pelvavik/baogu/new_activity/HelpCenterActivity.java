/*
 * Help-centre menu with three buttons, each starting another screen; it has no presenter and loads
 * nothing.
 */
package com.pelvavik.baogu.new_activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.pelvavik.baogu.R;

import app.mvp.presenter.AbstractMvpPresenter;
import app.ui.listeners.BaseActivity;

public class HelpCenterActivity extends BaseActivity implements View.OnClickListener {
    @Override
    public AbstractMvpPresenter createPresenter() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_center_new);
        // All three buttons share one listener, and onClick dispatches on the view id.
        findViewById(R.id.btn_type_1).setOnClickListener(this);
        findViewById(R.id.btn_type_2).setOnClickListener(this);
        findViewById(R.id.btn_type_3).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.btn_type_1:
                // Feedback opens with no extras.
                intent = new Intent(getApplicationContext(), HelpCenterFeedbackActivity.class);
                break;
            case R.id.btn_type_2:
                intent = new Intent(getApplicationContext(), HelpCenterDetailContentActivity.class);
                // Note the crossing: btn_type_2 sends type 2 and btn_type_3 sends type 1 to the
                // detail screen.
                intent.putExtra("type", 2);
                break;
            case R.id.btn_type_3:
                intent = new Intent(getApplicationContext(), HelpCenterDetailContentActivity.class);
                intent.putExtra("type", 1);
                break;
            default:
                // Any other id returns before intent is used, so startActivity only runs for the
                // three buttons.
                return;
        }
        startActivity(intent);
    }
}
