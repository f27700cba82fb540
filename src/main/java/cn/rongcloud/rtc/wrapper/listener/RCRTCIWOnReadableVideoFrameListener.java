package cn.rongcloud.rtc.wrapper.listener;

import cn.rongcloud.rtc.wrapper.module.RCRTCIWVideoFrame;

public interface RCRTCIWOnReadableVideoFrameListener {
    /** Sees the frame; it goes on unchanged. */
    void onVideoFrame(RCRTCIWVideoFrame frame);
}
