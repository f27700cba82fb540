/* Stand-in for the RTC SDK, which can't be had here. */
package cn.rongcloud.rtc.api.callback;

import cn.rongcloud.rtc.api.report.StatusReport;

public interface IRCRTCStatusReportListener {
    void onConnectionStats(StatusReport report);
}
