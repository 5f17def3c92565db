/*
 * A ViewPager whose swipe paging can be switched off with setNoScroll. While switched off it
 * neither intercepts nor handles touch events. setCurrentItem and scrollTo still delegate to
 * ViewPager, so code can still change pages.
 */
package com.briraria.app.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomScrollViewPager extends ViewPager {
     /**
      * Starts false in both constructors, so swiping works until setNoScroll(true) is called.
      */
     private boolean scrollDisabled;

     public CustomScrollViewPager(Context context) {
          super(context);
          scrollDisabled=false;
     }

     public CustomScrollViewPager(Context context, AttributeSet attrs) {
          super(context, attrs);
          scrollDisabled=false;
     }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
         // Returning false leaves touches to child views instead of taking them as a swipe.
         if(scrollDisabled)return false;

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

         // Also refuses touches the pager would otherwise consume, so no drag starts on it.
         if(scrollDisabled)return false;

        return super.onTouchEvent(event);
    }

    @Override
    public void scrollTo(int x, int y) {

        super.scrollTo(x, y);

    }

     @Override
     public void setCurrentItem(int item, boolean smoothScroll) {
          super.setCurrentItem(item, smoothScroll);
     }

     @Override
     public void setCurrentItem(int item) {
          super.setCurrentItem(item);
     }

     /**
      * @param ifNoScroll 是否不可以滚动
      */
     public void setNoScroll(boolean ifNoScroll){
          this.scrollDisabled=ifNoScroll;
     }

}
