/* Stand-in for the RTC SDK, which cannot be had here: state only, no media, no network. */
package cn.rongcloud.rtc.audioroute;

public enum RCAudioRouteType {
    SPEAKER_PHONE, EARPIECE, HEADSET, HEADSET_BLUETOOTH
}
