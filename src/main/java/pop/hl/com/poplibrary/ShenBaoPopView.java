/*
 * Shows a centered result popup with image buttons and reports which one the user taps. setAnchor
 * must run first to create the popup builder; showResult then sets its layout, sizes the views,
 * shows it and returns it, and buildResultPop chains the two. The popup is not cancelable, so a
 * tap on its content root is what closes it.
 */
package pop.hl.com.poplibrary;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

import pop.hl.com.poplibrary.base.BasePop;
import pop.hl.com.poplibrary.utils.ScreenUtil;

public class ShenBaoPopView {


    public static class Builder {


        private WeakReference<Context> contextRef = null;

        private BasePop.Builder popBuilder = null;
        public Builder(Context context) {
            contextRef = new WeakReference<>(context);
        }

        /**
         * Full size in both directions; without this call popBuilder stays null and showResult
         * fails.
         */
        public Builder setAnchor(View anchor) {
            popBuilder = new BasePop.Builder(contextRef.get())
                    .setAnchorView(anchor)
                    .setCancelable(false)
                    .setSize(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
            return this;
        }


        public BasePop.Builder showResult(OnEventListenner.ShenBaoRulst result, int res) {
            popBuilder.setLayout(R.layout.pop_shenbao_result);
            View view = popBuilder.getContentView();
            ConstraintLayout contentRoot = view.findViewById(R.id.psr_shenbaoContentRoot);
            ImageView backImage = view.findViewById(R.id.psr_mathchForward);
            ImageView nextImage = view.findViewById(R.id.psr_mathchNext);
            ImageView nextCenterImage = view.findViewById(R.id.psr_mathchNextCenter);



            // res 0 shows only the centered next image; any other value shows back and next side
            // by side.
            if (res == 0) {
                backImage.setVisibility(View.GONE);
                nextCenterImage.setVisibility(View.VISIBLE);
                nextImage.setVisibility(View.GONE);
            } else {
                backImage.setVisibility(View.VISIBLE);
                nextCenterImage.setVisibility(View.GONE);
                nextImage.setVisibility(View.VISIBLE);
            }


            // The content is 70% of the screen width with a fixed aspect: a screen 1080 wide gives
            // 756 by 756 * 1372 / 1128 = 919.
            int width = ScreenUtil.getScreenWidth(contextRef.get()) *7/10;
            int height = width*1372/1128;

            ScreenUtil.setViewSize(contentRoot, width, height);
            if (res == 0) {
                // Images keep a height of 8/23 of their width; with width 756 the wide size is 472
                // by 164 and the narrow one 315 by 109. In this branch back and next are hidden,
                // so only the centered image's size is seen.
                ScreenUtil.setViewSize(backImage, (int)((double) width * 2.5/4), (int)((double) width * 2.5/4) *8/23);
                ScreenUtil.setViewSize(nextImage, (int)((double) width * 2.5/4), (int)((double) width * 2.5/4) *8/23);
            } else {
                ScreenUtil.setViewSize(backImage, (int)((double) width * 2.5/6), (int)((double) width * 2.5/6) *8/23);
                ScreenUtil.setViewSize(nextImage, (int)((double) width * 2.5/6), (int)((double) width * 2.5/6) *8/23);
            }
            ScreenUtil.setViewSize(nextCenterImage, (int)((double) width * 2.5/4), (int)((double) width * 2.5/4) * 8/23);

            // The image callbacks do not close the popup, and result must not be null once an
            // image is tapped.
            backImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    result.onResult(v, 0);
                }
            });


            nextCenterImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    result.onResult(v, 1);
                }
            });

            nextImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    result.onResult(v, 2);
                }
            });

            // A tap on an image goes to that image's own listener, so only taps elsewhere on the
            // content root close the popup.
            contentRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popBuilder.dismiss();
                }
            });
            popBuilder.showWithSimpleGravity(BasePopView.SIMPLE_GRAVITY.CENTER_IN_PARENT);
            return popBuilder;
        }


    }




    public static BasePop.Builder buildResultPop(Context context, View anchor, int res, OnEventListenner.ShenBaoRulst result) {
        return new Builder(context)
                .setAnchor(anchor)
                .showResult(result, res);
    }


}
