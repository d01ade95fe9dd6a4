/*
 * Calls the public no-argument getter named after a property, so "name" calls getName(), and
 * returns the getter's value as text.
 */
package app.util;

public class PropertyReader {
    public static String getProperty(String s, Object obj) {
        String result = "";
        try {
            String getterName = (new StringBuilder("get")).append(s.substring(0, 1).toUpperCase()).append(s.substring(1)).toString();
            // Appending "" turns a null value into "null". Any failure, such as a missing getter
            // or an empty name, returns null instead.
            result = obj.getClass().getMethod(getterName).invoke(obj) + "";
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
        return result;
    }
}
