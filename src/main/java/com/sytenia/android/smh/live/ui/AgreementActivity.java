/*
 * Screen that fetches one document by its id and shows its title, HTML body and any images
 * attached to it. loadViewLayout reads the document id and an optional list of picture ids from
 * the starting Intent, and processLogic then sends the request. The callback fills the title and
 * body and adds one ImageView per picture id, each loaded through xUtils from the server. The back
 * key finishes with result code 200 and a slide-right animation.
 */
package com.sytenia.android.smh.live.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import callback.BaseResultCallback;
import app.net.NetUtil;
import app.base.InformationQuery;
import app.util.LogUtil;

import com.telrodex.android.framework.model.pojo.Information;
import com.telrodex.android.framework.model.pojo.RequestVo;
import com.telrodex.android.framework.system.GalaxyApplication;
import com.sytenia.android.smh.R;

import java.util.ArrayList;

import org.xutils.x;

public class AgreementActivity extends SmhGalaxyIBaseActivity {

    /**
     * Comes from the "docId" Intent extra and is the only input to the information request.
     */
    private String mDocId;
    /**
     * Filled from the "picIds" list inside the "picId" bundle extra; it stays null when that
     * bundle is missing, and then no images are added.
     */
    private ArrayList<String> mPicIds;
    private LinearLayout mLPic;
    private TextView mTvTitle;
    private TextView mTvDetailContent;

    /**
     * 协议内容回调
     */
    private BaseResultCallback mCallback = new BaseResultCallback<Information>() {
        @Override
        public void onResult(Information result, boolean isCache) {
            // A null result leaves the title, body and image list as they are.
            if (result != null) {
                mTvTitle.setText(result.getTitle());
                // The body is parsed as HTML, so markup in the content shows as styled text, not
                // as raw tags.
                mTvDetailContent.setText(Html
                        .fromHtml(result.getContent()));
                if (mPicIds != null && mPicIds.size() > 0) {
                    for (String id : mPicIds) {
                        ImageView mImageView = new ImageView(getApplicationContext());
                        LinearLayout.LayoutParams mImageParams = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // Puts 10 pixels above and below each image so that stacked images do not
                        // touch.
                        mImageParams.setMargins(0, 10, 0, 10);
                        mImageView.setLayoutParams(mImageParams);
                        mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        LogUtil.info(TAG, NetUtil.getBaseUrl() + "/ShowDocumentFile.jsp?id=" + id);
                        // Each image URL is the base URL plus "/ShowDocumentFile.jsp?id=" plus the
                        // id, so id "42" loads base + "/ShowDocumentFile.jsp?id=42" with the app's
                        // shared image options.
                        x.image().bind(mImageView,
                                NetUtil.getBaseUrl() + "/ShowDocumentFile.jsp?id=" + id,
                                GalaxyApplication.getInstance().getImageOptions());
                        // Images are added to the container in the same order as the picture ids.
                        mLPic.addView(mImageView);
                    }
                }
            }
        }
    };

    @Override
    protected void setListener() {
        mLPic.setOnClickListener(this);
    }

    @Override
    protected void findViewById() {
        // The shared galaxy_general_page layout also has source and date rows, which this screen
        // hides.
        findViewById(R.id.mLSrc).setVisibility(View.GONE);
        findViewById(R.id.mTvDate).setVisibility(View.GONE);
        mTvTitle = (TextView) findViewById(R.id.mTvTitle);
        mTvDetailContent = (TextView) findViewById(R.id.mTvDetailContent);
        mLPic = (LinearLayout) findViewById(R.id.mLPic);
    }

    @Override
    protected void processLogic() {
        RequestVo requestVo = InformationQuery.buildInformationRequest(mDocId);
        getDataFromServer(requestVo, mCallback);
    }

    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        setContentView(R.layout.galaxy_general_page);
        Intent intent = getIntent();
        mDocId = intent.getStringExtra("docId");
        Bundle bundle = intent.getBundleExtra("picId");
        if (bundle != null) {
            mPicIds = bundle.getStringArrayList("picIds");
        }
        mTvGalaxyAppbarTitle.setText("用户协议");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returns result code 200 with an empty Intent, so the calling screen can tell that
            // the user left by the back key.
            setResult(200, new Intent());
            finish();
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            return true;
        }
        // Every other key is passed on to the base class.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onClickEvent(View v) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home button closes the screen without setting a result, and the item is still
            // passed to the base class.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
