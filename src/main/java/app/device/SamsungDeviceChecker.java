/*
 * Reports a Samsung device when brand or manufacturer equals "Samsung" ignoring case; both values
 * are read once at class load, and a null one yields false.
 */
package app.device;

import android.os.Build;

public class SamsungDeviceChecker
{
    private static String brand = Build.BRAND;
    private static String manufacturer = Build.MANUFACTURER;

    public static boolean isSamsung()
    {
        if (brand == null || manufacturer == null)
            return false;

        return brand.compareToIgnoreCase("Samsung") == 0 || manufacturer.compareToIgnoreCase("Samsung") == 0;
    }
}
