/* Stand-in for the RTC SDK, which can't be had here. */
package cn.rongcloud.rtc.api.stream;

import android.hardware.Camera;

import cn.rongcloud.rtc.api.callback.IRCRTCResultDataCallback;
import cn.rongcloud.rtc.base.RTCErrorCode;
import cn.rongcloud.rtc.core.CameraVideoCapturer;

/** The default camera stream; the cameras are those android.hardware.Camera reports. */
public class RCRTCCameraOutputStream extends RCRTCVideoOutputStream {
    private RCRTCVideoStreamConfig tinyVideoConfig;
    private boolean encoderMirror;
    private int cameraId = -1;
    private float[] focusPosition;
    private float[] exposurePosition;
    private int frameOrientation;

    public RCRTCCameraOutputStream(RCRTCVideoStreamConfig videoConfig, RCRTCVideoStreamConfig tinyVideoConfig) {
        super(DEFAULT_TAG, videoConfig);
        this.tinyVideoConfig = tinyVideoConfig;
    }

    public void setTinyVideoConfig(RCRTCVideoStreamConfig config) {
        tinyVideoConfig = config;
    }

    public void setEncoderMirror(boolean mirror) {
        encoderMirror = mirror;
    }

    public boolean isEncoderMirror() {
        return encoderMirror;
    }

    /** Opens the front camera, or the first one where none faces front. */
    public void startCamera(IRCRTCResultDataCallback<Boolean> callback) {
        int id = Camera.getNumberOfCameras() - 1;
        while (id > 0 && !isFront(id)) {
            id--;
        }
        startCamera(id, false, callback);
    }

    /** previewMirror only concerns the rendering of a real preview, which there is none of here. */
    public void startCamera(int cameraId, boolean previewMirror, IRCRTCResultDataCallback<Boolean> callback) {
        if (cameraId < 0 || cameraId >= Camera.getNumberOfCameras()) {
            callback.onFailed(RTCErrorCode.CAMERA_ERROR);
            return;
        }
        // This only stores the id and calls back at once; it opens no camera and captures no
        // frames, unlike the SDK, where startCamera starts real camera capture.
        this.cameraId = cameraId;
        callback.onSuccess(isFront(cameraId));
    }

    public void stopCamera() {
        cameraId = -1;
    }

    public boolean isCameraStarted() {
        return cameraId != -1;
    }

    /** Switches to the next camera. */
    public void switchCamera(CameraVideoCapturer.CameraSwitchHandler handler) {
        if (Camera.getNumberOfCameras() < 2) {
            handler.onCameraSwitchError("no other camera");
            return;
        }
        switchCamera((cameraId + 1) % Camera.getNumberOfCameras(), false, handler);
    }

    public void switchCamera(int cameraId, boolean previewMirror, CameraVideoCapturer.CameraSwitchHandler handler) {
        if (!isCameraStarted()) {
            handler.onCameraSwitchError("camera not started");
        } else if (cameraId < 0 || cameraId >= Camera.getNumberOfCameras()) {
            handler.onCameraSwitchError("no camera " + cameraId);
        } else {
            // Switching only changes the stored id; no camera is reopened here, unlike the SDK.
            this.cameraId = cameraId;
            handler.onCameraSwitchDone(isFront(cameraId));
        }
    }

    public boolean isFrontCamera() {
        return isCameraStarted() && isFront(cameraId);
    }

    private static boolean isFront(int id) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(id, info);
        return info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    /** An open camera supports focus and exposure points. */
    public boolean isCameraFocusSupported() {
        return isCameraStarted();
    }

    public boolean isCameraExposurePositionSupported() {
        return isCameraStarted();
    }

    public void setCameraFocusPositionInPreview(float x, float y) {
        // The point is only stored; the camera's focus is not changed, unlike the SDK.
        focusPosition = new float[]{x, y};
    }

    public float[] getCameraFocusPosition() {
        return focusPosition;
    }

    public void setCameraExposurePositionInPreview(float x, float y) {
        exposurePosition = new float[]{x, y};
    }

    public void setFrameOrientation(int orientation) {
        frameOrientation = orientation;
    }

    public int getFrameOrientation() {
        return frameOrientation;
    }
}
