/*
 * Room roles, mapped to the SDK's RCRTCRoomRole by constant name.
 */
package cn.rongcloud.rtc.wrapper.constants;

public enum RCRTCIWRole {
    MEETING_MEMBER, LIVE_BROADCASTER, LIVE_AUDIENCE
}
