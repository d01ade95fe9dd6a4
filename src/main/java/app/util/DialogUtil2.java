/*
 * Shows alert and confirm dialogs with a title, a message and one or two buttons. Each is built
 * with AlertDialog.Builder, shown at once and returned so the caller can dismiss it later. Every
 * method first checks whether the context is an Activity that is finishing, and if so returns null
 * without building anything, so callers must allow for a null result. Contexts that are not an
 * Activity skip that check.
 */
package app.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import app.res.StringIds;

public final class DialogUtil2 {

    public static AlertDialog showAlert(Context context, String msg, String title) {
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return null;
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(msg);
        // The confirm button only cancels the dialog, and no caller code runs on that click.
        builder.setPositiveButton(StringIds.str_confirm, new android.content.DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 这个地方就是确认按钮的点击。
                dialog.cancel();
            }
        });

        // The dialog is created and shown before it is returned, so the caller receives a dialog
        // that is already visible.
        AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }

    /**
     * Same as showAlert, except that the caller's listener handles the confirm click.
     */
    public static AlertDialog showAlertWithListener(Context context, String msg, String title,
            DialogInterface.OnClickListener positiveListener) {
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return null;
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setPositiveButton(StringIds.str_confirm, positiveListener);

        AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }

    /**
     * Adds a cancel button, and each of the two clicks goes to its own listener. Both labels come
     * from StringIds.
     */
    public static AlertDialog showConfirmDialog(Context context, String msg, String title,
            DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return null;
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setPositiveButton(StringIds.str_confirm, positiveListener);
        builder.setNegativeButton(StringIds.str_cancel, negativeListener);
        AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }

    /**
     * Like showConfirmDialog, but the caller supplies both button labels as strings instead of the
     * fixed StringIds labels.
     */
    public static AlertDialog showLabeledConfirmDialog(Context context, String msg, String title,
            String positiveButtonLabel, String negativeButtonLabel,
            DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return null;
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setPositiveButton(positiveButtonLabel, positiveListener);
        builder.setNegativeButton(negativeButtonLabel, negativeListener);
        AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }
}
