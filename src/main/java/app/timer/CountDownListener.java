/*
 * Callback contract: implementers receive tick, progress and finish notifications.
 */
package app.timer;

public interface CountDownListener {

    void onTick(long Ticks);

    void onProgress(long Timer);
    /**
     * 定时器结束。
     */
    void onFinish();

}
