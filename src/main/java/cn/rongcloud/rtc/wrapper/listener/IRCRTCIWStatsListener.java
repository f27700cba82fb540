/*
 * Five callbacks report network, local audio and video, and remote audio and video statistics.
 * Each has an empty default body, so an implementer overrides only what it needs; the test's stats
 * listener overrides two.
 */
package cn.rongcloud.rtc.wrapper.listener;

/**
 * 统计回调; bitrates in kbps, packet loss as a share from 0 to 1
 */
public interface IRCRTCIWStatsListener {
    default void onNetworkStats(int rtt, int sendBitrate, int receiveBitrate) {
    }

    default void onLocalAudioStats(int bitrate, int volume, double packetLostRate) {
    }

    default void onLocalVideoStats(boolean tiny, int bitrate, int width, int height, int fps, double packetLostRate) {
    }

    default void onRemoteAudioStats(String userId, int bitrate, int volume, double packetLostRate) {
    }

    default void onRemoteVideoStats(String userId, int bitrate, int width, int height, int fps, double packetLostRate) {
    }
}
