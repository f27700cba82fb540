/* Stand-in for the RTC SDK, which can't be had here. */
package cn.rongcloud.rtc.audioroute;

public enum RCAudioRouteType {
    SPEAKER_PHONE, EARPIECE, HEADSET, HEADSET_BLUETOOTH
}
