/* Stand-in for the RTC SDK, which can't be had here. */
package cn.rongcloud.rtc.api.stream;

/** A custom stream that plays a video file. */
public class RCRTCFileVideoOutputStream extends RCRTCVideoOutputStream {
    private final String path;
    private boolean released;

    public RCRTCFileVideoOutputStream(String path, String tag, RCRTCVideoStreamConfig config) {
        super(tag, config);
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void release() {
        released = true;
    }

    public boolean isReleased() {
        return released;
    }
}
