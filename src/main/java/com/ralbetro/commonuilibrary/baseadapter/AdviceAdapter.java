/*
 * Feeds a grid of picked images to the feedback screen. Each cell shows the picture at a third of
 * the grid's width, with a delete icon, a mask and a progress pie on top. The owning activity
 * supplies the list and swaps it through setData. A tap on a delete icon is passed back through
 * OnRemovePicListener with the cell's position, and changing the list is left to that listener.
 * The ViewHolder is stored as the cell view's tag, so any code holding that view can reach it to
 * redraw upload progress or clear the overlays.
 */
package com.ralbetro.commonuilibrary.baseadapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralbetro.commonuilibrary.R;
import com.ralbetro.commonuilibrary.customviews.ExpandGridView;
import com.ralbetro.commonuilibrary.customviews.ProgressPieView;
import com.ralbetro.commonuilibrary.imagepicker.ImagePicker;
import com.ralbetro.commonuilibrary.imagepicker.bean.ImageItem;
import com.lzy.okserver.upload.UploadInfo;

import java.util.ArrayList;

public class AdviceAdapter extends BaseAdapter {

    private OnRemovePicListener onRemovePicListener;

    /**
     * Implemented by the owner so a removal goes through the owner's own list before the owner
     * calls setData to redraw.
     */
    public interface OnRemovePicListener {
        void onRemove(int position);
    }

    public class ViewHolder {
        ImageView ivPic;
        ImageView mask;
        ImageView ivDelete;
        RelativeLayout rlOutSide;
        ProgressPieView progressPieView;

        /**
         * Sets the pie's label from the upload state; only state 2 also moves the pie. For
         * example, a progress of 0.12345 gives setProgress(12), and because round(1234.5) is 1235
         * and 1235 / 100f is 12.35, the label reads 12.35%. Any other state value leaves the pie
         * as it was.
         */
        public void refresh(UploadInfo uploadInfo) {

            if (uploadInfo.getState() == 0) {
                progressPieView.setText("Upload");

            } else if (uploadInfo.getState() == 4) {
                progressPieView.setText("Error");

            } else if (uploadInfo.getState() == 1) {
                progressPieView.setText("Wait");

            } else if (uploadInfo.getState() == 3) {
                progressPieView.setText("Successful");

            } else if (uploadInfo.getState() == 2) {
                progressPieView.setProgress((int) (uploadInfo.getProgress() * 100));
                progressPieView.setText(Math.round(uploadInfo.getProgress() * 10000) * 1.0f / 100 + "%");
            }
        }

        /**
         * Strips the overlays so only the picture remains in the cell.
         */
        public void finish() {
            progressPieView.setVisibility(View.GONE);
            ivDelete.setVisibility(View.GONE);
            mask.setVisibility(View.GONE);
        }
    }

    private Activity mContext;
    private ExpandGridView mGV;
    private ArrayList<ImageItem> mData;
    private ImagePicker mImagePicker;

    public AdviceAdapter(Activity activity, ExpandGridView gv, ImagePicker imagePicker, ArrayList<ImageItem> data) {
        mContext = activity;
        mGV = gv;
        mImagePicker = imagePicker;
        mData = data;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows no cells instead of failing.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Integer division, so a 1000-pixel-wide grid gives 333-pixel cells; the same value sets
        // the cell height and the size requested from the image loader.
        int itemSize = mGV.getWidth() / 3;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.lv_advice_item, parent,
                    false);
            holder.ivPic = (ImageView) convertView.findViewById(R.id.imageView);
            holder.mask = (ImageView) convertView.findViewById(R.id.mask);
            holder.ivDelete = (ImageView) convertView.findViewById(R.id.iv_delete);
            holder.progressPieView = (ProgressPieView) convertView.findViewById(R.id.civ);
            holder.rlOutSide = (RelativeLayout) convertView.findViewById(R.id.rl_outside);
            // The height is set only when a cell is inflated, so a recycled cell keeps the size
            // computed when it was first created.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup
                    .LayoutParams.MATCH_PARENT, itemSize);
            holder.rlOutSide.setLayoutParams(params);
            holder.progressPieView.setText("Upload");
            convertView.setTag(holder);
            // 存储图片控件
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // 解析地址，加载图片
        mImagePicker.getImageLoader().displayImage(mContext, mData.get(position).path, holder
                .ivPic, itemSize, itemSize);
        // 点击删除
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is set again on every getView because a recycled cell can move to a
                // new position; the final position captured by this call is the one reported.
                if (onRemovePicListener != null) {
                    onRemovePicListener.onRemove(position);
                }
            }
        });
        return convertView;
    }

    /**
     * Replaces the list reference and redraws. Passing the same list after changing it in place
     * also works, and that is how the activity refreshes after a removal.
     */
    public void setData(ArrayList<ImageItem> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    public void setOnRemovePicListener(OnRemovePicListener onRemovePicListener) {
        this.onRemovePicListener = onRemovePicListener;
    }
}
