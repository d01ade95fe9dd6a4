/*
 * Builds titled chart views for chart screens and turns the content container into a PNG that is
 * then shared. A long press on the report title opens a context menu whose one item sets imagePath
 * and sends message 0 to messageHandler. saveViewAsImage then draws contentView2 into a bitmap on
 * the calling thread, writes the file on a worker thread and posts message 2 back. Message 2
 * closes the progress dialog, may show the saved path, and calls shareApp. Subclasses supply
 * refreshLayout, which runs on orientation changes, and set chartType before building bar charts.
 */
package com.sytenia.android.smh.live.fragment;

import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.view.ContextMenu;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.ShareHelper;
import app.util.DialogUtil;
import app.util.LogUtil;
import app.util.DateUtil2;

import com.telrodex.android.framework.fragment.IBaseFragment;
import com.telrodex.android.framework.model.pojo.Results;
import com.telrodex.android.framework.system.GalaxyApplication;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.pojo.buss.BarChartData;
import com.sytenia.android.smh.live.view.AutoPathView;
import com.sytenia.android.smh.live.view.CssBarChart;
import com.sytenia.android.smh.live.view.CssBarCharView;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

abstract public class CharsIBaseFragment extends IBaseFragment {
    /**
     * 最近一次截图的时间
     */
    private long lastCaptureTime;
    private ProgressDialog progressDialog;
    /**
     * Target file of the latest capture. shareApp reads it, so it must be set before a save
     * starts; onContextItemSelected and captureScreen both set it first.
     */
    private String imagePath;
    /**
     * Decides whether message 2 shows the saved path. It is true for a capture from the context
     * menu (message 0) and false for one from captureScreen (message 1).
     */
    private boolean showSaveMessage;

    /**
     * Handler() binds to the looper of the thread that creates this instance. Message 2 is posted
     * from the save thread, so closing the dialog and sharing run on that looper and not on the
     * worker.
     */
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    showSaveMessage = true;
                    saveViewAsImage(contentView2, imagePath);
                    break;
                case 1:
                    showSaveMessage = false;
                    captureScreen();
                    break;
                case 2:
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    // arg1 is 1 only when the worker finished writing the file; obj carries the
                    // file name it wrote to.
                    if (msg.arg1 == 1 && showSaveMessage) {
                        DialogUtil.showMessage(getContext(), "截图完成。保存路径：" + msg.obj);
                    }
                    // Sharing starts whether or not the write succeeded, and it uses imagePath
                    // rather than msg.obj.
                    shareApp();
                              break;
            }
        }
    };

    protected void showProgressDialog(){
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Not cancelable, so the dialog stays up until message 2 arrives from the save thread.
        progressDialog.setCancelable(false);
        progressDialog.setMessage("正在截图");
        progressDialog.show();
    }

    /**
     * 要截图的内容容器
     */
    public ViewGroup contentView2;
    /**
     * Passed to CssBarChart in createCssBarChartView, so subclasses must set it before that call.
     */
    public int chartType;

    public TextView queryDateView;

    @Override
    protected void bindViews() {
        contentView2 = (ViewGroup) getRootView().findViewById(R.id.mSvContent);
        queryDateView = (TextView) getRootView().findViewById(R.id.mTvQueryDate);

        TextView mTvReprotTitle = (TextView) getRootView().findViewById(R.id.mTvReprotTitle);
        registerForContextMenu(mTvReprotTitle);
        /**
         * 通过重写onCreateContextMenu()实现创建context menu视图
         */
        mTvReprotTitle.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
            @Override
            public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
                // The item gets id Menu.NONE (0), which is the id onContextItemSelected switches
                // on.
                menu.add(Menu.NONE, Menu.NONE, Menu.NONE, "截图");
            }
        });

        /**
         * 获取屏幕宽高
         */
        Display display = getContext().getWindowManager().getDefaultDisplay();
        // The screen size is only logged; nothing below uses it.
        int screenWidth = display.getWidth();
        int screenHeight = display.getHeight();
        LogUtil.log(TAG, "MarginTradingCharsFragment Width = " + screenWidth);
        LogUtil.log(TAG, "MarginTradingCharsFragment Height = " + screenHeight);


    }

    @Override
    protected void setListeners() {
        queryDateView.setOnClickListener(this);
    }


    /**
     * 当手机屏幕朝向改变的时候，这个方法会被调用。
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Reads the current resource configuration rather than newConfig; any other orientation
        // value, such as undefined, skips refreshLayout.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            LogUtil.log(TAG, "landscape   横屏");
            refreshLayout();
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            LogUtil.log(TAG, "portrait   竖屏");
            refreshLayout();
        }
    }

    /**
     * 当屏幕的横竖方向改变的时候。系统自动调用这个方法，然后调用刷新布局函数
     */
    abstract public void refreshLayout();


    /**
     * 处理截图菜单的点击
     */
    @Override
    public boolean onContextItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case Menu.NONE:
                // The path is the cache dir, then /SiMuHui/, the activity's mTitle extra, today's
                // date and .png. Two captures of the same title on the same day therefore go to
                // the same file, and a missing extra becomes the text null in the name.
                imagePath = GalaxyApplication.getCachePath() + "/SiMuHui/" + getActivityIntent().getStringExtra("mTitle") + DateUtil2.getToday() + ".png";
                messageHandler.sendEmptyMessage(0);
                break;
        }

        return super.onContextItemSelected(menuItem);
    }

    /**
     * 距上次截图超过两秒时，生成当前视图的截图
     */
    private void captureScreen() {
        long currentTime = System.currentTimeMillis();
        // Example: with lastCaptureTime at 10000, a call at 11500 gives 1500 and is ignored, while
        // a call at 12100 gives 2100, passes and becomes the new lastCaptureTime. The field starts
        // at 0, so the first call always passes.
        if (currentTime - lastCaptureTime > 2000) {
            lastCaptureTime = currentTime;
            imagePath = GalaxyApplication.getCachePath() + "/SiMuHui/" + getActivityIntent().getStringExtra("mTitle") + DateUtil2.getToday() + ".png";
            saveViewAsImage(contentView2, imagePath);
        }
    }

    /**
     * 分享截图
     */
    public void shareApp() {
        String shareText = getString(R.string.share_app_page_and_url);
        ShareHelper.shareImage(getContext(), imagePath, shareText);
    }


    /**
     * 生成带标题的图表视图
     *
     * @param resultses 数据
     */
    public View createChartView(List<Results> resultses, String[] stringArray, String title) {
        // resultses must hold at least as many entries as stringArray; entries past
        // stringArray.length are ignored.
        LogUtil.log(TAG, "initBarCharViewDemo" + resultses.size());
        List<Results> results = new ArrayList<>();
        for (int i = 0; i < stringArray.length; i++) {
            // Copies getText, getYearnavchgrate and getTotal into a new Results, so setName
            // renames only the copy. For example, 3 labels and 5 results give 3 bars named by the
            // labels.
            Results zs = new Results(resultses.get(i).getText(), resultses.get(i).getYearnavchgrate(), resultses.get(i).getTotal());
            zs.setName(stringArray[i]);

            results.add(zs);
        }
        /**加载要展示的View*/
        View chartView = getContext().getLayoutInflater().inflate(R.layout.chart_layout, null);
        LinearLayout chartViewParent = (LinearLayout) chartView.findViewById(R.id.mChartViewParent);
        chartViewParent.addView(new CssBarCharView(getContext(), results));

        TextView mTvChartTitle = (TextView) chartView.findViewById(R.id.mTvChartTitle);
        mTvChartTitle.setText(title);

        return chartView;
    }


    /**
     * 生成带标题的折线图视图
     *
     * @param barChartDataList 数据
     */
    public View createAutoPathChartView(List<BarChartData> barChartDataList, String title) {
        float[] data = new float[barChartDataList.size()];
        String[] dataTimes = new String[barChartDataList.size()];
        for (int i = 0; i < barChartDataList.size(); i++) {
            BarChartData barChartData = barChartDataList.get(i);
            data[i] = barChartData.getValue();
            dataTimes[i] = barChartData.getParam();
        }

        AutoPathView mChartView = new AutoPathView(getContext());
        mChartView.setDate(data);
        mChartView.setDefaultDay(dataTimes);
        mChartView.setType(4);

        /**加载要展示的View*/
        View chartView = getContext().getLayoutInflater().inflate(R.layout.chart_layout, null);

        // The root was inflated with a null parent, so it has no layout params of its own; these
        // give it full width and content height with zero margins.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, 0);
        chartView.setLayoutParams(layoutParams);

        LinearLayout openingChartViewParent = (LinearLayout) chartView.findViewById(R.id.mChartViewParent);
        openingChartViewParent.addView(mChartView);

        TextView mTvChartTitle = (TextView) chartView.findViewById(R.id.mTvChartTitle);
        mTvChartTitle.setText(title);

        return chartView;
    }

    /**
     * 生成带标题的柱状图视图
     */
    public View createCssBarChartView(List<BarChartData> barChartDataList, String title) {
        /**加载要展示的View*/
        View chartView = getContext().getLayoutInflater().inflate(R.layout.chart_layout, null);
        /**加载 柱状图 CssBarChart view*/
        CssBarChart mChartView = new CssBarChart(getContext(), barChartDataList, chartType);
        LinearLayout openingChartViewParent = (LinearLayout) chartView.findViewById(R.id.mChartViewParent);
        openingChartViewParent.addView(mChartView);
        /**
         * 当然要动态的根据当前的界面，设置不同的标题了
         */
        TextView mTvChartTitle = (TextView) chartView.findViewById(R.id.mTvChartTitle);
        mTvChartTitle.setText(title);

        return chartView;
    }


    /**
     * 存储截图
     *
     * @param view   这里需要截取的是一个 VIEW
     * @param filename 要存储的文件路径
     */
    public void saveViewAsImage(final ViewGroup view, final String filename) {
        //步骤一
        showProgressDialog();
        // The height is the sum of the direct children's heights; the container's own height is
        // only logged for comparison. For example, children of 800 and 1200 px give a 2000 px
        // bitmap. With no children, or unmeasured ones, the height is 0, and Bitmap.createBitmap
        // rejects that with an exception.
        int realHeight = 0;
        for (int i = 0; i < view.getChildCount(); i++) {
            realHeight += view.getChildAt(i).getHeight();
            // Each child keeps the menu9_normal_color_clouds background after drawing; it is not
            // restored.
            view.getChildAt(i).setBackgroundColor(getContext().getResources().getColor(R.color.menu9_normal_color_clouds));
        }

        LogUtil.logValue(TAG, "实际高度:" + realHeight);
        LogUtil.logValue(TAG, " 高度:" + view.getHeight());

        //步骤二
        final Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), realHeight, Bitmap.Config.ARGB_8888);
        //步骤三
        Canvas canvas = new Canvas(bitmap);
        //步骤四
        view.draw(canvas);
        //步骤五
        new Thread() {
            @Override
            public void run() {
                boolean saved = false;
                try {
                    //这里面是一个 FileOutputStream
                    FileOutputStream fileOutputStream = new FileOutputStream(filename);
                    // 这里是把截图 bitmap 转成 FileOutputStream
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    // Set only after close returns, so it is true only for a fully written file.
                    // Any exception leaves it false; for example, a missing SiMuHui directory
                    // gives FileNotFoundException.
                    saved = true;
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Reports back as message 2, with arg1 set to 1 or 0 and the file name as obj.
                messageHandler.sendMessage(messageHandler.obtainMessage(2, saved ? 1 : 0, 0, filename));
            }
        }.start();
    }




}
