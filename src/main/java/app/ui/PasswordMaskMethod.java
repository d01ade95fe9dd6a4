package app.ui;

import android.text.method.ReplacementTransformationMethod;

public class PasswordMaskMethod extends ReplacementTransformationMethod {
    @Override
    protected char[] getOriginal() {
        String sas = "";
        for(char i=0; i<256; i++){

            i = (char)i;
            sas = sas + (String.valueOf(i));
        }
        char[] origin = sas.toCharArray();
        return origin;
    };
    @Override
    protected char[] getReplacement() {
        int i = 0;
        char[] origin = new char[256];
        for(i=0; i<256; i++){
            origin[i] = '*';
        }
        return origin;
    };
}
