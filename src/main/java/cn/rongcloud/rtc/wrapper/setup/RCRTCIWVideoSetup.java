/*
 * An immutable flag saying whether the tiny stream is enabled, carried inside RCRTCIWEngineSetup.
 */
package cn.rongcloud.rtc.wrapper.setup;

public class RCRTCIWVideoSetup {
    private final boolean enableTinyStream;

    public RCRTCIWVideoSetup(boolean enableTinyStream) {
        this.enableTinyStream = enableTinyStream;
    }

    public boolean isEnableTinyStream() {
        return enableTinyStream;
    }
}
