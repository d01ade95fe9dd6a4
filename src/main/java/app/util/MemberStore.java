/*
 * Reads and writes saved login data in the "userInfo" SharedPreferences. getMembers parses the
 * "members" string into MemberBaseInfo objects, and saveLastUser records or blanks the last user's
 * name, password and type.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.telrodex.android.framework.model.pojo.MemberBaseInfo;

import java.util.ArrayList;
import java.util.List;

public class MemberStore {
	private SharedPreferences prefs;
	private List<MemberBaseInfo> members;

	/**
	 * The preferences are bound once per instance, from the given activity.
	 */
	public MemberStore(Activity activity) {
		prefs = activity.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
	}

	public List<MemberBaseInfo> getMembers() {
		members = new ArrayList<MemberBaseInfo>();

		// The stored format is "name/password" entries joined by commas.
		String users = prefs.getString("members", "");

		// 判断

		if (!"".equals(users)) {

			// 判断是单个用户 还是 多个用户
			if (users.contains(",")) {
				// Each entry must contain "/", or reading index 1 throws
				// ArrayIndexOutOfBoundsException.
				String[] userShip = users.split(",");
				for (int i = 0; i < userShip.length; i++) {
					MemberBaseInfo info = new MemberBaseInfo();
					String user = userShip[i];
					String[] userInfo = user.split("/");
					info.memberName = userInfo[0];
					info.password = userInfo[1];
					members.add(info);
				}
			} else {
				MemberBaseInfo info = new MemberBaseInfo();
				String[] user = users.split("/");
				info.memberName = user[0];
				info.password = user[1];
				members.add(info);
			}

			return members;
		} else {
			// Empty or absent data returns null, not an empty list, so callers must check for
			// null.
			return null;
		}

	}

	public SharedPreferences getPrefs() {
		return prefs;
	}

	/**
	 * hasLast is a boxed Boolean and is unboxed below, so null throws NullPointerException.
	 */
	public void saveLastUser(Boolean hasLast, String username,
			String password, String userType) {
		members = getMembers();
		SharedPreferences.Editor editor = prefs.edit();

		// false writes empty strings instead of removing the keys, so the keys stay present.
		if (hasLast) {
			editor.putBoolean("hasLast", true);
			editor.putString("lastUser", username);
			editor.putString("lastPassword", password);
			editor.putString("userType", userType);
			LogUtil.info("SharedPreferencesUtil", "执行保存最后一个用户");
		} else {
			editor.putBoolean("hasLast", false);
			editor.putString("lastUser", "");
			editor.putString("lastPassword", "");
			editor.putString("userType", "");
			LogUtil.info("SharedPreferencesUtil", "执行清除最后一个用户");
		}

		// commit writes synchronously on the calling thread and returns once the write has
		// finished.
		editor.commit();
	}

}
