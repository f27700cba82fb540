/* Stand-in for the RTC SDK, which can't be had here. */
package cn.rongcloud.rtc.api;

import android.content.Context;

import cn.rongcloud.rtc.api.callback.IRCRTCAudioRouteListener;
import cn.rongcloud.rtc.audioroute.RCAudioRouteType;

public class RCRTCAudioRouteManager {
    private static final RCRTCAudioRouteManager INSTANCE = new RCRTCAudioRouteManager();
    private boolean initialized;
    private RCAudioRouteType route = RCAudioRouteType.SPEAKER_PHONE;
    private IRCRTCAudioRouteListener listener;

    public static RCRTCAudioRouteManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        initialized = true;
    }

    public void unInit() {
        initialized = false;
    }

    public void setOnAudioRouteChangedListener(IRCRTCAudioRouteListener listener) {
        this.listener = listener;
    }

    /** Goes back to the speaker, the route with no device plugged in. */
    public void resetAudioRouteState() {
        routeTo(RCAudioRouteType.SPEAKER_PHONE);
    }

    /** The device's part: a headset or Bluetooth device came or went, so audio takes this route. */
    public void routeTo(RCAudioRouteType type) {
        if (!initialized || type == route) {
            return;
        }
        route = type;
        if (listener != null) {
            listener.onRouteChanged(type);
        }
    }
}
