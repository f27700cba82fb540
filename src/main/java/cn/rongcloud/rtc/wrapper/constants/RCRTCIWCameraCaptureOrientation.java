package cn.rongcloud.rtc.wrapper.constants;

/**
 * 采集方向. The landscape sides trade their rotation on a front camera, whose image is mirrored.
 */
public enum RCRTCIWCameraCaptureOrientation {
    PORTRAIT(0), LANDSCAPE_RIGHT(90), PORTRAIT_UPSIDE_DOWN(180), LANDSCAPE_LEFT(270);

    private final int degrees;

    RCRTCIWCameraCaptureOrientation(int degrees) {
        this.degrees = degrees;
    }

    public int getOrientation(boolean isFrontCamera) {
        return isFrontCamera ? (360 - degrees) % 360 : degrees;
    }
}
