/* Stand-in for the RTC SDK, which can't be had here. */
package cn.rongcloud.rtc.api.stream;

import cn.rongcloud.rtc.api.callback.IRCRTCVideoOutputFrameListener;
import cn.rongcloud.rtc.api.stream.view.RCRTCBaseView;
import cn.rongcloud.rtc.base.RCRTCMediaType;
import cn.rongcloud.rtc.base.RCRTCVideoFrame;

public abstract class RCRTCVideoOutputStream extends RCRTCOutputStream {
    private RCRTCVideoStreamConfig videoConfig;
    private RCRTCBaseView videoView;
    private IRCRTCVideoOutputFrameListener frameListener;

    protected RCRTCVideoOutputStream(String tag, RCRTCVideoStreamConfig videoConfig) {
        super(tag, RCRTCMediaType.VIDEO);
        this.videoConfig = videoConfig;
    }

    public void setVideoConfig(RCRTCVideoStreamConfig config) {
        videoConfig = config;
    }

    public RCRTCVideoStreamConfig getVideoConfig() {
        return videoConfig;
    }

    public void setVideoView(RCRTCBaseView view) {
        // The view is only stored and nothing is drawn into it, unlike the SDK, which renders the
        // stream's frames there.
        videoView = view;
    }

    public RCRTCBaseView getVideoView() {
        return videoView;
    }

    public void setVideoFrameListener(IRCRTCVideoOutputFrameListener listener) {
        frameListener = listener;
    }

    /** The device's part: a frame was captured or decoded; returns the frame that is sent. */
    public RCRTCVideoFrame sendFrame(RCRTCVideoFrame frame) {
        return frameListener != null ? frameListener.processVideoFrame(frame) : frame;
    }
}
