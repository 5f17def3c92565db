package pop.hl.com.poplibrary;

/**
 * Share target and layout kinds read by ShareBorderAdapter.
 */
public class SharePopView {

    public enum SHARE_TYPE {
        F_TENCENT
    }

    public enum SHOW_TYPE {
        GRID, HORIZON
    }
}
