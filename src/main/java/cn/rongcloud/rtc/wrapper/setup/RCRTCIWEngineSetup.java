/*
 * Bundles the options given to RCRTCIWEngine.create: a media server URL and the audio and video
 * setups. They are stored exactly as passed, with no checks. The test passes a URL and two nulls,
 * then reads the URL back from the SDK.
 */
package cn.rongcloud.rtc.wrapper.setup;

/**
 * 引擎初始化配置; every part may be null
 */
public class RCRTCIWEngineSetup {
    private final String mediaUrl;
    private final RCRTCIWAudioSetup audioSetup;
    private final RCRTCIWVideoSetup videoSetup;

    public RCRTCIWEngineSetup(String mediaUrl, RCRTCIWAudioSetup audioSetup, RCRTCIWVideoSetup videoSetup) {
        this.mediaUrl = mediaUrl;
        this.audioSetup = audioSetup;
        this.videoSetup = videoSetup;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public RCRTCIWAudioSetup getAudioSetup() {
        return audioSetup;
    }

    public RCRTCIWVideoSetup getVideoSetup() {
        return videoSetup;
    }
}
