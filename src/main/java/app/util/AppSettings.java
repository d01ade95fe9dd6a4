/*
 * Reads and writes a fixed set of app settings through the static PrefsStore helper, with one
 * typed getter and one setter per stored key. Each setter stages its value on PrefsStore's shared
 * editor and commits at once, so it returns whether the write succeeded. Getters fall back to a
 * default for a key that was never written: true for the first-run and tip flags, false for the
 * download flag, 0 for numbers and an empty string for text.
 */
package app.util;

/**
 * 应用配置存储类
 */
public class AppSettings {
    /**
     * Committing right after the put also writes any value another caller staged on the shared
     * editor but has not yet committed.
     */
    public static boolean setMillisUntilFinished(long millisuntilfinished) {
        PrefsStore.putLong("millisuntilfinished", millisuntilfinished);
        return PrefsStore.commit();

    }

    public static boolean setSystemCurrentTimeMillis(long systemcurrenttimemillis) {
        PrefsStore.putLong("systemcurrenttimemillis", systemcurrenttimemillis);
        return PrefsStore.commit();
    }

    /**
     * Returns 0 when the key was never set, so a caller cannot tell an unset address from a stored
     * 0.
     */
    public static int getHostAddress() {
        return PrefsStore.getInt("host_address", 0);
    }

    public static String getLastDownloadDate() {
        return PrefsStore.getString("lastDownloadDate", "");
    }

    public static long getMillisUntilFinished() {
        return PrefsStore.getLong("millisuntilfinished", 0);
    }
    
    public static long getSystemCurrentTimeMillis() {
        return PrefsStore.getLong("systemcurrenttimemillis", 0);
    }    

    public static boolean isDataDownloadComplete() {
        return PrefsStore.getBoolean("data_download_iscomplete", false);
    }

    /**
     * The key is spelled "is_frist" in both getter and setter, and both must stay identical. If
     * one is renamed, the stored value becomes unreachable and the flag reads as true again.
     */
    public static boolean isFirst() {
        return PrefsStore.getBoolean("is_frist", true);
    }

    public static boolean isFirstShowFingerprintTip() {
        return PrefsStore.getBoolean("is_frist_show_fingerprint_identify_tip",
                true);
    }

    public static boolean isShowUpdateDbTip() {
        return PrefsStore.getBoolean("is_show_update_db_tip", true);
    }

    public static boolean setDataDownloadComplete(
            boolean data_download_iscomplete) {
        PrefsStore.putBoolean("data_download_iscomplete",
                data_download_iscomplete);
        return PrefsStore.commit();
    }

    public static boolean setShowUpdateDbTip(boolean is_show_update_db_tip) {
        PrefsStore.putBoolean("is_show_update_db_tip", is_show_update_db_tip);
        return PrefsStore.commit();
    }

    public static boolean setFirst(boolean is_frist) {
        PrefsStore.putBoolean("is_frist", is_frist);
        return PrefsStore.commit();
    }

    public static boolean setLastDownloadDate(String lastDownloadDate) {
        PrefsStore.putString("lastDownloadDate", lastDownloadDate);
        return PrefsStore.commit();
    }

    public static boolean setHostAddress(int hostAddress) {
        PrefsStore.putInt("host_address", hostAddress);
        return PrefsStore.commit();
    }

    public static boolean setFirstShowFingerprintTip(boolean showTip) {
        PrefsStore.putBoolean("is_frist_show_fingerprint_identify_tip",
                showTip);
        return PrefsStore.commit();
    }

    public static int getAppLanguage() {
        return PrefsStore.getInt("APP_LANGUAGE", 0);
    }

    public static String getDbFileMd5() {
        return PrefsStore.getString("str_DB_FILE_MD5", "");
    }

    public static boolean setDbFileMd5(String dbFileMd5) {
        PrefsStore.putString("str_DB_FILE_MD5", dbFileMd5);
        return PrefsStore.commit();
    }

}
