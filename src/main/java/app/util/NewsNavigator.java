/*
 * Opens TelroDexNewsActivity for a document id passed in the "docId" extra, followed by a
 * left-push slide transition. Both openNews overloads start it for a result with request code 0;
 * one uses a fixed id and the other uses the caller's. openFingerprintNews starts it without
 * expecting a result, hides its bar and sets a title.
 */
package app.util;

import android.app.Activity;
import android.content.Intent;

import app.res.AnimRes;

import com.telrodex.android.framework.ui.TelroDexNewsActivity;

public class NewsNavigator {

    public static void openNews(Activity activity) {
        Intent intent = new Intent(activity, TelroDexNewsActivity.class);
        intent.putExtra("docId", "4372463");
        activity.startActivityForResult(intent, 0);
        // overridePendingTransition applies to the activity start just made, so it must come right
        // after the start call.
        activity.overridePendingTransition(AnimRes.push_left_in, AnimRes.push_left_out);
    }

    public static void openFingerprintNews(Activity activity) {
        Intent intent = new Intent(activity, TelroDexNewsActivity.class);
        intent.putExtra("isShowBar", false);
        intent.putExtra("title", "指纹相关协议");
        intent.putExtra("docId", "5794776");
        activity.startActivity(intent);
        activity.overridePendingTransition(AnimRes.push_left_in, AnimRes.push_left_out);
    }

    public static void openNews(Activity activity, String docId) {
        Intent intent = new Intent(activity, TelroDexNewsActivity.class);
        intent.putExtra("docId", docId);
        activity.startActivityForResult(intent, 0);
        activity.overridePendingTransition(AnimRes.push_left_in, AnimRes.push_left_out);
    }

}
