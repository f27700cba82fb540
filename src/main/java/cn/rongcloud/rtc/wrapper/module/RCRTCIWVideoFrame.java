/*
 * An immutable holder of one video frame: its data bytes, width, height and rotation. The data
 * array is kept by reference. Writable video listeners return a new one to replace the frame that
 * is sent.
 */
package cn.rongcloud.rtc.wrapper.module;

public class RCRTCIWVideoFrame {
    private final byte[] data;
    private final int width;
    private final int height;
    private final int rotation;

    public RCRTCIWVideoFrame(byte[] data, int width, int height, int rotation) {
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
