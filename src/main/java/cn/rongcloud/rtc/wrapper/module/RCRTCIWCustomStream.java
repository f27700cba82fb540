/*
 * Pairs a locally created output stream with its stream type. The only constructor takes a file
 * video stream, so every instance built here has type FILE.
 */
package cn.rongcloud.rtc.wrapper.module;

import cn.rongcloud.rtc.api.stream.RCRTCFileVideoOutputStream;
import cn.rongcloud.rtc.api.stream.RCRTCOutputStream;
import cn.rongcloud.rtc.wrapper.constants.RCRTCIWStreamType;

/**
 * 本地创建的自定义流
 */
public class RCRTCIWCustomStream {
    private final RCRTCIWStreamType type;
    /**
     * Declared as the general output stream type, so callers must cast it to reach file-stream
     * methods.
     */
    private final RCRTCOutputStream stream;

    public RCRTCIWCustomStream(RCRTCFileVideoOutputStream stream) {
        this.type = RCRTCIWStreamType.FILE;
        this.stream = stream;
    }

    public RCRTCIWStreamType getType() {
        return type;
    }

    public RCRTCOutputStream getStream() {
        return stream;
    }
}
