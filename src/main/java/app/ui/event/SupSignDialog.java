/*
 * Dialog for buying missed sign-in days with PE coins at 5 coins per day. onCreate reads signId,
 * the coin balance and the remaining day limit from the arguments, and initViews wires the plus,
 * minus, sign and close controls. A TextWatcher on the day field keeps the button states and the
 * cost label current. The sign button posts the request with SupSignDialogPresenter; toggleLoading
 * receives the outcome and, on success, updates the calling MemberClockInFragment's list and
 * stored info before closing.
 */
package app.ui.event;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.pelvavik.baogu.R;
import com.pelvavik.baogu.entity.MemberSignBean;
import com.pelvavik.baogu.entity.SupSignInfo;

import app.market.chairman.MemberClockInFragment;
import app.mvp.base.BaseDialogFragment;
import app.mvp.presenter.AbstractMvpPresenter;
import app.network.ResponseHandler;
import app.presenter.MemberSignPresenter;
import app.presenter.SupSignDialogPresenter;
import app.presenter.SupSignResultCallback;
import app.util.CommonUtils;
import app.view.callback.LoadingToggleView;

import okhttp3.FormBody;

import java.util.List;
import java.util.Locale;

public class SupSignDialog extends BaseDialogFragment implements LoadingToggleView, View.OnClickListener {

    /**
     * Upper limit for the day field; the plus button is disabled once the entered count reaches
     * it.
     */
    public int supSignDays;
    /**
     * Coin balance, checked against 5 coins per requested day before any request is sent.
     */
    public double amount;
    public String signId;
    public SupSignCallback callback;
    public EditText daysInput;
    public TextView signCostView;
    public ImageView plusButton, reduceButton;

    @Override
    public void initViews(View root) {
        root.findViewById(R.id.btn_close).setOnClickListener(this);
        reduceButton = root.findViewById(R.id.btn_reduce);
        plusButton = root.findViewById(R.id.btn_plus);
        reduceButton.setOnClickListener(this);
        plusButton.setOnClickListener(this);
        signCostView = root.findViewById(R.id.btn_supSign);
        signCostView.setOnClickListener(this);
        // The buttons and the cost view must be assigned before the watcher is added, because the
        // setText below fires onTextChanged, which uses all three.
        daysInput = root.findViewById(R.id.et_days);
        daysInput.addTextChangedListener(textWatcher);
        // Starts the field at the full limit, so the first cost shown is supSignDays times 5.
        daysInput.setText(String.valueOf(supSignDays));
        ((TextView) root.findViewById(R.id.tv_limit)).setText(
                String.format(Locale.getDefault(), "剩余可补签天数：%d天", supSignDays));
        ((TextView) root.findViewById(R.id.tv_amount)).setText(
                String.format(Locale.getDefault(), "可用PE币：%s", CommonUtils.formatMoney(amount)));
    }

    @Override
    public AbstractMvpPresenter createPresenter() {
        // onClick casts the presenter to SupSignDialogPresenter, so the two must stay in step.
        return new SupSignDialogPresenter(getActivity());
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_sup_sign, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep 0 and null, so the field starts at 0 with both buttons
        // disabled.
        if (getArguments() != null) {
            signId = getArguments().getString("signId");
            amount = getArguments().getDouble("amount");
            supSignDays = getArguments().getInt("supSignDays");
        }
    }

    @Override
    public void toggleLoading(boolean isLoading, String msg, String... args) {
        // True here marks a successful request; false shows the message as a toast and leaves the
        // dialog open.
        if (isLoading) {
            ToastUtils.show("补签成功");
            // args[0] is read as the sign id and args[1] as the day count, matching the order in
            // which onClick hands signId and days to ResponseHandler.
            String signId = args[0];
            int signDays = CommonUtils.parseIntSafe(args[1]);
            if (callback != null) {
                // Recomputes locally instead of refetching: with amount 100, supSignDays 5 and 3
                // days signed, the stored info gets 85 coins and 2 days.
                double finalAmount = amount - signDays * 5;
                int finalDays = supSignDays - signDays;
                // callback must be a MemberClockInFragment.SupSignListener, otherwise the cast
                // throws.
                MemberClockInFragment fragment = ((MemberClockInFragment.SupSignListener) callback).getFragment();
                SupSignInfo info = new SupSignInfo();
                info.setSignId(signId);
                info.setAmount(finalAmount);
                info.setSupSignDays(finalDays);
                fragment.supSignButton.setTag(info);
                // switch as many entries in state 2 as days were signed to state 1, type 2
                List<MemberSignBean.MemberSignListInfo> data = fragment.adapter.getData();
                // Walks from the start of the list, so with signDays 2 and states [1, 2, 0, 2, 2],
                // the entries at index 1 and 3 change and index 4 stays 2.
                for (int i = 0; i < data.size() && signDays > 0; i++) {
                    MemberSignBean.MemberSignListInfo item = data.get(i);
                    if (item.getSignState() == 2) {
                        item.setSignState(1);
                        item.setSignType(2);
                        signDays--;
                    }
                }
                fragment.adapter.notifyDataSetChanged();
                // If no entry in state 2 remains, the fragment's presenter reloads data through
                // loadFiscalSign.
                boolean noneLeft = true;
                for (MemberSignBean.MemberSignListInfo item : fragment.adapter.getData()) {
                    if (item.getSignState() == 2) {
                        noneLeft = false;
                        break;
                    }
                }
                if (noneLeft) {
                    ((MemberSignPresenter) fragment.presenter).loadFiscalSign();
                }
            }
            // Runs even without a callback, so a success always closes the dialog.
            dismiss();
        } else ToastUtils.show(msg);
    }

    @Override
    public void onClick(View v) {
        int days;
        switch (v.getId()) {
            case R.id.btn_plus:
                // Plus and minus only rewrite the text, and the watcher then recomputes button
                // states and cost; text that is not a number is read through parseIntSafe.
                days = CommonUtils.parseIntSafe(daysInput.getText().toString().trim());
                daysInput.setText(String.valueOf(days + 1));
                break;
            case R.id.btn_reduce:
                days = CommonUtils.parseIntSafe(daysInput.getText().toString().trim());
                daysInput.setText(String.valueOf(days - 1));
                break;
            case R.id.btn_supSign:
                // When the balance covers fewer days than entered, for example amount 12 against 3
                // days costing 15, the click sends nothing and shows no message.
                double signNum = CommonUtils.parseDoubleSafe(daysInput.getText().toString().trim());
                // each day costs 5 PE coins
                if (amount >= signNum * 5) {
                    SupSignDialogPresenter supSignDialogPresenter = (SupSignDialogPresenter) presenter;
                    days = CommonUtils.parseIntSafe(daysInput.getText().toString().trim());
                    SupSignResultCallback supSignResultCallback = new SupSignResultCallback(supSignDialogPresenter);
                    FormBody.Builder builder = new FormBody.Builder().add("signId", signId);
                    builder.add("signNum", String.valueOf(days));
                    // The form carries signId and signNum, and ResponseHandler gets the presenter,
                    // the result callback, and signId plus the day count as extra strings.
                    CommonUtils.post("http://rest.service.example/api/member/rest/biz/supMemberSign", builder.build(),
                            new ResponseHandler(supSignDialogPresenter, supSignResultCallback, signId, String.valueOf(days)));
                }
                break;
            case R.id.btn_close:
                dismiss();
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dlg = getDialog();
        if (dlg != null) {
            Window dialogWindow = dlg.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.windowAnimations = R.style.DialogFadeAnimation;
                lp.width = getResources().getDimensionPixelSize(R.dimen.dp_314);
                lp.height = getResources().getDimensionPixelSize(R.dimen.dp_216);
                lp.gravity = Gravity.CENTER;
                dialogWindow.setAttributes(lp);
            }

            // Back presses and outside taps can't close the dialog, leaving the close button or a
            // successful request as the only ways out.
            dlg.setCancelable(false);
            dlg.setCanceledOnTouchOutside(false);
        }
    }

    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            int days = CommonUtils.parseIntSafe(s.toString());
            plusButton.setEnabled(true);
            reduceButton.setEnabled(true);
            // Reduce needs more than 1 and plus needs less than supSignDays; with a limit of 5,
            // entering 1 disables reduce and entering 5 disables plus.
            reduceButton.setEnabled(days > 1);
            plusButton.setEnabled(days < supSignDays);
            // The cost label shows the entered days times 5, so 3 days shows 15.
            signCostView.setText(String.format(Locale.getDefault(), "花%dPE币补签",
                    CommonUtils.parseIntSafe(s.toString()) * 5));
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Empty marker type; toggleLoading expects the callback to be a
     * MemberClockInFragment.SupSignListener.
     */
    public interface SupSignCallback {
    }

}
