/* Stand-in for the RTC SDK, which can't be had here. */
package cn.rongcloud.rtc.base;

public class RCRTCVideoFrame {
    private final byte[] data;
    private final int width;
    private final int height;
    private final int rotation;

    public RCRTCVideoFrame(byte[] data, int width, int height, int rotation) {
        this.data = data;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
    }

    public byte[] getData() {
        return data;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getRotation() {
        return rotation;
    }
}
