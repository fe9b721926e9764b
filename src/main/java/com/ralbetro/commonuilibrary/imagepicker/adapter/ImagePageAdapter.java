/*
 * Pager adapter that builds one image view per item and loads it through the picker's shared
 * loader, sized to the pager. A finger lift on a page becomes a tap callback, with coordinates
 * given as fractions of the page.
 */
package com.ralbetro.commonuilibrary.imagepicker.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralbetro.commonuilibrary.imagepicker.ImagePicker;
import com.ralbetro.commonuilibrary.imagepicker.bean.ImageItem;

import java.util.ArrayList;

/** One page per image of the preview; a tap on a page goes to the listener. */
public class ImagePageAdapter extends PagerAdapter {
    private final Activity mActivity;
    private final ArrayList<ImageItem> images;
    /**
     * Optional. Taps are dropped while it is null.
     */
    private PhotoViewClickListener listener;

    public interface PhotoViewClickListener {
        void OnPhotoTapListener(View view, float v, float v1);
    }

    public ImagePageAdapter(Activity activity, ArrayList<ImageItem> images) {
        mActivity = activity;
        this.images = images;
    }

    public void setPhotoViewClickListener(PhotoViewClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(mActivity);
        // The container's current width and height are passed to the loader as the target size.
        ImagePicker.getInstance().getImageLoader().displayImage(mActivity, images.get(position).path, imageView,
                container.getWidth(), container.getHeight());
        imageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
                    // Position is divided by view size. A lift at (540, 960) on a 1080 by 1920
                    // page reports 0.5 and 0.5.
                    listener.OnPhotoTapListener(v, event.getX() / v.getWidth(), event.getY() / v.getHeight());
                }
                // Returns true for every event, so the view keeps receiving the gesture through
                // ACTION_UP.
                return true;
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's view serves as its own key, since instantiateItem returns that view.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
