/*
 * Base screen for paging through pictures at full size. onCreate reads the start position and
 * image list from the launching intent, takes the selection list from the ImagePicker singleton,
 * binds a ViewPagerFixed to an ImagePageAdapter, jumps to the start page and then builds the
 * action bar. A single tap on a photo goes to onImageSingleTap, which each subclass supplies. The
 * action bar image closes the screen, and its text shows the position against the list size.
 */
package com.ralbetro.commonuilibrary.imagepicker.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralbetro.commonuilibrary.ActionBarSetter;
import com.ralbetro.commonuilibrary.R;
import com.ralbetro.commonuilibrary.imagepicker.ImagePicker;
import com.ralbetro.commonuilibrary.imagepicker.adapter.ImagePageAdapter;
import com.ralbetro.commonuilibrary.imagepicker.bean.ImageItem;
import com.ralbetro.commonuilibrary.imagepicker.view.ViewPagerFixed;

import java.util.ArrayList;

/**
 * Picture preview base class Activity
 */
public abstract class ImagePreviewBaseActivity extends ImageBaseActivity {

	protected View content;
	protected ViewPagerFixed mViewPager;

	protected TextView tvLeftMsg;
	protected Button rightBtn;

	protected int mCurrentPosition = 0;
	protected ArrayList<ImageItem> mImageItems; //all Images
	protected ArrayList<ImageItem> selectedImages; //When selecting a picture, all the selected pictures are marked
	protected ImagePicker imagePicker;

	protected ImagePageAdapter mAdapter;
	private ActionBarSetter.ActionBarView mActionBarView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_preview);
		//Receive information from the previous page
		mCurrentPosition = getIntent().getIntExtra("selected_image_position", 0);
		// If the extra is missing, mImageItems is null and the size() call in setActionBar throws
		// NullPointerException.
		mImageItems = (ArrayList<ImageItem>) getIntent().getSerializableExtra("extra_image_items");
		//Initialize data
		imagePicker = ImagePicker.getInstance();
		selectedImages = imagePicker.getSelectedImages();
		//initialization View
		content = findViewById(R.id.content);

		mViewPager = (ViewPagerFixed) findViewById(R.id.viewpager);
		mAdapter = new ImagePageAdapter(this, mImageItems);
		mAdapter.setPhotoViewClickListener(new ImagePageAdapter.PhotoViewClickListener() {
			@Override
			public void OnPhotoTapListener(View view, float v, float v1) {
				onImageSingleTap();
			}
		});
		mViewPager.setAdapter(mAdapter);
		// Passing false skips the scroll animation, so the pager opens directly on the chosen
		// page; the position is not range-checked here.
		mViewPager.setCurrentItem(mCurrentPosition, false);
		// Must run after mImageItems is assigned, because the counter text reads its size.
		setActionBar();
	}
	/**
	 * set actionbar view
	 */
	private void setActionBar() {
		mActionBarView = ActionBarSetter.setPictureActionBar(this);
		mActionBarView.iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		tvLeftMsg = mActionBarView.tv;
		// The stored position is zero-based, so it is shifted by one: position 0 of 5 items fills
		// preview_image_count with 1 and 5. The text is set only here, and nothing in this class
		// updates it when the page changes.
		tvLeftMsg.setText(getString(R.string.preview_image_count, mCurrentPosition + 1, mImageItems.size()));
		// No listener is attached here; the button is exposed so that subclasses can set it up.
		rightBtn = mActionBarView.rightBtn;
	}

	/**
	 * Callback on click event
	 */
	public abstract void onImageSingleTap();

}
