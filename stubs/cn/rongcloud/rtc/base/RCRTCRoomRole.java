/* Stand-in for the RTC SDK, which cannot be had here: state only, no media, no network. */
package cn.rongcloud.rtc.base;

public enum RCRTCRoomRole {
    MEETING_MEMBER, LIVE_BROADCASTER, LIVE_AUDIENCE
}
