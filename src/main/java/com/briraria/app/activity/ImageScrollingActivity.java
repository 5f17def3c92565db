/*
 * Shows a swipeable full-screen gallery of images given by URL, starting at a chosen index. The
 * launching intent must carry a bundle extra named bundle that holds the URL list and the start
 * index. Each page loads its image with Glide into a zoomable PhotoView and shows its position out
 * of the total.
 */
package com.briraria.app.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.briraria.app.R;
import com.briraria.app.app.BaseSwipeBackActivity;
import com.briraria.app.ui.HackyViewPager;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;

/**
 * 点击查看图片的详情
 */
public class ImageScrollingActivity extends BaseSwipeBackActivity {
	@BindView(R.id.ais_view_pager)
	public HackyViewPager view_paper;

	private ArrayList<String> imageUrls;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.initLayout(R.layout.activity_image_scrolling);

	}

	@Override
	public void initViews() {

	}

	@Override
	public void initData(Activity mActivity) {
		// If the bundle extra is missing, the next line throws NullPointerException. A missing
		// index reads as 0, the first image.
		Bundle bundle = getIntent().getBundleExtra("bundle");
		imageUrls = bundle.getStringArrayList("list_image");
		int currentItem = bundle.getInt("index");
		// The adapter is set before setCurrentItem so that the start index refers to real pages.
		view_paper.setAdapter(new ViewPagerAdapter());
		view_paper.setCurrentItem(currentItem);
	}

	@Override
	public void initListeners() {

	}

	private class ViewPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return imageUrls.size();
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the same view instantiateItem returned, which also serves as the page key,
			// so the identity check in isViewFromObject matches.
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View item = View.inflate(ImageScrollingActivity.this,R.layout.view_pager_item,null);
			PhotoView photoView = item.findViewById(R.id.photoview);
			TextView indicator = item.findViewById(R.id.indicator);
			Glide.with(ImageScrollingActivity.this).load(imageUrls.get(position)).into(photoView);
			// Positions are shown 1-based: the first of 5 images passes 1 and 5 to the
			// viewpager_indicator format.
			indicator.setText(getString(R.string.viewpager_indicator,position + 1,imageUrls.size()));
			container.addView(item,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
			return item;
		}
	}
}
