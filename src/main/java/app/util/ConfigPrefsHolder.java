/*
 * Eager singleton that hands out the app-private "Config" SharedPreferences from
 * GalaxyApplication's application instance.
 */
package app.util;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.telrodex.android.framework.system.GalaxyApplication;

public class ConfigPrefsHolder {

	private SharedPreferences prefs;
	
	/**
	 * Created when the class loads, so getInstance never returns null.
	 */
	private static ConfigPrefsHolder instance = new ConfigPrefsHolder();
	
	private ConfigPrefsHolder(){
		
	}
	
	public static ConfigPrefsHolder getInstance(){
		return instance;
	}

	public SharedPreferences getPrefs() {
		Application app = GalaxyApplication.getInstance();
		// Looked up again on every call and stored in the field, so the field only holds the
		// result of the last call.
		prefs = app.getSharedPreferences("Config", Context.MODE_PRIVATE);
		return prefs;
	}
}
