/* Stand-in for the RTC SDK, which can't be had here. */
package cn.rongcloud.rtc.api.report;

/** The figures of one stream, named by its stream id. */
public class StatusBean {
    public String id;
    public boolean tiny;
    public int bitRate;
    public int audioLevel;
    public int frameWidth;
    public int frameHeight;
    public int frameRate;
    public double packetLostRate;
}
