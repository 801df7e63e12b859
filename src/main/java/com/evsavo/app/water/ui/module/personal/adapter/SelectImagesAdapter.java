/*
 * Backs a view of picked images in which each SelectImageInfo is either the add placeholder or a
 * photo with an upload state. getView draws each row and wires its taps but handles none of them
 * itself. Instead, each tap becomes a Message sent to the caller's Handler, with one of the ACTION
 * constants as its what field. The caller owns the list and the Handler, and getImagePaths reads
 * that same list back.
 */
package com.evsavo.app.water.ui.module.personal.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evsavo.app.common.glide.ImageLoader;
import com.evsavo.app.water.R;
import com.evsavo.app.water.bean.response.personal.SelectImageInfo;

import java.util.ArrayList;
import java.util.List;

public class SelectImagesAdapter extends ArrayAdapter<SelectImageInfo> {
    private Context context;
    private List<SelectImageInfo> images;
    private Handler handler;
    /**
     * When false, photo rows hide their delete icon, so ACTION_DELETE cannot be sent from them.
     */
    private boolean deletable = false;
    /**
     * Values for Message.what. ACTION_ADD carries no obj, ACTION_PREVIEW carries the Integer row
     * position, and ACTION_RETRY and ACTION_DELETE carry the SelectImageInfo itself.
     */
    public static final int ACTION_ADD = 0;
    public static final int ACTION_DELETE = 1;
    public static final int ACTION_RETRY = 2;
    public static final int ACTION_PREVIEW = 3;

    public SelectImagesAdapter(Context context, List<SelectImageInfo> images, Handler handler, boolean deletable) {
        // Resource id 0 is passed because getView inflates its own layout instead of using
        // ArrayAdapter's.
        super(context, 0, images);
        this.context = context;
        this.images = images;
        this.handler = handler;
        this.deletable = deletable;
    }

    public SelectImagesAdapter(Context context, List<SelectImageInfo> images, Handler handler) {
        this(context, images, handler, false);
    }

    class ViewHolder {
        @BindView(R.id.iv_photo)
        ImageView mIvPhoto;
        @BindView(R.id.tv_status)
        TextView mTvStatus;
        @BindView(R.id.iv_delete)
        ImageView mIvDelete;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // Rows are reused: a new view gets a holder stored as its tag, and a recycled one returns
        // it. For that reason every visibility and listener below is set again on each call.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_select_image, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final SelectImageInfo info = images.get(position);

        if (info.isAddItem) {
            ImageLoader.loadResImage(context, R.drawable.ic_add_picture, holder.mIvPhoto);
            holder.mTvStatus.setVisibility(View.GONE);
            holder.mIvDelete.setVisibility(View.GONE);
        } else {
            ImageLoader.loadImage(context, info.imgPath, holder.mIvPhoto);
            // uploadStatus 1 shows the in-progress text, 2 hides the status view, and any other
            // value, such as 0, shows the retry prompt.
            if (info.uploadStatus == 1) {
                holder.mTvStatus.setText("上传中");
                holder.mTvStatus.setVisibility(View.VISIBLE);
            } else if (info.uploadStatus == 2) {
                holder.mTvStatus.setText("上传成功");
                holder.mTvStatus.setVisibility(View.GONE);
            } else {
                holder.mTvStatus.setText("点我重传");
                holder.mTvStatus.setVisibility(View.VISIBLE);
            }
            holder.mIvDelete.setVisibility(deletable ? View.VISIBLE : View.GONE);
        }

        holder.mIvPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (info.isAddItem) {
                    handler.sendEmptyMessage(ACTION_ADD);
                } else {
                    Message message = new Message();
                    message.what = ACTION_PREVIEW;
                    message.obj = position;
                    handler.sendMessage(message);
                }
            }
        });

        holder.mTvStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Only status 0 sends a retry; a tap on the status while it reads 1 does nothing.
                if (info.uploadStatus == 0) {
                    Message message = new Message();
                    message.what = ACTION_RETRY;
                    message.obj = info;
                    handler.sendMessage(message);
                }
            }
        });

        holder.mIvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                Message message = new Message();
                message.what = ACTION_DELETE;
                message.obj = info;
                handler.sendMessage(message);
            }
        });

        return view;
    }

    public ArrayList<String> getImagePaths() {
        ArrayList<String> imagePaths = new ArrayList<>();
        // Skips entries whose imgPath is null or empty. For example, three entries with one empty
        // path give two paths.
        int count = images == null ? 0 : images.size();
        for (int i = 0; i < count; i++) {
            if (!TextUtils.isEmpty(images.get(i).imgPath)) {
                imagePaths.add(images.get(i).imgPath);
            }
        }
        return imagePaths;
    }
}
