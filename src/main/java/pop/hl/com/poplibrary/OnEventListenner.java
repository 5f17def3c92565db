/*
 * Groups the callback interfaces that the popups report to; each has one method, which an app
 * implements and passes to a popup builder.
 */
package pop.hl.com.poplibrary;

import android.view.View;

public class OnEventListenner {

    /**
     * LocationPopView registers one to close its backing popup when the main popup closes.
     */
    public interface OnBaseListenner {
        void onDismiss();
    }


    public interface OnBaseClickListenner {
        void onClick(View view);
    }


    public interface OnShareClickListenner {
        void onShareClick(View view, int res);
    }

    public interface OnLRClickListenner {
        void onLRClick(View view, String[] info, LgRgPopView.CALLBACK_TYPE type);
    }

    public interface  OnUpdateClickListenner {
        void onUpdateClick(View view, View sureView);
    }

    public interface OnVListClickListenner {
        void onVListClick(View view, int index);
    }

    public interface OnAlertClickListenner {
        void onAlertClick(View view, AlertPopView.CALLBACK_TYPE type);
    }

    /**
     * LocationPopView fills the array with province, city and district in that order.
     */
    public interface OnLocationClickListenner {
        void onLocationSelect(View view, String[] location);
    }

    public interface OnItemSelectClickListenner {
        void onItemSelect(View view, String s, int index);
    }

    public interface SendBackListener {
        void onSendBack(String s);
    }


    public interface OnCameraClickListenner {
        void onCameraClick(View view, String outPut);
    }

    /**
     * ShenBaoPopView reports 0, 1 or 2 depending on which image was tapped.
     */
    public interface ShenBaoRulst {
        void onResult(View view, int res);
    }



    public interface OnTickClickListenner {
        void onTick(View view, int years, int days);
    }



}
