/* Stand-in for the RTC SDK, which can't be had here. */
package cn.rongcloud.rtc.base;

public enum RCRTCMediaType {
    AUDIO, VIDEO
}
