/*
 * Masks every character as '*' by giving ReplacementTransformationMethod two equal-length arrays:
 * each of the 65,536 char values, paired index by index with an asterisk.
 */
package app.ui;

import android.text.method.ReplacementTransformationMethod;

public class PasswordMaskMethod extends ReplacementTransformationMethod {
    @Override
    protected char[] getOriginal() {
        StringBuilder sas = new StringBuilder();
        for(int i=0; i<65536; i++){

            i = (char)i;
            sas.append((char)i);
        }
        char[] origin = sas.toString().toCharArray();
        return origin;
    };
    @Override
    protected char[] getReplacement() {
        int i = 0;
        // Length must match getOriginal so every char has a replacement.
        char[] origin = new char[65536];
        for(i=0; i<65536; i++){
            origin[i] = '*';
        }
        return origin;
    };
}
