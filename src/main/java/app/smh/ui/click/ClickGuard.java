package app.smh.ui.click;

/**
 * Guards against fast repeated taps: a tap is allowed when the previous allowed one lies at least
 * {@link #MIN_INTERVAL} ms back.
 */
public class ClickGuard {
    private static final long MIN_INTERVAL = 1000;
    private static long lastClickTime;

    public static synchronized boolean isClickAllowed() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime >= MIN_INTERVAL) {
            lastClickTime = now;
            return true;
        }
        return false;
    }
}
