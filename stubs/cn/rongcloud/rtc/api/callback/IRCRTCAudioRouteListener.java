/* Stand-in for the RTC SDK, which cannot be had here: state only, no media, no network. */
package cn.rongcloud.rtc.api.callback;

import cn.rongcloud.rtc.audioroute.RCAudioRouteType;

public interface IRCRTCAudioRouteListener {
    void onRouteChanged(RCAudioRouteType type);

    void onRouteSwitchFailed(RCAudioRouteType fromType, RCAudioRouteType toType);
}
