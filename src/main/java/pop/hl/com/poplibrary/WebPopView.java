package pop.hl.com.poplibrary;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

import pop.hl.com.poplibrary.base.BasePop;
import pop.hl.com.poplibrary.utils.ScreenUtil;
import pop.hl.com.poplibrary.utils.WebviewUtil;

/**
 * Centered popup holding a WebView and a close icon. init must run before loadContent.
 */
public class WebPopView {
    /**
     * @create a WebPop
     * @param parent pop parent view
     * @param content web content
     * @param closeIconRes if not positive,then the default close icon is kept
     * @param animated control if the pop is shown in animation
     * @return builder of pop
     */
    public static BasePop.Builder createWebPop(Context context, View parent, String content
            , int closeIconRes, boolean animated){
        return new Builder(context).init(parent,closeIconRes,animated).loadContent(content);
    }

    /**
     * @create a NOT-ANIMATED and NOT-parented WebPop with the default close icon
     * @param content content
     * @return builder of pop
     */
    public static BasePop.Builder createWebPopDefault(Context context,String content){
        return new Builder(context).init(null,-1,false).loadContent(content);
    }

    public static BasePop.Builder createWebPopWithIcon(Context context,String content,int closeIconRes){
        return new Builder(context).init(null,closeIconRes,false).loadContent(content);
    }
    public static BasePop.Builder createWebPopFull(Context context,String content,int closeIconRes,boolean animated){
        return new Builder(context).init(null,closeIconRes,animated).loadContent(content);
    }
    public static BasePop.Builder createWebPopAnimated(Context context,String content,boolean animated){
        return new Builder(context).init(null,-1,animated).loadContent(content);
    }

    public static class Builder{
        private WeakReference<Context> contextRef;
        private BasePop.Builder popBuilder=null;
        private BasePopView.SIMPLE_GRAVITY gravity;
        private Drawable closeIcon=null;

        public Builder(Context context){
            contextRef=new WeakReference<>(context);
        }

        public Builder init(View parent,int closeIconRes,boolean animated){
            // A null parent is replaced by a new View that is not attached to any window. When
            // animated is false, no animation is passed.
            popBuilder=new BasePop.Builder(contextRef.get())
            .setParentView(null==parent?new View(contextRef.get()):parent)
            .setContentLayout(R.layout.pop_webview)
            .setAnimation(animated?BasePopView.ANIMATION.SCALE:null)
            .setOutsideTouchable(false)
            .setSize(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);//set as you need
            // Only positive ids are loaded, so 0 and -1 keep the icon from the layout.
            if(closeIconRes>0){//set the delete/close icon as need(the default one is kept otherwise)
                closeIcon=contextRef.get().getResources().getDrawable(closeIconRes);
            }
            // Every factory ends up centered, because gravity cannot be set from outside.
            gravity= BasePopView.SIMPLE_GRAVITY.CENTER_IN_PARENT;//pop will show at parent gravity position
            return this;
        }

        public BasePop.Builder loadContent(String content){
            View contentRoot=popBuilder.getContentView();

            ConstraintLayout mContentRoot=contentRoot.findViewById(R.id.pw_contentRoot);
            // The box is 3/4 of screen width by 45% of screen height, e.g. 1080 x 1920 gives 810 x
            // 864.
            ScreenUtil.setViewSize(mContentRoot,ScreenUtil.getScreenWidth(contextRef.get())*3/4
                    , (int) (ScreenUtil.getScreenHeight(contextRef.get())*0.45f));//set width and height as you need

            WebView contentWv=contentRoot.findViewById(R.id.pw_contentWv);
            ImageView closeIv=contentRoot.findViewById(R.id.pw_closeIv);


            WebviewUtil.configWebView(contentWv,null,"");//config the webView as you need
            // content is the HTML itself, not a URL. With no base URL, relative links and
            // resources are not resolved against any site.
            contentWv.loadDataWithBaseURL(null,content,"text/html","utf-8",null);//load content

            if(closeIcon!=null){
                closeIv.setImageDrawable(closeIcon);
            }
            closeIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // popBuilder is set in init, which every factory calls before loadContent.
                    if(popBuilder!=null){
                        popBuilder.dismiss();//just dismiss
                    }
                }
            });

            popBuilder.showInParent(gravity);
            return popBuilder;
        }

    }

}
