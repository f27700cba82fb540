/*
 * Builder-style holder for a video stream's settings, which RCRTCIWrapper.toVideoStreamConfig
 * turns into the SDK's stream config. create() starts at 640 by 480, 15 fps, 200 to 900 kbps and
 * no mirroring; setters store values as given and return this for chaining.
 */
package cn.rongcloud.rtc.wrapper.config;

import cn.rongcloud.rtc.wrapper.constants.RCRTCIWVideoFps;
import cn.rongcloud.rtc.wrapper.constants.RCRTCIWVideoResolution;

/**
 * 视频配置, 码率单位 kbps
 */
public class RCRTCIWVideoConfig {
    private RCRTCIWVideoResolution resolution = RCRTCIWVideoResolution.RESOLUTION_640_480;
    private RCRTCIWVideoFps fps = RCRTCIWVideoFps.FPS_15;
    private int minBitrate = 200;
    private int maxBitrate = 900;
    private boolean mirror;

    public static RCRTCIWVideoConfig create() {
        return new RCRTCIWVideoConfig();
    }

    public RCRTCIWVideoResolution getResolution() {
        return resolution;
    }

    public RCRTCIWVideoConfig setResolution(RCRTCIWVideoResolution resolution) {
        this.resolution = resolution;
        return this;
    }

    public RCRTCIWVideoFps getFps() {
        return fps;
    }

    public RCRTCIWVideoConfig setFps(RCRTCIWVideoFps fps) {
        this.fps = fps;
        return this;
    }

    public int getMinBitrate() {
        return minBitrate;
    }

    public int getMaxBitrate() {
        return maxBitrate;
    }

    /**
     * Both bounds are set in one call and stored as given; for example, setBitrate(300, 1200)
     * gives 300 and 1200 to toVideoStreamConfig.
     */
    public RCRTCIWVideoConfig setBitrate(int minBitrate, int maxBitrate) {
        this.minBitrate = minBitrate;
        this.maxBitrate = maxBitrate;
        return this;
    }

    public boolean isMirror() {
        return mirror;
    }

    public RCRTCIWVideoConfig setMirror(boolean mirror) {
        this.mirror = mirror;
        return this;
    }
}
