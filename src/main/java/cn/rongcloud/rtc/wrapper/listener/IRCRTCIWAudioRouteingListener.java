/*
 * Reports audio routing results: the device routed to, or both devices of a failed switch.
 */
package cn.rongcloud.rtc.wrapper.listener;

import cn.rongcloud.rtc.wrapper.constants.RCRTCIWAudioDeviceType;

public interface IRCRTCIWAudioRouteingListener {
    void onAudioDeviceRouted(RCRTCIWAudioDeviceType type);

    void onAudioDeviceRouteFailed(RCRTCIWAudioDeviceType fromType, RCRTCIWAudioDeviceType toType);
}
