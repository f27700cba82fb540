/*
 * An immutable holder of one audio frame: its raw bytes, channel count and sample rate, as passed
 * to the audio frame listeners. The byte array is stored by reference, not copied.
 */
package cn.rongcloud.rtc.wrapper.module;

public class RCRTCIWAudioFrame {
    private final byte[] bytes;
    private final int channels;
    private final int sampleRate;

    public RCRTCIWAudioFrame(byte[] bytes, int channels, int sampleRate) {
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
