/*
 * Shows the pictures attached to a comment reply, one ImageView per row. Each bind loads the
 * picture URL through ImageUtils.toCdnUrl with Glide, sized to the stored width and height. It
 * then attaches a PictureClickListener built from this adapter and the row position.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvavik.baogu.R;
import com.pelvavik.baogu.respondBeans.CommentReplyPictureRespond;

import java.util.List;

import app.common.ImageUtils;

public class ReplyPictureAdapter extends RecyclerView.Adapter {

    public Context context;
    public LayoutInflater inflater;

    public List<CommentReplyPictureRespond> pictures;

    public ReplyPictureAdapter(Context context, List<CommentReplyPictureRespond> data) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.pictures = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The holder gets a null listener, since the click listener is attached on each bind
        // instead.
        return new ReplyPictureViewHolder(inflater.inflate(R.layout.view_reply_comment_picture_item, parent, false), null);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ReplyPictureViewHolder viewHolder = (ReplyPictureViewHolder) holder;
        CommentReplyPictureRespond comment = pictures.get(position);

        // If either dimension is zero or negative, the row is skipped. The view is cleared and
        // its click listener removed.
        if (comment.getPictureHeight() <= 0 || comment.getPictureWidth() <= 0) {
            // Cancelling the Glide request keeps a pending load from the view's previous row from
            // landing in it.
            com.bumptech.glide.Glide.with(context).clear(viewHolder.pictureView);
            viewHolder.pictureView.setImageDrawable(null);
            viewHolder.pictureView.setOnClickListener(null);
            return;
        }

        ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(context)
                .load(ImageUtils.toCdnUrl(comment.getPictureUrl()))
                .placeholder(R.mipmap.loading_rectangle))
                .error(R.mipmap.load_error))
                .centerCrop())
                .override(comment.getPictureWidth(), comment.getPictureHeight()))
                .into(viewHolder.pictureView);


        // A fresh listener on each bind captures this row's position and replaces any listener
        // left from the view's previous row.
        viewHolder.pictureView.setOnClickListener(new PictureClickListener(this, position));

    }

    @Override
    public int getItemCount() {
        return pictures.size();
    }

    /**
     * Looks up pictureView once per holder, so binds only load into it.
     */
    public class ReplyPictureViewHolder extends RecyclerView.ViewHolder {

        public ImageView pictureView;

        public ReplyPictureViewHolder(@NonNull View itemView, PictureClickListener listener) {
            super(itemView);

            pictureView = itemView.findViewById(R.id.player_reply_picture_item);
        }

    }


}
