package cn.rongcloud.rtc.wrapper.listener;

import cn.rongcloud.rtc.wrapper.module.RCRTCIWAudioFrame;

public interface RCRTCIWOnReadableAudioFrameListener {
    /** Sees the frame; it goes on unchanged. */
    void onAudioFrame(RCRTCIWAudioFrame frame);
}
