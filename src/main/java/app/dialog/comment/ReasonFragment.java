/*
 * Shows the list of report reasons inside CommentMoreDialog. onCreate takes the comment and
 * product ids from its arguments. onCreateView fills a RecyclerView from the
 * dialog_product_more_function_feedback string array through ReasonAdapter. Taps go to
 * ReasonClickListener, which reads commentId and productId straight from this fragment at tap
 * time.
 */
package app.dialog.comment;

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

public class ReasonFragment extends Fragment {
    public String commentId;//评论 id
    public String productId;//评论所属的流程id

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_list_with_title_center, container, false);

        TextView titleTextView = view.findViewById(R.id.tv_title);
        // Title text is fixed here rather than taken from arguments.
        titleTextView.setText("举报理由");

        //List
        RecyclerView recyclerView = view.findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Item order matters: the click listener turns the list position into the reason id, so
        // reordering this array changes what is reported.
        String[] reasons = getResources().getStringArray(R.array.dialog_product_more_function_feedback);
        BaseQuickAdapter<String, BaseViewHolder> adapter = new ReasonAdapter(Arrays.asList(reasons));
        // The listener keeps this fragment so it can read its ids and its parent dialog when a row
        // is tapped.
        adapter.setOnItemClickListener(new ReasonClickListener(this));
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments both ids stay null.
        if (args != null) {
            commentId = args.getString("commentId");
            productId = args.getString("productId");
        }
    }

    /**
     * Static, so it holds no reference to the fragment; each row uses item_text and shows one
     * reason string.
     */
    public static class ReasonAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public ReasonAdapter(List<String> list) {
            super(R.layout.item_text, list);
        }

        @Override
        public void convert(BaseViewHolder helper, String item) {
            // The divider view v_line is turned on for every row.
            helper.setVisible(R.id.v_line, true);

            helper.setText(R.id.tv_content, item);
        }
    }
}
