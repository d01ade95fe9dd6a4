/*
 * Reads and writes single values in one private SharedPreferences file, choosing the typed getter
 * or putter from the runtime class of the value passed in. getPreference uses that value both to
 * pick the type and as the default, while putPreference stores it and commits at once.
 */
package com.sytenia.android.smh.live.ui;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceHelper {
	  /** 
     * 判断当前偏好对象中，key所对应的value数据类型，返回相应的值  
     * 只做了 基类数据类型，字符串类型的获取 
     * @param context 上下文  
     * @param key 键   
     * @param e 默认值，同时用于判断当前的具体值类型 
     * @return key对应的值，类型不支持时返回null 
     */  
    public static Object getPreference(Context context, String key, Object e) {  
        // 获取值e的类型名  
        String type = e.getClass().getSimpleName();  
        // 获取SharedPreferences对象
        SharedPreferences sharedPreferences = context.getSharedPreferences(  
        	"save_file_name", Context.MODE_PRIVATE); 
  
        // 判断并得到相应的值  
        if ("Integer".equals(type)) {  
            // The simple class name is compared, so only boxed Integer, Boolean, String, Float and
            // Long match; for example, passing 5 autoboxes to Integer and reads with getInt.
            return sharedPreferences.getInt(key, (Integer) e);  
        } else if ("Boolean".equals(type)) {  
            return sharedPreferences.getBoolean(key, (Boolean) e);  
        } else if ("String".equals(type)) {  
            return sharedPreferences.getString(key, (String) e);  
        } else if ("Float".equals(type)) {  
            return sharedPreferences.getFloat(key, (Float) e);  
        } else if ("Long".equals(type)) {  
            return sharedPreferences.getLong(key, (Long) e);  
        }  
        // Any other type, such as Double, falls through and returns null without reading the file.
        return null;  
    }  
    /** 
     * 判断对象中，key所对应的value数据类型，然后向value填入相应的值
     * 只做了 基类数据类型，字符串类型的存储
     * @param context 上下文  
     * @param key 键   
     * @param e 要存储的值，同时用于判断当前的具体值类型 
     * @return 值的类型名
     */  
    public static String putPreference(Context context, String key, Object e) { 
    	
        // A null e throws NullPointerException here, before the file is opened.
        String type = e.getClass().getSimpleName();  
     // 获取SharedPreferences对象的编辑器
        SharedPreferences.Editor edit = context.getSharedPreferences(  
        	"save_file_name", Context.MODE_PRIVATE).edit();
  
        // 判断并存储相应的值
        if ("Integer".equals(type)) {  
        	edit.putInt(key, (Integer) e); 
        }else if ("Boolean".equals(type)) {  
            edit.putBoolean(key, (Boolean) e);  
        }   
        else if ("String".equals(type)) {  
            edit.putString(key, (String) e);  
        }  
        else if ("Float".equals(type)) {  
        	edit.putFloat(key, (Float) e);  
        } else if ("Long".equals(type)) {  
            edit.putLong(key, (Long) e);  
        }  
        // commit writes synchronously; for an unsupported type nothing was put, so an empty edit
        // is committed and the type name is still returned.
        edit.commit();
       return type; 
         
    }  
    
	
}
