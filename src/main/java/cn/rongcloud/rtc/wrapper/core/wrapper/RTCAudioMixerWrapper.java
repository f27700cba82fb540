/*
 * Carries the app's background-music calls to the SDK audio mixer, fetched from the engine on
 * every call. Each method logs and checks its arguments; withAudioMixer then returns
 * RTC_ENGINE_NOT_INIT without a mixer, or runs the call. result turns the mixer's false into
 * AUDIO_MIXING_NOT_START. The constructor forwards the mixer's state changes to the app's
 * listener, fetched at event time, and release stops the mixer and clears that listener.
 */
package cn.rongcloud.rtc.wrapper.core.wrapper;

import cn.rongcloud.rtc.api.RCRTCAudioMixer;
import cn.rongcloud.rtc.api.RCRTCEngine;
import cn.rongcloud.rtc.api.callback.IRCRTCAudioMixingStateListener;
import cn.rongcloud.rtc.utils.FinLog;
import cn.rongcloud.rtc.wrapper.constants.RCRTCIWAudioMixingMode;
import cn.rongcloud.rtc.wrapper.constants.RCRTCIWErrorCode;
import cn.rongcloud.rtc.wrapper.core.IRTCEngineForInternal;

import java.net.URI;

/**
 * 背景音乐包装类. The mixer's state changes reach the listener as onAudioMixingStarted, Paused,
 * Stopped and Finished.
 */
public class RTCAudioMixerWrapper {

    private static final String TAG = "RTCAudioMixerWrapper";

    private final IRTCEngineForInternal engine;

    public RTCAudioMixerWrapper(IRTCEngineForInternal engine) {
        this.engine = engine;
        // The state listener is set only here, so with no mixer at construction no state changes
        // reach the app while this object lives.
        RCRTCAudioMixer mixer = getMixer("RTCAudioMixerWrapper");
        if (mixer != null) {
            mixer.setAudioMixingStateListener(new IRCRTCAudioMixingStateListener() {
                @Override
                public void onMixStart() {
                    engine.getListener().onAudioMixingStarted();
                }

                @Override
                public void onMixPaused() {
                    engine.getListener().onAudioMixingPaused();
                }

                @Override
                public void onMixStopped() {
                    engine.getListener().onAudioMixingStopped();
                }

                @Override
                public void onMixEnd() {
                    engine.getListener().onAudioMixingFinished();
                }
            });
        }
    }

    /**
     * method only labels the log; a null engine counts as a missing mixer.
     */
    private RCRTCAudioMixer getMixer(String method) {
        RCRTCEngine rtcEngine = engine.getEngine();
        RCRTCAudioMixer mixer = rtcEngine != null ? rtcEngine.getAudioMixer() : null;
        if (mixer == null) {
            FinLog.e(TAG, "[" + method + "] --> RCRTCAudioMixer is Null");
        }
        return mixer;
    }

    private interface AudioMixerCall {
        int run(RCRTCAudioMixer mixer);
    }

    /**
     * Runs the call on the SDK's audio mixer, or returns RTC_ENGINE_NOT_INIT where there is none.
     */
    private int withAudioMixer(String method, AudioMixerCall call) {
        RCRTCAudioMixer mixer = getMixer(method);
        return mixer == null ? RCRTCIWErrorCode.RTC_ENGINE_NOT_INIT.getCode() : call.run(mixer);
    }

    /**
     * true gives SUCCESS (0), false gives AUDIO_MIXING_NOT_START (-10).
     */
    private static int result(boolean mixing) {
        return mixing ? RCRTCIWErrorCode.SUCCESS.getCode() : RCRTCIWErrorCode.AUDIO_MIXING_NOT_START.getCode();
    }

    public int startAudioMixing(URI uri, RCRTCIWAudioMixingMode mode, boolean playback, int loop) {
        FinLog.d(TAG, "[startAudioMixing] --> uri=" + uri + " , mode=" + mode + " , playback=" + playback + " , loop=" + loop);
        // A null URI or mode is refused before the mixer is looked up.
        if (uri == null || mode == null) {
            return RCRTCIWErrorCode.PARAM_ERROR.getCode();
        }
        // The mixer gets uri.getPath() and the mode mapped by name (NONE, MIX or REPLACE) to
        // RCRTCAudioMixer.Mode.
        return withAudioMixer("startAudioMixing", mixer -> {
            // 文件不存在或无法读取时返回 PARAM_ERROR
            boolean started = mixer.startMix(uri.getPath(), RCRTCAudioMixer.Mode.valueOf(mode.name()), playback, loop);
            return started ? RCRTCIWErrorCode.SUCCESS.getCode() : RCRTCIWErrorCode.PARAM_ERROR.getCode();
        });
    }

    public int stopAudioMixing() {
        FinLog.d(TAG, "[stopAudioMixing]");
        // The mixer's boolean answer decides the code; pause and resume below work the same way.
        return withAudioMixer("stopAudioMixing", mixer -> result(mixer.stop()));
    }

    public int pauseAudioMixing() {
        FinLog.d(TAG, "[pauseAudioMixing]");
        return withAudioMixer("pauseAudioMixing", mixer -> result(mixer.pause()));
    }

    public int resumeAudioMixing() {
        FinLog.d(TAG, "[resumeAudioMixing]");
        return withAudioMixer("resumeAudioMixing", mixer -> result(mixer.resume()));
    }

    public int adjustAudioMixingVolume(int volume) {
        FinLog.d(TAG, "[adjustAudioMixingVolume] --> volume=" + volume);
        return withAudioMixer("adjustAudioMixingVolume", mixer -> {
            // 同时调整本地播放和发布的音量
            mixer.setPlaybackVolume(volume);
            mixer.setPublishVolume(volume);
            return RCRTCIWErrorCode.SUCCESS.getCode();
        });
    }

    public int adjustAudioMixingPlaybackVolume(int volume) {
        FinLog.d(TAG, "[adjustAudioMixingPlaybackVolume] --> volume=" + volume);
        return withAudioMixer("adjustAudioMixingPlaybackVolume", mixer -> {
            // Only local playback changes; the published volume stays.
            mixer.setPlaybackVolume(volume);
            return RCRTCIWErrorCode.SUCCESS.getCode();
        });
    }

    public int adjustAudioMixingPublishVolume(int volume) {
        FinLog.d(TAG, "[adjustAudioMixingPublishVolume] --> volume=" + volume);
        return withAudioMixer("adjustAudioMixingPublishVolume", mixer -> {
            // Only the published volume changes; local playback stays.
            mixer.setPublishVolume(volume);
            return RCRTCIWErrorCode.SUCCESS.getCode();
        });
    }

    public int getAudioMixingPlaybackVolume() {
        FinLog.d(TAG, "[getAudioMixingPlaybackVolume]");
        // Without a mixer this getter returns -3, which shares the int with the volume; the
        // publish-volume getter works the same way.
        return withAudioMixer("getAudioMixingPlaybackVolume", mixer -> mixer.getPlaybackVolume());
    }

    public int getAudioMixingPublishVolume() {
        FinLog.d(TAG, "[getAudioMixingPublishVolume]");
        return withAudioMixer("getAudioMixingPublishVolume", mixer -> mixer.getPublishVolume());
    }

    /**
     * position is a share of the duration, from 0 to 1.
     */
    public int setAudioMixingPosition(double position) {
        FinLog.d(TAG, "[setAudioMixingPosition] --> position=" + position);
        // Both ends are allowed: 0 and 1 pass, while 1.2 or -0.1 gives PARAM_ERROR without
        // touching the mixer.
        if (position < 0 || position > 1) {
            return RCRTCIWErrorCode.PARAM_ERROR.getCode();
        }
        // A refused seek maps to AUDIO_MIXING_NOT_START.
        return withAudioMixer("setAudioMixingPosition", mixer -> result(mixer.seekTo(position)));
    }

    public double getAudioMixingPosition() {
        FinLog.d(TAG, "[getAudioMixingPosition]");
        RCRTCAudioMixer mixer = getMixer("getAudioMixingPosition");
        if (mixer == null) {
            // The error code comes back as a double, -3.0, below the 0 to 1 range that
            // setAudioMixingPosition accepts.
            return RCRTCIWErrorCode.RTC_ENGINE_NOT_INIT.getCode();
        }
        return mixer.getCurrentPosition();
    }

    /**
     * In milliseconds; 0 while nothing is mixed.
     */
    public int getAudioMixingDuration() {
        FinLog.d(TAG, "[getAudioMixingDuration]");
        // Without a mixer this returns -3; otherwise it returns the mixer's duration.
        return withAudioMixer("getAudioMixingDuration", mixer -> mixer.getDurationMillis());
    }

    public void release() {
        RCRTCAudioMixer mixer = getMixer("release");
        if (mixer != null) {
            // The mixer is stopped before its state listener is cleared.
            mixer.stop();
            mixer.setAudioMixingStateListener(null);
        }
    }
}
