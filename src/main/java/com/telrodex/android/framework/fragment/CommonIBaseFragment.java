/*
 * Adds a reusable ProgressDialog and a confirm-only alert to the base fragment. showProgress
 * creates the ProgressDialog once and shows it again with new text, and dismissDialog closes it
 * together with the base dialog. loadWithDialog shows progress and then sends the request through
 * the same ResponseHandler and RequestTask pair the base class uses. That handler's final
 * dismissDialog call therefore also closes this dialog.
 */
package com.telrodex.android.framework.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;

import callback.BaseResultCallback;
import app.util.TaskExecutor;
import app.res.StringIds;

import com.telrodex.android.framework.model.pojo.RequestVo;

public abstract class CommonIBaseFragment extends IBaseFragment {
    
    private ProgressDialog progressDialog;
    
    protected void loadWithDialog(RequestVo request, BaseResultCallback callbackHandler, String message){
        showProgress(message);
        // Unlike loadData, this path leaves the stored request and callback untouched, so the
        // no-network reload button repeats the last loadData request instead.
        responseHandler = new ResponseHandler(getContext(), callbackHandler, request);
        RequestTask task = new RequestTask(getContext(), request, responseHandler);
        requestManager = TaskExecutor.getInstance();
        requestManager.execute(task);
    }
    
    protected void showAlert(String message) {
        // The alert is skipped while the host activity is finishing, so no dialog is shown on a
        // closing window.
        if (!this.getContext().isFinishing()) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
            dialog.setTitle(StringIds.app_name);
            dialog.setCancelable(false);
            dialog.setMessage(message);
            dialog.setPositiveButton(getContext().getString(
                    StringIds.str_confirm), null).create().show();
        }
    }
    
    @Override
    protected void dismissDialog(){
        super.dismissDialog();
        // progressDialog is dismissed but kept, so the next showProgress reuses the same instance.
        if(progressDialog != null){
            progressDialog.dismiss();
        }
    }
    
    @Override
    public void onDestroy() {
        // Dismissing before super.onDestroy closes the progress dialog first; the base onDestroy
        // then finds its own dialog already null.
        dismissDialog();
        super.onDestroy();
    }
    
    @Override
    protected void showProgress(String message) {
        // Once the activity is finishing, no new dialog is created, but an existing one is still
        // updated and shown.
        if (!getContext().isFinishing() && progressDialog == null) {
            progressDialog = new ProgressDialog(getContext());
        }
        if (progressDialog != null) {
            progressDialog.setMessage(message);
            progressDialog.show();
        }
    }

}
