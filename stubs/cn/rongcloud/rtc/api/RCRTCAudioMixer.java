/* Stand-in for the RTC SDK, which can't be had here. */
package cn.rongcloud.rtc.api;

import android.media.MediaMetadataRetriever;

import cn.rongcloud.rtc.api.callback.IRCRTCAudioMixingStateListener;

import java.io.File;

/** One music file mixed into the microphone's audio. */
public class RCRTCAudioMixer {
    public enum Mode {
        NONE, MIX, REPLACE
    }

    private String filePath;
    private boolean paused;
    private int playbackVolume = 100;
    private int publishVolume = 100;
    private double position;
    private int durationMillis;
    private IRCRTCAudioMixingStateListener listener;

    public void setAudioMixingStateListener(IRCRTCAudioMixingStateListener listener) {
        this.listener = listener;
    }

    /** mode, playback and loopCount shape the real audio, which there is none of here. */
    public boolean startMix(String filePath, Mode mode, boolean playback, int loopCount) {
        if (filePath == null || !new File(filePath).isFile()) {
            return false;
        }
        stop();
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(filePath);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            durationMillis = duration == null ? 0 : Integer.parseInt(duration);
        } catch (RuntimeException e) {
            return false;
        }
        this.filePath = filePath;
        position = 0;
        if (listener != null) {
            listener.onMixStart();
        }
        return true;
    }

    public boolean isMixing() {
        return filePath != null && !paused;
    }

    public boolean pause() {
        if (!isMixing()) {
            return false;
        }
        paused = true;
        if (listener != null) {
            listener.onMixPaused();
        }
        return true;
    }

    public boolean resume() {
        if (filePath == null || !paused) {
            return false;
        }
        paused = false;
        if (listener != null) {
            listener.onMixStart();
        }
        return true;
    }

    public boolean stop() {
        if (filePath == null) {
            return false;
        }
        filePath = null;
        paused = false;
        if (listener != null) {
            listener.onMixStopped();
        }
        return true;
    }

    public void setPlaybackVolume(int volume) {
        playbackVolume = volume;
    }

    public int getPlaybackVolume() {
        return playbackVolume;
    }

    public void setPublishVolume(int volume) {
        publishVolume = volume;
    }

    public int getPublishVolume() {
        return publishVolume;
    }

    /** position is a share of the duration, from 0 to 1. */
    public boolean seekTo(double position) {
        if (filePath == null || position < 0 || position > 1) {
            return false;
        }
        this.position = position;
        return true;
    }

    /**
     * The position never advances on its own in this stub, so this returns 0 or the last seekTo
     * value; in the SDK it follows playback.
     */
    public double getCurrentPosition() {
        return position;
    }

    public int getDurationMillis() {
        return filePath == null ? 0 : durationMillis;
    }

    /** The device's part: the music reached its end. */
    public void finishMix() {
        if (isMixing()) {
            filePath = null;
            if (listener != null) {
                listener.onMixEnd();
            }
        }
    }
}
