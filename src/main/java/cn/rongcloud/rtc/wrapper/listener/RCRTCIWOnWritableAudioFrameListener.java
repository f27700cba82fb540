package cn.rongcloud.rtc.wrapper.listener;

import cn.rongcloud.rtc.wrapper.module.RCRTCIWAudioFrame;

public interface RCRTCIWOnWritableAudioFrameListener {
    /** Returns the bytes that go on in place of the frame's. */
    byte[] onAudioFrame(RCRTCIWAudioFrame frame);
}
