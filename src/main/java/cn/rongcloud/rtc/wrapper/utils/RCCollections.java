package cn.rongcloud.rtc.wrapper.utils;

import java.util.List;

public class RCCollections {
    /** For logs: the list's items, or "null". */
    public static String toString(List<?> list) {
        return String.valueOf(list);
    }
}
