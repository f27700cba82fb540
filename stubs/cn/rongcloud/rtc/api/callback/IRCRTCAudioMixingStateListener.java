/* Stand-in for the RTC SDK, which can't be had here. */
package cn.rongcloud.rtc.api.callback;

public interface IRCRTCAudioMixingStateListener {
    void onMixStart();

    void onMixPaused();

    void onMixStopped();

    void onMixEnd();
}
