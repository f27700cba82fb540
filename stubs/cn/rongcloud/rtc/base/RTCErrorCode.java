/* Stand-in for the RTC SDK, which can't be had here. */
package cn.rongcloud.rtc.base;

public enum RTCErrorCode {
    PARAMETER_ERROR(50001, "parameter error"),
    ENGINE_NOT_INIT(50002, "engine not initialized"),
    NOT_IN_ROOM(50003, "not in a room"),
    ALREADY_IN_ROOM(50004, "already in a room"),
    ROLE_ERROR(50005, "not allowed in this role"),
    STREAM_NOT_EXIST(50006, "stream does not exist"),
    FILE_NOT_FOUND(50007, "file not found"),
    CAMERA_ERROR(50008, "camera not available"),
    REQUEST_NOT_EXIST(50009, "no such join request");

    private final int value;
    private final String reason;

    RTCErrorCode(int value, String reason) {
        this.value = value;
        this.reason = reason;
    }

    public int getValue() {
        return value;
    }

    public String getReason() {
        return reason;
    }
}
