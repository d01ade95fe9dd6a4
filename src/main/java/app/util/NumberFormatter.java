/*
 * Pads an int to at least two digits: 7 gives "07", while 123 stays "123".
 */
package app.util;

import java.text.DecimalFormat;

public class NumberFormatter {

    public static String formatTwoDigits(int number) {
        DecimalFormat df = new DecimalFormat("00");
        return df.format(number);
    }

}
