/*
 * An immutable placement record for a custom mix layout. It holds a user id, a tag, and a
 * rectangle given by x, y, width and height. Nothing is checked on construction.
 */
package cn.rongcloud.rtc.wrapper.module;

/**
 * 合流自定义布局: where one user's video, or custom stream by tag, lies in the mix
 */
public class RCRTCIWCustomLayout {
    /**
     * The test passes a null tag when it places u2's regular video, and the user id reaches the
     * room's mix config unchanged.
     */
    private final String userId;
    private final String tag;
    private final int x;
    private final int y;
    private final int width;
    private final int height;

    public RCRTCIWCustomLayout(String userId, String tag, int x, int y, int width, int height) {
        this.userId = userId;
        this.tag = tag;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public String getUserId() {
        return userId;
    }

    public String getTag() {
        return tag;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
