/*
 * Builder-style holder for local audio settings: create() gives SPEECH quality, NORMAL scenario
 * and a recording volume of 100. Each setter stores its value as given and returns the same
 * object, so calls chain, as in create().setQuality(MUSIC).setRecordingVolume(80).
 */
package cn.rongcloud.rtc.wrapper.config;

import cn.rongcloud.rtc.wrapper.constants.RCRTCIWAudioQuality;
import cn.rongcloud.rtc.wrapper.constants.RCRTCIWAudioScenario;

/**
 * 本地音频配置
 */
public class RCRTCIWAudioConfig {
    private RCRTCIWAudioQuality quality = RCRTCIWAudioQuality.SPEECH;
    private RCRTCIWAudioScenario scenario = RCRTCIWAudioScenario.NORMAL;
    private int recordingVolume = 100;

    public static RCRTCIWAudioConfig create() {
        return new RCRTCIWAudioConfig();
    }

    public RCRTCIWAudioQuality getQuality() {
        return quality;
    }

    public RCRTCIWAudioConfig setQuality(RCRTCIWAudioQuality quality) {
        this.quality = quality;
        return this;
    }

    public RCRTCIWAudioScenario getScenario() {
        return scenario;
    }

    public RCRTCIWAudioConfig setScenario(RCRTCIWAudioScenario scenario) {
        this.scenario = scenario;
        return this;
    }

    public int getRecordingVolume() {
        return recordingVolume;
    }

    public RCRTCIWAudioConfig setRecordingVolume(int recordingVolume) {
        this.recordingVolume = recordingVolume;
        return this;
    }
}
