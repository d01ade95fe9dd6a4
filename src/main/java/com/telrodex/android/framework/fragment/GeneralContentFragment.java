/*
 * Shows one document using two requests. loadContent asks for a list by docId; detailCallback
 * keeps the first Information and requests its detail without a progress dialog.
 * attachmentCallback then fills in the title and HTML body and adds one image view per attachment.
 * The attachments come from the list record saved in information, not from the detail result, so
 * the second step depends on the first having run.
 */
package com.telrodex.android.framework.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.InformationQuery;
import callback.BaseResultCallback;
import app.net.NetUtil;
import app.util.LogUtil;
import app.util.ToastUtil;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;

import com.telrodex.android.framework.model.pojo.DocAttachment;
import com.telrodex.android.framework.model.pojo.Information;
import com.telrodex.android.framework.system.GalaxyApplication;

import java.util.ArrayList;

import org.xutils.x;

@SuppressLint("ValidFragment")
public class GeneralContentFragment extends IBaseFragment {
    
    private TextView titleView, authorView, dateView, detailView;
    private LinearLayout picLayout;
    /**
     * Document id from the constructor; the no-argument constructor leaves it null.
     */
    private String docId;
    private Information information;
    
    public GeneralContentFragment() {
    }

    public GeneralContentFragment(String docId) {
        this.docId = docId;
    }

    @Override
    protected void loadContent() {
        // Starts the first of the two requests; the response handler closes the progress dialog
        // shown here once the reply arrives.
        loadDataWithProgress(InformationQuery.buildListRequest(docId,1,1),detailCallback);
    }
    
    @Override
    protected void setListeners() {
        // Clicks on the image strip go to the base onClick, which forwards them to handleClick.
        picLayout.setOnClickListener(this);
    }
    
    @Override
    protected void handleClick(View v) {
    }
    
    @Override
    protected void bindViews() {
        titleView = (TextView) getRootView().findViewById(ViewIds.mTvTitle);
        authorView = (TextView) getRootView().findViewById(ViewIds.mTvSrc);
        dateView = (TextView) getRootView().findViewById(ViewIds.mTvDate);
        detailView = (TextView) getRootView().findViewById(ViewIds.mTvDetailContent);
        picLayout = (LinearLayout) getRootView().findViewById(ViewIds.mLPic);
    }
    
    @Override
    protected View createContentView(LayoutInflater inflater,
            Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.galaxy_fragment_general_content, null);
    }
    
    /**
     * Runs only for a non-null list reply, because the base ResponseHandler shows a toast instead
     * when the result is null.
     */
    private BaseResultCallback detailCallback = new BaseResultCallback<ArrayList<Information>>() {

        @Override
        public void onResult(ArrayList<Information> t, boolean success) {
            LogUtil.info("GeneralContentFragment", "" + t.size());
            // An empty list ends the chain with a toast, and no detail request is made.
            if (t != null && t.size() > 0) {
                information = (Information) t.get(0);
                // Appending the id to "" turns it into a string; false means no second progress
                // dialog is shown.
                loadData(InformationQuery.buildDetailRequest(information.getDocId() + ""),
                        attachmentCallback, false);
            } else {
                ToastUtil.showToastRes(StringIds.str_no_data);
            }
        }
    };
    
    private BaseResultCallback attachmentCallback = new BaseResultCallback<Information>() {

        @Override
        public void onResult(Information t, boolean success) {
            if (t != null) {
                titleView.setText(t.getTitle());
                // The body is parsed as HTML. The second setMovementMethod replaces the first, and
                // LinkMovementMethod still scrolls while also making links clickable.
                detailView.setText(Html.fromHtml(t.getContent()));
                detailView.setMovementMethod(ScrollingMovementMethod
                        .getInstance());
                detailView
                        .setAutoLinkMask(android.text.util.Linkify.ALL);
                detailView.setMovementMethod(LinkMovementMethod.getInstance());

                // Author and date are hidden but still filled in, so making them visible later
                // would show current values.
                authorView.setVisibility(View.GONE);
                dateView.setVisibility(View.GONE);
                authorView.setText(t.getAuthor());
                dateView.setText(t.getUploadDateStr());
                ArrayList<DocAttachment> atts = information.getDocAttachments();
                if (atts != null && atts.size() > 0) {
                    ArrayList<String> imageUrls = new ArrayList<String>();
                    for (DocAttachment att : atts) {
                        String id = att.getId();
                        imageUrls.add(id + "");

                        ImageView img = new ImageView(getContext());
                        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        // A 10-pixel margin above and below separates the stacked images.
                        layoutParam.setMargins(0, 10, 0, 10);
                        img.setLayoutParams(layoutParam);
                        img.setScaleType(ImageView.ScaleType.FIT_XY);
                        // xUtils binds each image from the server's ShowDocumentFile.jsp, passing
                        // the attachment id as the query parameter and using the app-wide image
                        // options.
                        x.image().bind(
                                img,
                                NetUtil.getBaseUrl()
                                        + "/ShowDocumentFile.jsp?id=" + id,
                                GalaxyApplication.getInstance()
                                        .getImageOptions());
                        // Views are only appended, never cleared, so a repeated reply would add
                        // another set of images.
                        picLayout.addView(img);
                    }
                   
                }
            }
        }
    };

}
