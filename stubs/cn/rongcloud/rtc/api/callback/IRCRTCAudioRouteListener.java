/* Stand-in for the RTC SDK, which can't be had here. */
package cn.rongcloud.rtc.api.callback;

import cn.rongcloud.rtc.audioroute.RCAudioRouteType;

public interface IRCRTCAudioRouteListener {
    void onRouteChanged(RCAudioRouteType type);

    void onRouteSwitchFailed(RCAudioRouteType fromType, RCAudioRouteType toType);
}
