/*
 * Drives a looping image carousel on a ViewPager. setImageUrls builds one ImageView and one URL
 * per page ahead of time, adding a copy of the last image before the first and a copy of the first
 * after the last. instantiateItem loads each page's image with Glide, and destroyItem clears it.
 * The adapter registers itself as the pager's page listener, and onPageScrolled jumps without
 * animation from either copy to the real page it mirrors, so swiping past either end wraps around.
 */
package com.briraria.app.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.briraria.app.tools.GlideImageLoader_Resize;
import com.briraria.app.ui.GlideApp;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图适配器
 */

public class LunBoPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {

    private Context context;
    private List<String> titles = new ArrayList<String>();
    private List<ImageView> imageViews = new ArrayList<ImageView>();
    private List<String> imageUrls = new ArrayList<String>();
    private List<Boolean> loadedFlags = new ArrayList<Boolean>();
    private int pageCount = 0;
    private ViewPager viewPager;
    /**
     * Starts at 1, the first real page, because index 0 holds the copy of the last image.
     */
    private int currentPosition = 1;
    private GlideImageLoader_Resize imageLoader = null ;

    public LunBoPagerAdapter(Context context, ViewPager viewPager,GlideImageLoader_Resize imageLoader) {
        this.context = context;
        this.viewPager = viewPager;
        this.imageLoader = imageLoader;

        viewPager.addOnPageChangeListener(this);
    }

    /**
     * 第一张滑到第二张 (previous = false) 第二张滑到第一张(previous = true)
     * @param previous
     */
    public void slideToPage(boolean previous){

        // The pre-increment or pre-decrement changes currentPosition before the unanimated jump;
        // onPageSelected overwrites it with each page the pager reports.
        if ( previous ){
            viewPager.setCurrentItem(--currentPosition,false);
        }else {
            viewPager.setCurrentItem(++currentPosition,false);
        }
    }

    /**
     * 设置图片数据
     * @param titles
     * @return
     */
    public LunBoPagerAdapter setImageUrls(List<String> titles){
        // All four lists are emptied first, so a second call replaces the previous images instead
        // of adding to them.
        this.imageViews.clear();
        this.imageUrls.clear();
        this.titles.clear();
        this.loadedFlags.clear();
        this.titles.addAll(titles);
        // pageCount drives the loop bound below: 0 gives size -2 and no pages, 1 gives size -1 and
        // a single page, and 3 gives size 3 and five pages.
        pageCount = this.titles.size();
        // 少于两张时只创建一页
        int size = pageCount == 0 ? -2 : (pageCount < 2 ? -1 : pageCount);

        ImageView view = null;
        String url ;
        // Only index 0 of loadedFlags is created here, and the list is handed to the image loader
        // together with the URL at index 0.
        loadedFlags.add(0,false);

        // Builds pageCount + 2 pages, with a copy of the last image in front and a copy of the
        // first at the end. For example, titles A,B,C give C,A,B,C,A. With one title only index 0
        // is built. An empty list builds no pages.
        for (int i = 0 ; i <= size + 1 ; i++){
            view = null;
            if ( imageLoader != null ){
                view = imageLoader.createImageView(context);
            }

            if ( view == null ){
                view = new ImageView(context);
            }
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            view.setScaleType(ImageView.ScaleType.FIT_XY);

            if ( i==0 ){
                //添加尾页
                url = this.titles.get(pageCount - 1);
                // 是否加载过第一页，没有加载
                if ( imageLoader != null && !loadedFlags.get(0) ){
                    imageLoader.displayImage(context,url,loadedFlags);
                }
            }else if(i == pageCount + 1){
                //添加首页
                url = this.titles.get(0);
            } else {
                url = this.titles.get(i - 1);
            }
            imageViews.add(i,view);
            imageUrls.add(i,url);
        }
        return this;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ImageView view = (ImageView) object;
        container.removeView(view);
        // Clearing the Glide request stops any pending load into the removed view; the same
        // ImageView object is handed out again when the page is re-instantiated.
        GlideApp.with(context).clear(view);
    }

    @Override
    public int getCount() {
        return null != imageViews ? imageViews.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView view = imageViews.get(position);
        String url = imageUrls.get(position);

        GlideApp.with(context).load(url).into(view);
        container.addView(view);

        return view;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        // Acts only once the scroll has come to rest. For A,B,C the pages are C,A,B,C,A: resting
        // on index 4 jumps to 1 (the real A), and resting on index 0 jumps to 3 (the real C).
        if ( positionOffset == 0 ){
            if ( position == imageViews.size() - 1 ){
                viewPager.setCurrentItem(1,false);
            }else if (position == 0 ){
                viewPager.setCurrentItem(imageViews.size() - 2,false);
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        currentPosition = position ;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
