/* Stand-in for the RTC SDK, which can't be had here. */
package cn.rongcloud.rtc.api;

public class RCRTCConfig {
    private final boolean enableMicrophone;
    private final boolean enableTinyStream;

    public RCRTCConfig(boolean enableMicrophone, boolean enableTinyStream) {
        this.enableMicrophone = enableMicrophone;
        this.enableTinyStream = enableTinyStream;
    }

    public boolean isEnableMicrophone() {
        return enableMicrophone;
    }

    public boolean isEnableTinyStream() {
        return enableTinyStream;
    }
}
