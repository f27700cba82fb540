/* Stand-in for the RTC SDK, which can't be had here. */
package cn.rongcloud.rtc.api.callback;

import cn.rongcloud.rtc.base.RCRTCAudioFrame;

public interface IRCRTCAudioDataListener {
    /** Returns the bytes that go on in place of the frame's. */
    byte[] onAudioFrame(RCRTCAudioFrame audioFrame);
}
