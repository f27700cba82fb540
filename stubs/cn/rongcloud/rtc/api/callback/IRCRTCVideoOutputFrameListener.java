/* Stand-in for the RTC SDK, which can't be had here. */
package cn.rongcloud.rtc.api.callback;

import cn.rongcloud.rtc.base.RCRTCVideoFrame;

public interface IRCRTCVideoOutputFrameListener {
    /** Returns the frame that is sent in place of the captured one. */
    RCRTCVideoFrame processVideoFrame(RCRTCVideoFrame videoFrame);
}
