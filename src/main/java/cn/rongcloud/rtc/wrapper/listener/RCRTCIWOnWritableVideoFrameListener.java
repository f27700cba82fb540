package cn.rongcloud.rtc.wrapper.listener;

import cn.rongcloud.rtc.wrapper.module.RCRTCIWVideoFrame;

public interface RCRTCIWOnWritableVideoFrameListener {
    /** Returns the frame that is sent in place of this one. */
    RCRTCIWVideoFrame onVideoFrame(RCRTCIWVideoFrame frame);
}
