/* Stand-in for the RTC SDK, which can't be had here. */
package cn.rongcloud.rtc.api.stream;

import cn.rongcloud.rtc.api.callback.IRCRTCAudioDataListener;
import cn.rongcloud.rtc.api.callback.IRCRTCVideoInputFrameListener;
import cn.rongcloud.rtc.api.stream.view.RCRTCBaseView;
import cn.rongcloud.rtc.base.RCRTCAudioFrame;
import cn.rongcloud.rtc.base.RCRTCMediaType;
import cn.rongcloud.rtc.base.RCRTCVideoFrame;

/** A remote stream, or the room's live mix or inner CDN stream. */
public class RCRTCInputStream extends RCRTCStream {
    private RCRTCBaseView videoView;
    private IRCRTCVideoInputFrameListener videoFrameListener;
    private IRCRTCAudioDataListener audioDataListener;

    public RCRTCInputStream(String userId, String tag, RCRTCMediaType mediaType) {
        super(userId, tag, mediaType);
    }

    public void setVideoView(RCRTCBaseView view) {
        videoView = view;
    }

    public RCRTCBaseView getVideoView() {
        return videoView;
    }

    public void setVideoFrameListener(IRCRTCVideoInputFrameListener listener) {
        videoFrameListener = listener;
    }

    public void setAudioDataListener(IRCRTCAudioDataListener listener) {
        audioDataListener = listener;
    }

    /** The server's part: a decoded video frame of this stream arrives. */
    public void receiveVideoFrame(RCRTCVideoFrame frame) {
        if (videoFrameListener != null) {
            videoFrameListener.onFrame(frame);
        }
    }

    /** The server's part: a decoded audio frame of this stream arrives. */
    public void receiveAudioFrame(RCRTCAudioFrame frame) {
        if (audioDataListener != null) {
            audioDataListener.onAudioFrame(frame);
        }
    }
}
