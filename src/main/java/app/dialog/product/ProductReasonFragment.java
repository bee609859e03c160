/*
 * Feedback-reason page shown inside ProductMoreDialog. onCreate takes the product id from its
 * arguments, and onCreateView titles the page and lists the dialog_product_more_function_feedback
 * strings through ProductReasonAdapter. ProductReasonClickListener sends the chosen reason. A back
 * row pops the parent dialog's child back stack to return to the previous page.
 */
package app.dialog.product;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelvavik.baogu.R;

import java.util.Arrays;
import java.util.List;

public class ProductReasonFragment extends Fragment implements View.OnClickListener {

    public String productId;//流程 id

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the lin_back row is registered with this listener; any other id falls through.
        if (id == R.id.lin_back) {
            // The pop goes through the parent dialog's child fragment manager, the same one
            // showChildFragment pushed this page onto; with another parent nothing happens.
            if (getParentFragment() instanceof ProductMoreDialog) {
                // 后退一页
                ((ProductMoreDialog) getParentFragment()).getChildFragmentManager().popBackStack();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_list_with_title, container, false);

        view.findViewById(R.id.lin_back).setOnClickListener(this);

        TextView titleTextView = view.findViewById(R.id.tv_title);
        titleTextView.setText("问题反馈");

        //List
        RecyclerView recyclerView = view.findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Same string array as the comment reasons; its order sets the reason id, which is
        // position plus one.
        String[] reasons = getResources().getStringArray(R.array.dialog_product_more_function_feedback);
        BaseQuickAdapter<String, BaseViewHolder> adapter = new ProductReasonAdapter(Arrays.asList(reasons));
        // The listener reads productId from this fragment when a row is tapped.
        adapter.setOnItemClickListener(new ProductReasonClickListener(this));
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments productId stays null.
        if (args != null) {
            productId = args.getString("productId");
            args.getString("memberId");
        }
    }

/**
 * Rows use item_text with only the text set; unlike the comment list, the v_line divider is left
 * as the layout defines it.
 */
public class ProductReasonAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ProductReasonAdapter(List<String> list) {
        super(R.layout.item_text, list);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_content, item);
    }
}
}
