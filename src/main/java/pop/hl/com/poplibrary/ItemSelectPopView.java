/*
 * Builds and shows a centred full-screen popup: a title, an optional tip image band, a two-column
 * grid of text items, a bottom label and a close button. The nested Builder's setupPop() creates
 * the popup and resolves the close icon. fillContent() then sizes the views from the screen
 * dimensions, applies colours and texts, and shows the popup. The two static methods are shortcuts
 * that chain those calls. Item clicks go to the supplied listener through the adapter, and only
 * the close button dismisses the popup.
 */
package pop.hl.com.poplibrary;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.List;

import pop.hl.com.poplibrary.adapter.ItemSelectAdapter;
import pop.hl.com.poplibrary.adapter.SpacesItemDecoration;
import pop.hl.com.poplibrary.base.BasePop;
import pop.hl.com.poplibrary.utils.DensityUtil;
import pop.hl.com.poplibrary.utils.ScreenUtil;

/**
 * Description: 多项选择弹窗，宽度为屏幕宽度的 3/4
 */

public class ItemSelectPopView {
    /**
     * A tipBg of -1 omits the tip band. A closeIcon of 0 or less keeps the layout's own icon.
     * Empty colour strings keep the layout's colours.
     */
    public static BasePop.Builder buildItemSelectPop(Context context, View attachView, String title, String bottomDefine,
                                                     List<String> items, int tipBg, String titleColor, String bottomColor,
                                                     String itemBg, String itemTextColor, int closeIcon,boolean hasDismissAnim,
                                                     OnEventListenner.OnItemSelectClickListenner clickListenner) {
        return new Builder(context).setupPop(attachView, closeIcon,hasDismissAnim)
                .fillContent(title, bottomDefine, items, tipBg, titleColor, bottomColor, itemBg, itemTextColor
                        , clickListenner);
    }

    /**
     * Passes no attach view, no close icon, no dismiss animation, no tip background and empty
     * colours, so every optional setting falls back to the layout's defaults.
     */
    public static BasePop.Builder buildSimpleItemSelectPop(Context context,  String title, String bottomDefine,
                                                     List<String> items, OnEventListenner.OnItemSelectClickListenner clickListenner) {
        return new Builder(context).setupPop(null, -1,false)
                .fillContent(title, bottomDefine, items, -1, "", "", "", "", clickListenner);
    }

    /**
     * setupPop() must run before fillContent(), which reads popBuilder and closeIcon.
     */
    public static class Builder {
        private BasePopView.SIMPLE_GRAVITY gravity;

        private BasePop.Builder popBuilder = null;

        private Drawable closeIcon = null;

        private WeakReference<Context> contextRef;

        public Builder(Context context) {
            this.contextRef = new WeakReference<>(context);
        }

        /**
         * Outside touches are disabled, so the close button is the only dismiss path built here.
         * The animation is SCALE only when haveDismissAnim is true, otherwise null.
         */
        public Builder setupPop(View attachView, int closeIcon,boolean haveDismissAnim) {
            popBuilder = new BasePop.Builder(contextRef.get())
                    .setAttachView(attachView == null ? new View(contextRef.get()) : attachView)
                    .setContentLayout(R.layout.pop_item_select)
                    .setAnimation(haveDismissAnim? BasePopView.ANIMATION.SCALE:null)
                    .setOutsideTouchable(false)
                    .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Only positive values are treated as a drawable resource id; -1 from the simple
            // variant skips loading.
            if (closeIcon > 0) {
                this.closeIcon = contextRef.get().getResources().getDrawable(closeIcon);
            }
            gravity = BasePopView.SIMPLE_GRAVITY.CENTER_IN_PARENT;
            return this;
        }


        /**
         * The items list must be non-null, because its size is read for the item decoration.
         */
        public BasePop.Builder fillContent(String title, String bottomDefine, List<String> items, int tipBg
                , String titleColor, String bottomColor, String itemBg, String itemTextColor, OnEventListenner.OnItemSelectClickListenner clickListenner) {
            View contentView = popBuilder.getContentView();

            final ConstraintLayout root = contentView.findViewById(R.id.pis_contentRoot);
            // 有提示背景时，高度再加上提示区域的高度（弹窗宽度的 1/6）
            if (tipBg > -1) {
                // On a 1080-pixel-wide screen the box is 810 wide, and the tip band adds 810 / 6 =
                // 135 to the height. The height part is the screen height times the float factor,
                // truncated by the int cast.
                ScreenUtil.setViewSize(root, ScreenUtil.getScreenWidth(contextRef.get()) * 3 / 4,
                        (int) (ScreenUtil.getScreenHeight(contextRef.get()) * 0.29999998F) + ScreenUtil.getScreenWidth(contextRef.get()) * 3 / 4 / 6);
            } else {
                ScreenUtil.setViewSize(root, ScreenUtil.getScreenWidth(contextRef.get()) * 3 / 4,
                        (int) (ScreenUtil.getScreenHeight(contextRef.get()) * 0.29999998F));
            }
            if (tipBg > -1) {
                ConstraintLayout tipRoot = contentView.findViewById(R.id.pis_tipRoot);
                ScreenUtil.setViewSize(tipRoot, ScreenUtil.getScreenWidth(contextRef.get()) * 3 / 4,
                        (ScreenUtil.getScreenWidth(contextRef.get()) * 3 / 4) / 6);
                Drawable bg;
                // Context.getDrawable(int) exists only from API 21; ContextCompat covers older
                // versions.
                if (Build.VERSION.SDK_INT >= 21) {
                    bg = contextRef.get().getDrawable(tipBg);
                } else {
                    bg = ContextCompat.getDrawable(contextRef.get(), tipBg);
                }
                // setBackground exists only from API 16; older versions use setBackgroundDrawable.
                if (Build.VERSION.SDK_INT >= 16) {
                    tipRoot.setBackground(bg);
                } else {
                    tipRoot.setBackgroundDrawable(bg);
                }
            }

            RecyclerView contentRv = contentView.findViewById(R.id.pis_contentRv);
            // Multiplying by 2.5 and dividing by 5 halves the same height value the box uses. On a
            // 1920-pixel-tall screen that value is just under 576, so the list gets about 287
            // pixels.
            ScreenUtil.setViewSize(contentRv, -1,  (int)(((double)(ScreenUtil.getScreenHeight(contextRef.get()) * 0.29999998F) * 2.5) / 5) );
            // Lays the items out in two columns.
            contentRv.setLayoutManager(new GridLayoutManager(contextRef.get(), 2));
            contentRv.addItemDecoration(new SpacesItemDecoration(contextRef.get(), items.size(), 20));
            ItemSelectAdapter adapter = new ItemSelectAdapter(contextRef.get(), items, itemBg, itemTextColor, clickListenner);
            contentRv.setAdapter(adapter);
            ImageView closeIv = contentView.findViewById(R.id.pis_closeIv);
            // Sets the close button's right margin to an eighth of the screen width, for example
            // 135 on a 1080-pixel screen.
            ScreenUtil.setMargins(closeIv, -10000, -10000,ScreenUtil.getScreenWidth(contextRef.get()) * 1/8, -10000);
            TextView titleTv = contentView.findViewById(R.id.pis_tipTv);
            TextView bottomTv = contentView.findViewById(R.id.pis_bottomTv);
            // For int values this is the exact complement of tipBg > -1: without the band, the
            // title gets a 10dp top margin instead.
            if (tipBg < 0) {
                // 没有提示背景时，标题上方留出边距
                ScreenUtil.setMargins(titleTv, -10000, DensityUtil.dip2px(contextRef.get(), 10), -10000, -10000);
            }
            // Color.parseColor throws IllegalArgumentException on a non-empty string it cannot
            // parse; null or empty keeps the layout colour.
            if (null != titleColor && !titleColor.equals(""))
                titleTv.setTextColor(Color.parseColor(titleColor));
            if (null != bottomColor && !bottomColor.equals(""))
                bottomTv.setTextColor(Color.parseColor(bottomColor));
            // A missing title or bottom text hides that view with GONE rather than leaving it
            // blank.
            if (null != title && !title.equals(""))
                titleTv.setText(title);
            else
                titleTv.setVisibility(View.GONE);
            if (null != bottomDefine && !bottomDefine.equals(""))
                bottomTv.setText(bottomDefine);
            else
                bottomTv.setVisibility(View.GONE);

            if (null != closeIcon) {
                closeIv.setImageDrawable(closeIcon);
            }
            closeIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Guards against popBuilder being null, though fillContent has already used it
                    // by this point.
                    if (null != popBuilder) {
                        popBuilder.dismiss();
                    }
                }
            });

            // Shows the popup centred and returns the builder, so the caller can dismiss it from
            // the item listener.
            popBuilder.show(gravity);
            return popBuilder;
        }

    }
}
