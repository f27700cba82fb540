/* Stand-in for the RTC SDK, which can't be had here. */
package cn.rongcloud.rtc.api;

import java.util.ArrayList;
import java.util.List;

/** How the server mixes a live room's streams for its audience and CDN. */
public class RCRTCMixConfig {
    public enum LayoutMode {
        CUSTOM, SUSPENSION, ADAPTIVE
    }

    public enum RenderMode {
        CROP, WHOLE
    }

    public static class VideoLayout {
        public int bitrate;
        public int width;
        public int height;
        public int fps;
    }

    public static class CustomLayout {
        public String userId;
        public String tag;
        public int x;
        public int y;
        public int width;
        public int height;
    }

    public LayoutMode layoutMode = LayoutMode.SUSPENSION;
    public RenderMode renderMode = RenderMode.CROP;
    public int backgroundColor;
    public final List<CustomLayout> customLayouts = new ArrayList<>();
    public final List<String> customAudios = new ArrayList<>();
    public int audioBitrate;
    public final VideoLayout video = new VideoLayout();
    public final VideoLayout tinyVideo = new VideoLayout();
}
