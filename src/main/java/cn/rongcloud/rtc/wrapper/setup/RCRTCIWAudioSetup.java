/*
 * An immutable flag saying whether the microphone is enabled, carried inside RCRTCIWEngineSetup.
 */
package cn.rongcloud.rtc.wrapper.setup;

public class RCRTCIWAudioSetup {
    private final boolean enableMicrophone;

    public RCRTCIWAudioSetup(boolean enableMicrophone) {
        this.enableMicrophone = enableMicrophone;
    }

    public boolean isEnableMicrophone() {
        return enableMicrophone;
    }
}
