/*
 * Shows the home screen: an image carousel that turns by itself, plus a menu grid loaded from the
 * server. loadContent requests information items and a menu. informationCallback builds one
 * ImageView and one dot per item, or ten placeholder pages when nothing comes back, and installs a
 * fresh pager adapter. While the fragment is started, a single-thread scheduler runs
 * AutoScrollTask every three seconds to advance currentPage and post to pageHandler, which moves
 * the pager. Touching the pager pauses this through autoScrollEnabled. Page changes update
 * currentPage and the selected dot.
 */
package com.sytenia.android.smh.live.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import callback.BaseResultCallback;
import app.net.NetUtil;
import app.base.InformationQuery;
import app.util.LogUtil;
import app.smh.request.ReportRequests;

import com.telrodex.android.framework.adapter.HomeViewPagerAdaper;
import com.telrodex.android.framework.fragment.IBaseFragment;
import com.telrodex.android.framework.model.pojo.GalaxyMenuItem;
import com.telrodex.android.framework.model.pojo.Information;
import com.telrodex.android.framework.model.pojo.ResponseMsg;
import com.telrodex.android.framework.system.GalaxyApplication;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.adapter.buss.MainHomeMenuAdapter;
import com.sytenia.android.smh.live.ui.LoginActivity;
import com.sytenia.android.smh.live.ui.PrivateFundMenuActivity;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 主页Fragment
 */
@SuppressLint("ValidFragment")
public class HomeFragment extends IBaseFragment {
    @ViewInject(R.id.mViewPager)
    private ViewPager viewPager;
    @ViewInject(R.id.mLayoutLable)
    private LinearLayout labelLayout;
    /**
     * Indicator dots, one per page, in the same order as imageViews, so PageChangeListener can
     * index them directly by page position.
     */
    private ArrayList<View> dotViews = new ArrayList<>();
    private HomeViewPagerAdaper pagerAdapter;
    /**
     * Pages shown by the pager; AutoScrollTask reads its size as the page count to wrap around.
     */
    private ArrayList<ImageView> imageViews = new ArrayList<>();
    //ImageView对象的数据
    private ArrayList<Information> informations;
    /**
     * Volatile because the scheduler thread and the main thread both write it and pageHandler
     * reads it.
     */
    private volatile int currentPage = 0;
    private GridView menuGrid;
    @ViewInject(R.id.home_text)
    private TextView homeText;
    private MainHomeMenuAdapter menuAdapter;
    ResponseMsg<GalaxyMenuItem> menuResponse = new ResponseMsg<GalaxyMenuItem>();
    private MainHomeMenuAdapter menuGridAdapter = new MainHomeMenuAdapter(getContext(), menuResponse.getResponseResults());
    /**
     * Written by the touch listener on the main thread and read by AutoScrollTask on the scheduler
     * thread.
     */
    private volatile boolean autoScrollEnabled = true;
    /**
     * A new executor is created in each onStart and shut down in onStop.
     */
    private ScheduledExecutorService scheduler;
    /**
     * 轮播页数，也是请求的资讯条数
     */
    private int pageCount = 10;
    private ArrayList<Object> cmsItemEntries = new ArrayList<>();

    /**
     * Needs menuGrid, which is only assigned in bindViews.
     */
    @Override
    protected void setListeners() {
        menuGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = new Intent(getContext(), PrivateFundMenuActivity.class);
                // Without a logged-in user, the intent is pointed at LoginActivity instead and
                // carries no menu extras.
                if (GalaxyApplication.currentUser != null) {
                    // The menu id, tag and name travel as extras so the next screen knows which
                    // menu entry was chosen.
                    GalaxyMenuItem item = (GalaxyMenuItem) menuGrid.getItemAtPosition(position);
                    intent.putExtra("mainMenuPosition", item.getMenuId());
                    intent.putExtra("menuTag", item.getMenuTag());
                    intent.putExtra("title", item.getMenuName());
                } else {
                    intent.setClass(getContext(), LoginActivity.class);
                }
                startActivity(intent);
                // 取消Activity切换动画
                getContext().overridePendingTransition(0, 0);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onStart() {
        // 启动定时任务，自动轮换页面
        scheduler = Executors.newSingleThreadScheduledExecutor();
        // The first run comes after one second and then every three seconds; with a single thread,
        // runs never overlap.
        scheduler.scheduleAtFixedRate(new AutoScrollTask(), 1, 3, TimeUnit.SECONDS);
        super.onStart();
    }

    @Override
    public void onStop() {
        // 终止任务，停止自动滚动
        scheduler.shutdown();
        // After shutdown no further periodic runs fire, so the carousel stops turning until the
        // next onStart.
        super.onStop();
    }

    /**
     * 展示消息框
     *
     * @param msg 消息内容
     */
    private void showAlert(String msg) {
        // The dialog cannot be dismissed by back or outside taps; its only button just closes it.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

        builder.setTitle(R.string.app_name);
        builder.setMessage(msg);
        builder.setCancelable(false);
        builder.setPositiveButton(getContext().getString(R.string.str_confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        builder.create().show();
    }

    @Override
    protected void bindViews() {
        // The adapter starts over the still empty imageViews; the information callbacks replace it
        // once data arrives.
        pagerAdapter = new HomeViewPagerAdaper(getContext(), imageViews);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new PageChangeListener());
        //设置触摸事件
        viewPager.setOnTouchListener(new PageTouchListener());
        // menuGrid has no @ViewInject, so it is looked up by hand from baseView.
        menuGrid = (GridView) baseView.findViewById(R.id.mGvHome);
        menuGrid.removeAllViewsInLayout();
        // Reads the stored phone and password from the private user_info preferences; missing
        // entries come back as null.
        SharedPreferences sp = getActivity().getSharedPreferences("user_info", Context.MODE_PRIVATE);
        // 读取保存的手机号和密码
        String usrName = sp.getString("phone", null);
        String usrPwd = sp.getString("password", null);
        System.out.println("phone11111" + usrName);
        // Fake bold draws the home title in bold without needing a bold font.
        homeText.getPaint().setFakeBoldText(true);
    }

    /**
     * Each dot is a y20 by y20 square with 10 px side margins; it is added both to dotViews and to
     * labelLayout, keeping both in page order.
     */
    private void addDot() {
        View dot = new View(getContext());
        LinearLayout.LayoutParams dotLayoutParams = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.y20), getResources().getDimensionPixelSize(R.dimen.y20));
        dotLayoutParams.setMargins(10, 0, 10, 0);
        dot.setLayoutParams(dotLayoutParams);
        dot.setBackgroundResource(R.drawable.rectangle_selector);
        dotViews.add(dot);
        labelLayout.addView(dot);
    }

    /**
     * Fallback when no information came back: pageCount pages, each showing the default drawable,
     * with one dot per page, then a new adapter and page listener.
     */
    private void fillPlaceholders() {
        for (int i = 0; i < pageCount; i++) {
            // 添加界面
            addDot();
            ImageView imageView = new ImageView(getContext());
            imageView.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);// 设置图片缩放充满

            //设置图片
            Bitmap bitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.defult);
            Drawable drawable = new BitmapDrawable(bitmap);
            imageView.setBackgroundDrawable(drawable);
            imageViews.add(imageView);
        }
        // 构造适配器
        pagerAdapter = new HomeViewPagerAdaper(getContext(), imageViews);
        viewPager.setAdapter(pagerAdapter);//设置适配器
        // 添加监听
        viewPager.setOnPageChangeListener(new PageChangeListener());
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * Remembers which dot is lit so only that one has to be cleared on the next page change.
         */
        private int selectedPosition = 0;

        //页面滑动完成后调用
        @Override
        public void onPageSelected(int position) {
            // Locks the same viewPager monitor as AutoScrollTask, so a swipe and a timer step
            // cannot interleave their updates of currentPage.
            synchronized (viewPager) {
                currentPage = position;
            }
            // 当滑动到该页，改变点的选定状态
            dotViews.get(selectedPosition).setSelected(false);
            // Lights the dot for the new page after clearing the old one; for position 2 after 0,
            // dot 0 goes off and dot 2 goes on.
            dotViews.get(position).setSelected(true);
            selectedPosition = position;
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

    }

    /**
     * 页面触摸监听，按下或移动时暂停自动滚动
     */
    class PageTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // DOWN and MOVE pause auto-scrolling; UP and every other action, such as CANCEL,
            // resume it.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    autoScrollEnabled = false;
                    break;
                case MotionEvent.ACTION_UP:
                default:
                    autoScrollEnabled = true;
                    break;
            }
            // Returning false leaves the event to the ViewPager, so swiping still works.
            return false;
        }
    }

    /**
     * 消息处理Handler
     */
    private Handler pageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Runs on the thread whose looper the handler bound to when the fragment was built, so
            // the timer thread never touches the pager itself.
            viewPager.setCurrentItem(currentPage);
        }

    };

    /**
     * 覆写加载数据方法，调用服务器，实现获取数据数据加载功能
     */
    @Override
    protected void loadContent() {
        // 加载图片数据
        loadData(InformationQuery.buildInformationRequest("information_smt_lzgggl", 1, pageCount), informationCallback, false);
        // 加载菜单数据
        if (GalaxyApplication.isChineseLocale()) {
            // A Chinese locale loads the level-one menu JSON with menuCallback; any other locale
            // loads the _en file with englishMenuCallback.
            loadDataWithProgress(ReportRequests.buildMenuItemRequest("/smh_android_menu_level1_248.json"), menuCallback);
        } else {
            loadDataWithProgress(ReportRequests.buildMenuItemRequest("/smh_android_menu_level1_248_en.json"), englishMenuCallback);
        }
    }

    private BaseResultCallback informationCallback = new BaseResultCallback<ArrayList<Information>>() {
        @Override
        public void onResult(ArrayList<Information> results, boolean success) {
            // A null or empty result falls back to the placeholder pages.
            if (results != null && results.size() > 0) {
                informations = results;
                for (int i = 0; i < informations.size(); i++) {
                    // 添加界面
                    addDot();
                    // The first dot is selected here because onPageSelected does not fire for the
                    // initial page.
                    dotViews.get(0).setSelected(true);
                    Information information = informations.get(i);
                    ImageView imageView = new ImageView(getContext());
                    imageView.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);// 设置图片缩放充满
                    // Items without attachments keep a blank ImageView; otherwise the first
                    // attachment's id forms the image URL, which xUtils loads in the background.
                    if (information.getDocAttachments() != null && information.getDocAttachments().size() > 0) {
                        // 加载图片
                        String imageUrl = NetUtil.getBaseUrl() + "/ShowDocumentFile.jsp?id=" + information.getDocAttachments().get(0).getId();
                        LogUtil.debug(TAG, "imageUrl:" + imageUrl);
                        // 加载图片
                        x.image().bind(imageView, imageUrl, GalaxyApplication.getInstance().getImageOptions());
                    }
                    imageViews.add(imageView);
                }
                // 构造适配器
                pagerAdapter = new HomeViewPagerAdaper(getContext(), imageViews, informations);
                // This adapter also receives informations, unlike the placeholder one.
                viewPager.setAdapter(pagerAdapter);//设置适配器
            } else {
                fillPlaceholders();
            }
        }
    };

    /**
     * 菜单回调
     */
    private BaseResultCallback menuCallback = new BaseResultCallback<ResponseMsg<GalaxyMenuItem>>() {
        @Override
        public void onResult(ResponseMsg<GalaxyMenuItem> result, boolean success) {
            // A null result is ignored; any code other than 200 shows the server's message instead
            // of the menu.
            if (result != null) {
                if (result.getResponseCode() != 200) {
                    showAlert(result.getResponseMessage());
                } else {
                    menuGrid.setAdapter(menuAdapter = new MainHomeMenuAdapter(getContext(), result.getResponseResults()));
                }
            }
        }

        @Override
        public void onStart() {
            // Shown when the request starts, before any result, so this notice appears on every
            // menu load in the Chinese locale.
            String message = "暂时关闭私募汇Android版功能，功能维护中，请使用私募汇IOS版";
            showAlert(message);
        }
    };

    /**
     * 英文菜单回调
     */
    private BaseResultCallback englishMenuCallback = new BaseResultCallback<ResponseMsg<GalaxyMenuItem>>() {
        @Override
        public void onResult(ResponseMsg<GalaxyMenuItem> result, boolean success) {
            if (result != null) {
                if (result.getResponseCode() != 200) {
                    showAlert(result.getResponseMessage());
                } else {
                    // Unlike menuCallback, the adapter is not kept in menuAdapter.
                    menuGrid.setAdapter(new MainHomeMenuAdapter(getContext(), result.getResponseResults()));
                }
            }
        }

        @Override
        public void onStart() {
            // Same fixed notice as the Chinese callback, shown when the English menu request
            // starts.
            String message = "暂时关闭私募汇Android版功能，功能维护中，请使用私募汇IOS版";
            showAlert(message);
        }
    };

    @Override
    protected View createContentView(LayoutInflater inflater, Bundle container) {
        // Inflated with no parent, so the layout's root layout params are not applied.
        return inflater.inflate(R.layout.fragment_home, null);
    }

    @Override
    protected void handleClick(View view) {

    }

    /**
     * 自动滚动执行类
     */
    private class AutoScrollTask implements Runnable {
        @Override
        public void run() {
            synchronized (viewPager) {
                // Before any data arrives the size is 0, so the step is skipped and no modulo by
                // zero happens.
                int pages = imageViews.size();
                if (autoScrollEnabled && pages > 0) {
                    // Wraps to the first page after the last page the pager actually holds.
                    currentPage = (currentPage + 1) % pages;
                    pageHandler.obtainMessage().sendToTarget();
                }
            }
        }
    }

}
