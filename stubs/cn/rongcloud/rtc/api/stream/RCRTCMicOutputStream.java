/* Stand-in for the RTC SDK, which can't be had here. */
package cn.rongcloud.rtc.api.stream;

import cn.rongcloud.rtc.api.callback.IRCRTCAudioDataListener;
import cn.rongcloud.rtc.base.RCRTCAudioFrame;
import cn.rongcloud.rtc.base.RCRTCMediaType;
import cn.rongcloud.rtc.base.RCRTCParamsType;

public class RCRTCMicOutputStream extends RCRTCOutputStream {
    private RCRTCParamsType.AudioQuality quality = RCRTCParamsType.AudioQuality.SPEECH;
    private RCRTCParamsType.AudioScenario scenario = RCRTCParamsType.AudioScenario.DEFAULT;
    private int recordingVolume = 100;
    private boolean microphoneDisable;
    private IRCRTCAudioDataListener recordListener;
    private IRCRTCAudioDataListener mixedListener;

    public RCRTCMicOutputStream(boolean microphoneDisable) {
        super(DEFAULT_TAG, RCRTCMediaType.AUDIO);
        this.microphoneDisable = microphoneDisable;
    }

    public void setAudioQuality(RCRTCParamsType.AudioQuality quality, RCRTCParamsType.AudioScenario scenario) {
        this.quality = quality;
        this.scenario = scenario;
    }

    public RCRTCParamsType.AudioQuality getAudioQuality() {
        return quality;
    }

    public void adjustRecordingVolume(int volume) {
        recordingVolume = volume;
    }

    public int getRecordingVolume() {
        return recordingVolume;
    }

    public void setMicrophoneDisable(boolean disable) {
        microphoneDisable = disable;
    }

    public boolean isMicrophoneDisable() {
        return microphoneDisable;
    }

    public void setRecordAudioDataListener(IRCRTCAudioDataListener listener) {
        recordListener = listener;
    }

    public void setMixedAudioDataListener(IRCRTCAudioDataListener listener) {
        mixedListener = listener;
    }

    /**
     * The device's part: the microphone captured a frame. The record listener may replace its
     * bytes, the mixed listener then sees what is mixed; returns the bytes that are sent, or null
     * while the microphone is disabled.
     */
    public byte[] captureAudioFrame(RCRTCAudioFrame frame) {
        if (microphoneDisable) {
            return null;
        }
        if (recordListener != null) {
            frame = new RCRTCAudioFrame(recordListener.onAudioFrame(frame), frame.getChannels(), frame.getSampleRate());
        }
        return mixedListener != null ? mixedListener.onAudioFrame(frame) : frame.getBytes();
    }
}
