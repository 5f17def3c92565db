package pop.hl.com.poplibrary;

/**
 * Holds the callback kind of OnEventListenner.OnLRClickListenner.
 */
public class LgRgPopView {

    public enum CALLBACK_TYPE {
    }
}
