/* Stand-in for the RTC SDK, which cannot be had here: state only, no media, no network. */
package cn.rongcloud.rtc.api.callback;

public interface IRCRTCAudioMixingStateListener {
    void onMixStart();

    void onMixPaused();

    void onMixStopped();

    void onMixEnd();
}
