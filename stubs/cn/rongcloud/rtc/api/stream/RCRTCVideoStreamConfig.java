/* Stand-in for the RTC SDK, which can't be had here. */
package cn.rongcloud.rtc.api.stream;

public class RCRTCVideoStreamConfig {
    private final int width;
    private final int height;
    private final int fps;
    private final int minBitrate;
    private final int maxBitrate;

    public RCRTCVideoStreamConfig(int width, int height, int fps, int minBitrate, int maxBitrate) {
        this.width = width;
        this.height = height;
        this.fps = fps;
        this.minBitrate = minBitrate;
        this.maxBitrate = maxBitrate;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getFps() {
        return fps;
    }

    public int getMinBitrate() {
        return minBitrate;
    }

    public int getMaxBitrate() {
        return maxBitrate;
    }
}
