/*
 * Video render view that only takes a Context and adds nothing to RCRTCBaseView.
 */
package cn.rongcloud.rtc.wrapper;

import android.content.Context;

import cn.rongcloud.rtc.api.stream.view.RCRTCBaseView;

/**
 * 视频渲染view
 */
public class RCRTCIWView extends RCRTCBaseView {
    public RCRTCIWView(Context context) {
        super(context);
    }
}
