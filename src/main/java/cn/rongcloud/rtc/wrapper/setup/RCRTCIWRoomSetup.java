/*
 * An immutable holder of the role passed to joinRoom, such as meeting member, live broadcaster or
 * live audience.
 */
package cn.rongcloud.rtc.wrapper.setup;

import cn.rongcloud.rtc.wrapper.constants.RCRTCIWRole;

public class RCRTCIWRoomSetup {
    private final RCRTCIWRole role;

    public RCRTCIWRoomSetup(RCRTCIWRole role) {
        this.role = role;
    }

    public RCRTCIWRole getRole() {
        return role;
    }
}
