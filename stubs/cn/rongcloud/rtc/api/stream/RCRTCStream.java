/* Stand-in for the RTC SDK, which can't be had here. */
package cn.rongcloud.rtc.api.stream;

import cn.rongcloud.rtc.base.RCRTCMediaType;

public abstract class RCRTCStream {
    /** The tag of a user's camera and microphone streams; custom streams carry their own. */
    public static final String DEFAULT_TAG = "default";

    private final String userId;
    private final String tag;
    private final RCRTCMediaType mediaType;
    private boolean mute;

    protected RCRTCStream(String userId, String tag, RCRTCMediaType mediaType) {
        this.userId = userId;
        this.tag = tag;
        this.mediaType = mediaType;
    }

    public String getStreamId() {
        return userId + "_" + tag + "_" + mediaType;
    }

    public String getUserId() {
        return userId;
    }

    public String getTag() {
        return tag;
    }

    public RCRTCMediaType getMediaType() {
        return mediaType;
    }

    public void mute(boolean mute) {
        this.mute = mute;
    }

    public boolean isMute() {
        return mute;
    }
}
