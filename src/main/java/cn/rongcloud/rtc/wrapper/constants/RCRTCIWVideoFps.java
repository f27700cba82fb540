/*
 * Frame rates, each holding its frames per second, which conversions read through getFps().
 */
package cn.rongcloud.rtc.wrapper.constants;

public enum RCRTCIWVideoFps {
    FPS_10(10), FPS_15(15), FPS_24(24), FPS_30(30);

    private final int fps;

    RCRTCIWVideoFps(int fps) {
        this.fps = fps;
    }

    public int getFps() {
        return fps;
    }
}
