/*
 * Builds and shows a centered app-update dialog over a full-screen pop whose panel is 70% of the
 * screen width. The factory runs init, which stores the options, builds the positive button's
 * background and creates the pop builder, then build, which inflates, sizes and fills the layout,
 * wires both buttons and shows it. Force mode hides the negative button and keeps the progress
 * bar, and normal mode does the reverse. The positive button passes its view and the progress bar
 * to the caller's listener.
 */
package pop.hl.com.poplibrary;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import pop.hl.com.poplibrary.base.BasePop;
import pop.hl.com.poplibrary.utils.ProgressUtil;
import pop.hl.com.poplibrary.utils.ScreenUtil;
import pop.hl.com.poplibrary.utils.ShapeUtil;

public class UpdatePopView {
    /**
     * @create pop suspension on center
     * @param iconRes icon res pic,if it is -1,it will use a default pic
     * @param h_w_ratio height / width ratio of the top image,
     *               if it is 0,the origin size of the image is kept
     * @param forceUpdate select force update or not
     * @param message update info show at the ui
     * @param listenner listenner for pop
     * @return BasePop.Builder
     */
    public static BasePop.Builder createUpdatePop(Context context,View mWindowContainer,int iconRes,float h_w_ratio,
                                                 String color,boolean forceUpdate,String message,OnEventListenner.OnUpdateClickListenner listenner){
        // Runs init before build, since build reads popBuilder and the stored options that init
        // sets.
        return new Builder(context)
        .init(iconRes,color,h_w_ratio,forceUpdate,message,mWindowContainer)
        .build(listenner);
    }

    /**
     * Holds the options from init until build applies them to the inflated layout.
     */
    public static class Builder{
        private WeakReference<Context> contextRef;
        private int iconRes;
        private String progressColor;//色值
        private float imageRatio;
        private boolean forceUpdate;
        private String message;//更新信息
        /**
         * Null until init runs.
         */
        private BasePop.Builder popBuilder=null;
        private GradientDrawable buttonBackground;//背景

        public Builder(Context context){
            contextRef=new WeakReference<>(context);
        }

        public Builder init(int iconRes,String color,float ratio,boolean forceUpdate,String message,View mWindowContainer){
            this.progressColor=color;
            this.iconRes=iconRes;
            this.imageRatio=ratio;
            this.forceUpdate=forceUpdate;
            this.message=message;
            // The button background is built here from the same color string that later tints the
            // progress bar.
            buttonBackground= ShapeUtil.createShape(Color.WHITE,6,Color.WHITE,null,color);

            // Outside touches do not dismiss, so in force mode, with the negative button hidden,
            // this file offers no dismiss path; only the returned builder can close it.
            popBuilder=new BasePop.Builder(contextRef.get())
                    .setParentView(mWindowContainer)
                    .setOutsideTouchable(false)
                    .setSize(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT)
            ;
            return this;
        }

        /**
         * Must run after init; it shows the pop itself and returns the builder so the caller can
         * dismiss it later.
         */
        public BasePop.Builder build(final OnEventListenner.OnUpdateClickListenner listener){
            // The layout is set here rather than in init, so getContentView on the next line
            // returns this inflated tree.
            popBuilder.setContentLayout(R.layout.pop_normal_update);
            View root=popBuilder.getContentView();
            ConstraintLayout contentRoot=root.findViewById(R.id.pnu_updateContentRoot);
            ImageView topBg=root.findViewById(R.id.pnu_topBgIv);
            final ProgressBar progressBar=root.findViewById(R.id.pnu_progress);
            TextView positiveBtn=root.findViewById(R.id.pnu_positiveButton);
            TextView negativeBtn=root.findViewById(R.id.pnu_negativeTv);
            TextView informationTv=root.findViewById(R.id.pnu_message);
            // Exactly one of the two views stays visible: the progress bar in force mode, the
            // cancel button otherwise.
            if(!forceUpdate){//非强制更新
                progressBar.setVisibility(View.GONE);
            }else {
                negativeBtn.setVisibility(View.GONE);
            }

            // For a screen 1080 px wide, widthBig is 1080*7/10 = 756 px; the top image below uses
            // the same width.
            int widthBig=ScreenUtil.getScreenWidth(contextRef.get())*7/10;
            ScreenUtil.setViewSize(contentRoot,widthBig
                    ,ViewGroup.LayoutParams.MATCH_PARENT);

            informationTv.setText(message);

            // setBackground exists from API 16 (Jelly Bean) onward, and older devices fall back to
            // setBackgroundDrawable.
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN){
                positiveBtn.setBackground(buttonBackground);
            }else {
                positiveBtn.setBackgroundDrawable(buttonBackground);
            }

            // progressColor is parsed with no null or empty check here, so it must be a valid
            // color string.
            ProgressUtil.setProgressColors(progressBar,Integer.MIN_VALUE,Color.parseColor(progressColor));

            // An iconRes of -1 selects the bundled top image; any other value is loaded as a
            // drawable resource.
            if(-1!=iconRes){//is set image
                // A ratio within 0.000001 of zero leaves the image view at its layout size;
                // otherwise its height is width times ratio, e.g. 756*0.5 = 378 px.
                if(Math.abs(imageRatio)>0.000001){
                    ScreenUtil.setViewSize(topBg,widthBig,(int)(widthBig*imageRatio));
                }
                topBg.setImageDrawable(contextRef.get().getResources().getDrawable(iconRes));
            }else {
                // The bundled image uses a fixed 408/900 height-to-width ratio: 756*408/900 =
                // 342.72, truncated to 342 px.
                float bg_w_h_ratio=408/900f;
                ScreenUtil.setViewSize(topBg,widthBig,(int)(widthBig*bg_w_h_ratio));
                topBg.setImageDrawable(contextRef.get().getResources().getDrawable(R.drawable.update_bg_app_top));
            }

            negativeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popBuilder.dismiss();
                }
            });
            positiveBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is called without a null check and receives the progress bar
                    // along with the clicked view.
                    listener.onUpdateClick(v,progressBar);
                }
            });

            popBuilder.showInParent(BasePopView.SIMPLE_GRAVITY.CENTER_IN_PARENT);

            return popBuilder;
        }
    }
}
