/* Stand-in for the RTC SDK, which can't be had here. */
package cn.rongcloud.rtc.api.stream;

import cn.rongcloud.rtc.base.RCRTCMediaType;

/** A stream of this device, which the local user can publish. */
public abstract class RCRTCOutputStream extends RCRTCStream {
    public static final String LOCAL_USER_ID = "local";

    protected RCRTCOutputStream(String tag, RCRTCMediaType mediaType) {
        super(LOCAL_USER_ID, tag, mediaType);
    }
}
