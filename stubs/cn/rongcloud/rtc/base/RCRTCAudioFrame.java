/* Stand-in for the RTC SDK, which can't be had here. */
package cn.rongcloud.rtc.base;

public class RCRTCAudioFrame {
    private final byte[] bytes;
    private final int channels;
    private final int sampleRate;

    public RCRTCAudioFrame(byte[] bytes, int channels, int sampleRate) {
        this.bytes = bytes;
        this.channels = channels;
        this.sampleRate = sampleRate;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public int getChannels() {
        return channels;
    }

    public int getSampleRate() {
        return sampleRate;
    }
}
