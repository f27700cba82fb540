/* Stand-in for the RTC SDK, which can't be had here. */
package cn.rongcloud.rtc.api.stream.view;

import android.content.Context;
import android.widget.FrameLayout;

/** The view a stream renders into. */
public class RCRTCBaseView extends FrameLayout {
    public RCRTCBaseView(Context context) {
        super(context);
    }
}
