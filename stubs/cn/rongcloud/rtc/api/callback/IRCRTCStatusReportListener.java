/* Stand-in for the RTC SDK, which cannot be had here: state only, no media, no network. */
package cn.rongcloud.rtc.api.callback;

import cn.rongcloud.rtc.api.report.StatusReport;

public interface IRCRTCStatusReportListener {
    void onConnectionStats(StatusReport report);
}
