/* Stand-in for the RTC SDK, which cannot be had here: state only, no media, no network. */
package cn.rongcloud.rtc.api.callback;

import cn.rongcloud.rtc.base.RCRTCAudioFrame;

public interface IRCRTCAudioDataListener {
    /** Returns the bytes that go on in place of the frame's. */
    byte[] onAudioFrame(RCRTCAudioFrame audioFrame);
}
