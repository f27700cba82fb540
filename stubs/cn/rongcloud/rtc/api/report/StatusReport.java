/* Stand-in for the RTC SDK, which can't be had here. */
package cn.rongcloud.rtc.api.report;

import java.util.ArrayList;
import java.util.List;

/** One connection report; the server's part fills it and hands it to RCRTCEngine.reportStatus. */
public class StatusReport {
    public int rtt;
    public int bitRateSend;
    public int bitRateRcv;
    public final List<StatusBean> audioSends = new ArrayList<>();
    public final List<StatusBean> videoSends = new ArrayList<>();
    public final List<StatusBean> audioRcvs = new ArrayList<>();
    public final List<StatusBean> videoRcvs = new ArrayList<>();
}
