/*
 * Video sizes in pixels, width first. toVideoStreamConfig passes width and height on, so
 * RESOLUTION_1280_720 gives 1280 by 720, and RESOLUTION_640_480 is the config default.
 */
package cn.rongcloud.rtc.wrapper.constants;

public enum RCRTCIWVideoResolution {
    RESOLUTION_176_144(176, 144),
    RESOLUTION_320_240(320, 240),
    RESOLUTION_640_480(640, 480),
    RESOLUTION_1280_720(1280, 720),
    RESOLUTION_1920_1080(1920, 1080);

    private final int width;
    private final int height;

    RCRTCIWVideoResolution(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
