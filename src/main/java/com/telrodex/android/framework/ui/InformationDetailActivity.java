/*
 * Shows one information article: title, author, date and HTML body in text views, with image
 * attachments below them. loadViewLayout sets the action bar title and takes the document id
 * either from a parcelled Information or from a "docId" extra. processLogic requests the article
 * by that id, and mCallback fills the text views. findViewById measures the screen width and
 * starts a background thread that creates one ImageView per .jpg/.png attachment and loads it
 * through xUtils. On success, zoomImage scales each image to the screen width.
 */
package com.telrodex.android.framework.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.util.Linkify;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import callback.BaseResultCallback;
import app.net.NetUtil;
import app.base.InformationQuery;
import app.util.LogUtil;
import app.res.AnimRes;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ViewIds;

import com.telrodex.android.framework.model.pojo.DocAttachment;
import com.telrodex.android.framework.model.pojo.Information;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.xutils.x;

/**
 * 
 * @todo 资讯详情
 *
 */
public class InformationDetailActivity extends GalaxyIBaseActivity {

    /**
     * Screen width in pixels, set in findViewById and used as the target width for every
     * attachment image.
     */
    private int width;
    private TextView mTvTitle;
    private TextView mTvSrc;
    private TextView mTvDate;
    private TextView mTvDetailContent;
    private LinearLayout mLPic;
    private Information mInformation;
    /**
     * Id sent to the server query. It comes from the parcelled Information when one is present,
     * otherwise from the "docId" extra.
     */
    private String mStrDocId;
    private ArrayList<String> mPicIds = new ArrayList<String>();

    @Override
    protected void findViewById() {
        mTvTitle = (TextView) findViewById(ViewIds.mTvTitle);
        mTvSrc = (TextView) findViewById(ViewIds.mTvSrc);
        mTvDate = (TextView) findViewById(ViewIds.mTvDate);
        mTvDetailContent = (TextView) findViewById(ViewIds.mTvDetailContent);
        mLPic = (LinearLayout) findViewById(ViewIds.mLPic);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // 窗口的宽度
        width = dm.widthPixels;
        // 窗口的高度
        int height = dm.heightPixels;
        // 窗口的密度比
        float density = dm.density;
        int densityDpi = dm.densityDpi;

        LogUtil.info(TAG, "屏幕宽度" + width);
        LogUtil.info(TAG, "屏幕高度" + height);
        LogUtil.info(TAG, "屏幕密度" + density);

        // Attachments come only from the parcelled Information, so an activity opened with just a
        // "docId" shows no images. This check relies on loadViewLayout having already set
        // mInformation.
        new Thread() {
            @Override
            public void run() {
                if (mInformation != null) {
                    ArrayList<DocAttachment> attachments = mInformation.getDocAttachments();
                    if (attachments != null && attachments.size() > 0) {
                        for (DocAttachment item : attachments) {
                            String psFileName = item.getDesc();
                            // Only the four listed suffix spellings count as images. A name ending
                            // in ".Jpg" or ".jpeg" is skipped.
                            if (psFileName.endsWith(".jpg") || psFileName.endsWith(".png")
                                || psFileName.endsWith(".JPG") || psFileName.endsWith(".PNG")) {
                                mPicIds.add(item.getId());
                                final ImageView imageView = new ImageView(getContext());
                                imageView.setBackgroundResource(DrawableIds.img_temp);
                                // Each image is fetched by attachment id from the document file
                                // endpoint under the base URL.
                                String url = NetUtil.getBaseUrl() + "/ShowDocumentFile.jsp?id=" + item.getId();
                                LogUtil.info(TAG, url);
                                x.image().bind(imageView, url, new org.xutils.common.Callback.CommonCallback<Drawable>() {
                                    @Override
                                    public void onCancelled(CancelledException cex) {
                                    }

                                    @Override
                                    public void onError(Throwable ex, boolean isOnCallback) {
                                        // When loading fails, the placeholder background set above
                                        // stays in place.
                                        imageView.setBackgroundResource(DrawableIds.img_temp);
                                    }

                                    @SuppressWarnings("deprecation")
                                    @Override
                                    public void onSuccess(Drawable result) {
                                        zoomImage(result, width, imageView);

                                    }

                                    @Override
                                    public void onFinished() {
                                    }

                                });
                                // Views are attached to the layout on the UI thread, in attachment
                                // order.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mLPic.addView(imageView);
                                    }
                                });
                            }
                        }
                    }
                }
            }
        }.start();
    }

    /**
     * Fills the text views from the server response. isCache is not consulted, so a cached result
     * and a fresh one both write the same fields.
     */
    private BaseResultCallback mCallback = new BaseResultCallback<Information>() {

        @Override
        public void onResult(Information response, boolean isCache) {
            mTvTitle.setText(response.getTitle());
            mTvTitle.getPaint().setFakeBoldText(true);
            // The body is converted from HTML into styled text.
            mTvDetailContent.setText(Html.fromHtml(response.getContent()));
            
            mTvDetailContent.setMovementMethod(ScrollingMovementMethod.getInstance());
            // Auto-link detection is set first. The link movement method set next replaces the
            // scrolling method above, so links in the body respond to taps.
            mTvDetailContent.setAutoLinkMask(Linkify.ALL);
            
            //注意：点击链接要加下一句  
            mTvDetailContent.setMovementMethod(LinkMovementMethod.getInstance());
            
            mTvSrc.setText(response.getAuthor());
            mTvDate.setText(response.getUploadDateStr());
        }

    };

    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        setContentView(LayoutIds.galaxy_general_page);
        Intent intent = getIntent();
        String strTitle = intent.getStringExtra("title");
        // A missing title extra and an empty one both fall back to the default heading.
        if (strTitle == null || "".equals(strTitle)) {
            strTitle = "资讯详情";
        }
        mSupportActionBar.setTitle(strTitle);

        mInformation = intent.getParcelableExtra("information");
        if (mInformation != null) {
            mStrDocId = mInformation.getDocId();
        } else {
            mStrDocId = intent.getStringExtra("docId");
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns result code 200 with an empty intent and slides out to the right. The
        // method returns true for every key, so no key reaches the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(200, new Intent());
            finish();
            overridePendingTransition(AnimRes.push_right_in, AnimRes.push_right_out);
        }
        return true;
    }

    @Override
    protected void onClickEvent(View v) {

    }

    @Override
    protected void processLogic() {
        // mStrDocId is passed as it stands, even when neither extra supplied an id.
        getDataFromServer(InformationQuery.getInformationById(mStrDocId), mCallback);
    }

    @Override
    protected void setListener() {
        mLPic.setOnClickListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int itemId = item.getItemId();
        switch (itemId) {
        // The up arrow closes without setting a result, unlike the Back key.
        case android.R.id.home:
            finish();
            break;

        }

        return true;

    }

    /**
     * 按目标宽度等比缩放图片并显示到ImageView
     */
    public void zoomImage(Drawable drawable, int w, ImageView mImageView) {
        // drawable转换成bitmap
        Bitmap OldBitmap = ((BitmapDrawable) drawable).getBitmap();
        // 获得图片的宽，高
        int width = OldBitmap.getWidth();
        // The cast above requires the loaded drawable to be a BitmapDrawable. The scale factor sf
        // is the target width over the source width. For example, a 400x300 image with w 1080
        // gives sf 2.7 and a scaled height f of 810.
        int height = OldBitmap.getHeight();
        LogUtil.info(TAG, "图片原宽度" + width + "----原高度" + height);
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        // 计算缩放比例
         float  sf = ((float) w) / width;
         int newWidth = w;
        int newHeight = height;
         float
        f = newHeight * sf;
         // Continuing the example, the scaled bitmap is created 1620 pixels high, which is twice
         // f.
         newHeight = new BigDecimal(f).intValue() * 2;// 位图高度取缩放后高度的两倍
        LogUtil.info(TAG, "缩放率" + sf);
        LogUtil.info(TAG, "图片新宽度" + newWidth + "----新高度" + f);
        matrix.postScale(sf, f); // 长和宽放大缩小的比例
        Bitmap mBitmap = Bitmap.createScaledBitmap(OldBitmap, newWidth, newHeight, true);
        // The view is sized to the target width by f truncated to an int, 1080x810 in the example.
        // FIT_XY then stretches the bitmap into exactly that box.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(newWidth, Float.valueOf(f).intValue());

        // Adds 10 pixels above and below each image to separate the stacked pictures.
        params.setMargins(0, 10, 0, 10);
        // 设置显示图片的缩放方式
        mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        mImageView.setLayoutParams(params);
        BitmapDrawable bd2 = new BitmapDrawable(mBitmap);
        mImageView.setImageDrawable(bd2);

    }

}
