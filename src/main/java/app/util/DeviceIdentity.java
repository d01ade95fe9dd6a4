/*
 * Gives every instance the same per-process UUID. The first constructor call loads it from the
 * device_id preferences, or derives it once and saves it there. Later calls only copy the cached
 * value into deviceId.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

/**
 * 设备标识：由 ANDROID_ID 生成的 UUID，取不到时随机生成一个；生成后保存在本地，之后一直不变。
 */
public class DeviceIdentity {

	private static final String PREFS_FILE = "device_id";
	private static final String PREFS_DEVICE_ID = "device_id";
	/** 部分设备共用的错误 ANDROID_ID */
	private static final String BROKEN_ANDROID_ID = "9774d56d682e549c";

	private static UUID uuid;

	public UUID deviceId;

	public DeviceIdentity(Context context) {
		if (uuid == null) {
			synchronized (DeviceIdentity.class) {
				if (uuid == null) {
					SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
					String id = prefs.getString(PREFS_DEVICE_ID, null);
					if (id != null) {
						uuid = UUID.fromString(id);
					} else {
						String androidId = Settings.Secure.getString(context.getContentResolver(),
								Settings.Secure.ANDROID_ID);
						try {
							if (androidId != null && !BROKEN_ANDROID_ID.equals(androidId)) {
								// nameUUIDFromBytes produces a name-based UUID, so the same
								// ANDROID_ID always yields the same id.
								uuid = UUID.nameUUIDFromBytes(androidId.getBytes("utf8"));
							} else {
								uuid = UUID.randomUUID();
							}
						} catch (UnsupportedEncodingException e) {
							uuid = UUID.randomUUID();
						}
						// commit writes synchronously, so the id is on disk before the constructor
						// returns.
						prefs.edit().putString(PREFS_DEVICE_ID, uuid.toString()).commit();
					}
				}
			}
		}
		deviceId = uuid;
	}
}
