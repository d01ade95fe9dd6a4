/*
 * Builds table-style report views in code from a list of Table descriptors: a header row split
 * into a fixed part and a horizontally scrolling part, plus one or more list views that hold the
 * data rows. In the builders reached from createReport, createReportView and the createMore
 * methods, list entry 0 is configuration whose width is passed as the fixed column count, and the
 * columns come from entries 1 onward. Column widths are width units scaled by a factor the
 * constructor derives from the screen width against a 720-pixel base. Every horizontal scroll view
 * created is registered in mHScrollViews, so header and rows can be moved together through
 * onScrollChanged, and scroll-edge events go through mHandler to toggle the arrows of the first
 * scroll view. Sortable headers share click state through mHeaderTvs and mArrowIvs. Views are
 * built on the application context, and the size and line setters affect only views created after
 * they are called.
 */
package com.telrodex.android.framework.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.util.LogUtil;
import app.util.StringUtil;
import app.res.ColorRes;
import com.sytenia.android.smh.R;
import app.res.DrawableIds;
import app.res.ViewIds;
import app.res.DimenIds;
import app.res.LayoutIds;

import com.telrodex.android.framework.model.pojo.Table;
import com.telrodex.android.framework.system.GalaxyApplication;
import com.telrodex.android.framework.view.impl.TableHeaderOnClickToSortListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 根据pojo信息自动生成报表视图
 *
 */
@SuppressLint({"HandlerLeak", "NewApi"})
public class AutoCreateViewByObject {


    // Message codes the scroll-stop listener sends to mHandler: TORIGHT when a scroll view reaches
    // its right edge, TOLEFT at its left edge and CENTRE in between; mHandler switches on these
    // same values.
    public static final int TORIGHT = 0;
    public static final int TOLEFT = 1;
    public static final int CENTRE = 2;


    // Log tag that the header builders pass to LogUtil.debug when they log each column's display
    // name.
    private static final String TAG = "AutoCreateViewByObject";


    // Holds the application context from GalaxyApplication, not the Activity passed to the
    // constructor; every view, inflater and resource lookup outside the constructor goes through
    // it.
    private Context mActivity;
    // Every CssHorizontalScrollView made by initHorizontalScrollView is appended here, header and
    // list row alike; onScrollChanged moves them all and addHorizontalScrollView aligns a new one
    // with entry 0. Nothing in this class removes entries.
    public List<CssHorizontalScrollView> mHScrollViews = new ArrayList<CssHorizontalScrollView>();
    /**
     * 当前触摸的横向滚动view, 同步滚动时跳过此view
     */
    public CssHorizontalScrollView mTouchView;
    /**
     * 默认textview字体大小
     */
    private float mFloatTextSize;
    // This default is always overwritten in the constructor by the R.dimen.y80 pixel size.
    private int mIntRowViewMinHeight = 100;
    // Counts the calls to initHorizontalScrollView. Only the call that sees 0 binds mIvArrowLeft
    // and mIvArrowRight, so the arrows that mHandler drives belong to the first scroll view
    // created.
    private int first = 0;
    private int left = 5;
    private int right = 5;
    // Arrow indicators of the first horizontal scroll view, null until initHorizontalScrollView
    // has run once; mHandler selects the arrow on the side away from the edge that was reached.
    private ImageView mIvArrowLeft;
    private ImageView mIvArrowRight;

    // Integer multiplier read from resources in the constructor and folded into
    // textViewMultiplyDouble; textViewAdd is read next to it.
    private int textViewMultiply = 2;
    private int textViewAdd = 0;
    private int textview1_width = 40;
    private int textview2_width = 170;

    // Sort arrows and title views added by initHeaderTv, in creation order, and walked by
    // hideArrowViews, changeHeaderTvState and resetState. Only initHeaderTv adds to mHeaderTvs,
    // and always a CssHeaderTextView, which those methods cast to.
    private List<View> mArrowIvs;
    private List<View> mHeaderTvs;

    // Both start true and are read at build time: horizontalLineVisibility chooses the list
    // divider drawable and height, and verticalLineVisibility decides whether
    // initTwoColConciseTable adds vertical lines.
    private boolean horizontalLineVisibility;
    private boolean verticalLineVisibility;

    // Display width in pixels, either measured in the constructor or taken from
    // GalaxyApplication.connectState when an earlier instance has already stored it.
    private int mScreenWidth;

    // Most recently built list views. mCssListView is set by createReport, createReportView and
    // createReportViewTwoCol, mMyListView by createAnnuityReportView and customCreateReportView,
    // and mMyListViews by the two createMore methods. addHorizontalScrollView posts its scroll
    // sync to the first of these that is not null.
    private CssListView mCssListView;
    private ArrayList<InScrollCssListView> mMyListViews;
    private InScrollCssListView mMyListView;
    // Pixels per width unit: the screen width divided by 720, cut to two decimals, times
    // textViewMultiply. Every width-based builder except initTextView(int, float, int) multiplies
    // by this value.
    private double textViewMultiplyDouble;

    // The Activity is used only for resources and for the display, while the views themselves are
    // built on the application context. All column sizing depends on the screen width resolved
    // here.
    public AutoCreateViewByObject(Activity context) {
        mArrowIvs = new ArrayList<View>();
        mHeaderTvs = new ArrayList<View>();
        horizontalLineVisibility = true;
        verticalLineVisibility = true;
        mActivity = GalaxyApplication.getInstance().getApplicationContext();
        // The value is in sp. Text is 12 under a Chinese locale, 10
        // otherwise.
        mFloatTextSize = GalaxyApplication.isChineseLocale() ? 12 : 10;

        // Pixel offset of the dimension, truncated to an int; builders use it for row and cell
        // heights.
        mIntRowViewMinHeight = context.getResources().getDimensionPixelOffset(R.dimen.y80);

        textview1_width = context.getResources().getInteger(DimenIds.textview1_width);
        textview2_width = context.getResources().getInteger(DimenIds.textview2_width);
        textViewMultiply = context.getResources().getInteger(DimenIds.report_textview_width_multiply);
        textViewAdd = context.getResources().getInteger(DimenIds.report_textview_width_subtract);
        // GalaxyApplication.connectState holds the screen width in pixels once any instance has
        // measured it. A value of 0 means it has not been measured, so the first instance reads
        // the default display and stores the width for later instances.
        if (GalaxyApplication.connectState == 0) {
            Display display = context.getWindowManager().getDefaultDisplay();
            mScreenWidth = display.getWidth();
            GalaxyApplication.connectState = display.getWidth();
        } else {
            mScreenWidth = GalaxyApplication.connectState;
        }
        // 以720像素屏宽为基准计算宽度缩放倍数
        textViewMultiplyDouble = new BigDecimal(mScreenWidth)
                .divide(new BigDecimal(720), 2, BigDecimal.ROUND_DOWN).doubleValue();
        // Worked example: a 1080 px screen gives 1080 / 720 = 1.50, and a 1000 px screen gives
        // 1.3888..., which ROUND_DOWN cuts to 1.38. With a multiplier of 2 these become 3.0 and
        // 2.76, so a 140-unit column comes out at 420 px or 386 px after intValue truncates.
        textViewMultiplyDouble *= textViewMultiply;
    }

    // Runs on the thread that constructs this object, because the no-argument Handler binds to
    // that thread's Looper. Messages come only from the scroll-stop listener installed in
    // initHorizontalScrollView, and the first call there binds both arrows before it installs any
    // listener, so the arrows are never null here.
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // TORIGHT: the right edge has been reached, so only the left arrow is selected.
                case 0:
                    mIvArrowLeft.setSelected(true);
                    mIvArrowRight.setSelected(false);
                    break;
                // TOLEFT: the left edge has been reached, so only the right arrow is selected.
                case 1:
                    mIvArrowLeft.setSelected(false);
                    mIvArrowRight.setSelected(true);
                    break;
                // CENTRE: both arrows are selected. Any other message code is ignored.
                case 2:
                    mIvArrowLeft.setSelected(true);
                    mIvArrowRight.setSelected(true);
                    break;
            }
        }
    };

    /**
     * 获得上下文
     */
    private Context getContext() {
        return mActivity;
    }

    /**
     * 初始化按钮
     */
    private Button initButton(String tag, int width) {
        // The width is width units times textViewMultiplyDouble, truncated. The height is the row
        // height, and weight 1 lets a LinearLayout parent share out spare width. The string tag
        // lets a caller find the button inside a row.
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(new BigDecimal(width)
                .multiply(new BigDecimal(textViewMultiplyDouble)).intValue(), mIntRowViewMinHeight, 1f);
        buttonParams.gravity = Gravity.CENTER_VERTICAL;
        buttonParams.setMargins(2, 2, 2, 2);
        Button button = new Button(getContext());
        button.setLayoutParams(buttonParams);
        // The size is in sp, so it scales with the user's font setting.
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, mFloatTextSize);
        button.setPadding(2, 0, 2, 0);
        button.setTag(tag);
        button.setGravity(Gravity.CENTER);
        button.setFocusable(true);
        button.setClickable(true);
        button.setTextColor(Color.WHITE);
        button.setBackgroundResource(DrawableIds.btn_selector_of_blue);
        return button;
    }

    // The divider follows horizontalLineVisibility at the moment of the call: the table line color
    // at 1 px when true, and no drawable at 0 px otherwise. A cache color hint of 0 is
    // transparent, and the fading edge and over-scroll glow are turned off.
    private CssListView initCssListView() {
        ViewGroup.LayoutParams listViewParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        CssListView cssListView = new CssListView(getContext());
        cssListView.setLayoutParams(listViewParams);
        Drawable divider = horizontalLineVisibility ? getContext().getResources().getDrawable(ColorRes.table_line_color) : null;
        cssListView.setDivider(divider);
        cssListView.setCacheColorHint(0);
        cssListView.setDividerHeight(horizontalLineVisibility ? 1 : 0);
        cssListView.setVerticalScrollBarEnabled(true);
        cssListView.setFadingEdgeLength(0);
        cssListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        cssListView.setFrameVisibility(false);
        return cssListView;
    }

    /***
     * 初始化CustomTextView 固定宽度
     */
    private TextView initCustomTextView(int tag, int width) {
        // Left-aligned cell with a fixed scaled width. Its id and tag are both set to the int tag,
        // so a row can be searched either way. The custom two-column headers use it with widths
        // 140 and 40.
        LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(new BigDecimal(width)
                .multiply(new BigDecimal(textViewMultiplyDouble)).intValue(), LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        textViewParams.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
        textViewParams.setMargins(2, 2, 2, 2);
        TextView textView = new TextView(getContext());
        textView.setLayoutParams(textViewParams);
        textView.setMinHeight(mIntRowViewMinHeight);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mFloatTextSize);
        textView.setId(tag);
        textView.setTag(tag);
        textView.setTextColor(getContext().getResources().getColor(ColorRes.black));
        textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        textView.setFocusable(false);
        textView.setPadding(8, 0, 8, 0);
        textView.setClickable(false);
        return textView;
    }

    /***
     * 初始化CustomTextView 固定宽度，文字居中
     */
    private TextView initCustomTextViewGravityCenter(int tag, int width) {
        // Same as initCustomTextView, except the text is centred inside the cell and the layout
        // gravity centres it vertically only.
        LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(new BigDecimal(width)
                .multiply(new BigDecimal(textViewMultiplyDouble)).intValue(), LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        textViewParams.gravity = Gravity.CENTER_VERTICAL;
        textViewParams.setMargins(2, 2, 2, 2);
        TextView textView = new TextView(getContext());
        textView.setLayoutParams(textViewParams);
        textView.setMinHeight(mIntRowViewMinHeight);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mFloatTextSize);
        textView.setId(tag);
        textView.setTag(tag);
        textView.setTextColor(getContext().getResources().getColor(ColorRes.black));
        textView.setGravity(Gravity.CENTER);
        textView.setFocusable(false);
        textView.setPadding(8, 0, 8, 0);
        textView.setClickable(false);
        return textView;
    }

    /**
     * 初始化报表标题
     */
    private LinearLayout initFixHead() {
        // Header container used when every column is fixed, so it fills the row width. The third
        // AbsListView.LayoutParams argument is the list view type, not a weight.
        AbsListView.LayoutParams fixHeadParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT, 1);
        LinearLayout fixHead = new LinearLayout(getContext());
        fixHead.setMinimumHeight(mIntRowViewMinHeight);
        fixHead.setOrientation(LinearLayout.HORIZONTAL);
        fixHead.setLayoutParams(fixHeadParams);
        return fixHead;
    }

    private FrameLayout initFrameLayout() {
        FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        FrameLayout frameLayout = new FrameLayout(getContext());
        frameLayout.setLayoutParams(frameLayoutParams);
        return frameLayout;
    }

    /**
     * 生成LinearLayout
     */
    private LinearLayout initHead() {
        // Fixed part used when some columns scroll. It wraps its content so that the horizontal
        // scroll view beside it gets the rest of the width.
        AbsListView.LayoutParams headParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT);
        LinearLayout head = new LinearLayout(getContext());
        head.setMinimumHeight(mIntRowViewMinHeight);
        head.setOrientation(LinearLayout.HORIZONTAL);
        head.setLayoutParams(headParams);
        return head;
    }

    /**
     * 标题
     */
    private View initHeaderTv(int position, Table table) {
        // Column 0 keeps its exact scaled width, while every later column also gets weight 1 so
        // that spare width goes to them. Example: width 100 with a factor of 1.5 gives 150 px.
        LinearLayout.LayoutParams titleParams;
        if (position == 0) {
            titleParams = new LinearLayout.LayoutParams(
                    new BigDecimal(table.getWidth().intValue())
                            .multiply(new BigDecimal(textViewMultiplyDouble)).intValue(), LinearLayout.LayoutParams
                    .WRAP_CONTENT);
        } else {
            titleParams = new LinearLayout.LayoutParams(new BigDecimal(table.getWidth().intValue())
                    .multiply(new BigDecimal(textViewMultiplyDouble)).intValue(), LinearLayout.LayoutParams
                    .WRAP_CONTENT, 1f);
        }
        titleParams.gravity = Gravity.CENTER;
        titleParams.setMargins(2, 2, 2, 2);


        // Each header comes from an inflated layout holding a title and its arrow image, both
        // looked up by id; the title must be a CssHeaderTextView or the cast fails.
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View titleHeaderView = inflater.inflate(LayoutIds.galaxy_openclosefundlisthead, null);
        titleHeaderView.setLayoutParams(titleParams);
        final CssHeaderTextView mTvTitle = (CssHeaderTextView) titleHeaderView.findViewById(ViewIds.mTvTitle);
        final ImageView mIvArrowUnitValue = (ImageView) titleHeaderView.findViewById(ViewIds.mIvArrowUnitValue);
        mTvTitle.setMinHeight(mIntRowViewMinHeight);
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, mFloatTextSize);
        // The id is the column position and the tag is the Table's view tag; changeHeaderTvState
        // matches on that tag to tell the clicked header apart from the others.
        mTvTitle.setId(position);
        mTvTitle.setTag(table.getViewTag());
        mTvTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        mTvTitle.setMarqueeRepeatLimit(1);
        mTvTitle.setTextColor(getContext().getResources().getColor(ColorRes.black));
        mTvTitle.setGravity(Gravity.CENTER);
        mTvTitle.setPadding(4, 0, 4, 0);
        mTvTitle.setFocusable(false);
        mTvTitle.setClickable(false);
        mTvTitle.setText(table.getDisplayName());

        mIvArrowUnitValue.setTag(table.getImageViewTag());
        // Registered so that a later click on any header can reset this arrow and this title.
        mArrowIvs.add(mIvArrowUnitValue);
        mHeaderTvs.add(mTvTitle);
        //设置点击排序箭头逻辑
        final TableHeaderOnClickToSortListener tableHeaderOnClickListener = table.getTableHeaderOnClickToSortListener();
        final View.OnClickListener onClickListener = table.getOnClickListener();
        // A sort listener takes precedence over a plain click listener, and either one shows the
        // arrow as a red dot. With neither, the title stays unclickable and the arrow keeps
        // whatever visibility the layout gives it.
        if (tableHeaderOnClickListener != null) {
            mIvArrowUnitValue.setVisibility(View.VISIBLE);
            mIvArrowUnitValue.setBackgroundResource(DrawableIds.dot_red);
            mTvTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks are ignored while the sort listener reports that it is not complete.
                    // Otherwise every arrow returns to the dot, and every other header's click
                    // count and direction are cleared before this header advances.
                    if (tableHeaderOnClickListener.isComplete()) {
                        hideArrowViews();
                        changeHeaderTvState(table.getViewTag());
                        // Three-step cycle starting from clickTime 0 and desc false. Click 1 sorts
                        // with desc false, then sets desc true and shows arrow_rfall. Click 2
                        // sorts with desc true, then sets desc false and shows arrow_rise. Click 3
                        // restores the unsorted data and resets the count to 0, leaving the dot
                        // that hideArrowViews set.
                        int clickTime = mTvTitle.getClickTime();
                        switch (clickTime) {
                            case 0:
                            case 1:
                                tableHeaderOnClickListener.sortData(mTvTitle.isDesc(), table.getSortTag());
                                if (mTvTitle.isDesc()) {
                                    mTvTitle.setDesc(false);
                                    mIvArrowUnitValue.setBackgroundResource(DrawableIds.arrow_rise);
                                } else {
                                    mTvTitle.setDesc(true);
                                    mIvArrowUnitValue.setBackgroundResource(DrawableIds.arrow_rfall);
                                }
                                mTvTitle.setClickTime(mTvTitle.getClickTime() + 1);
                                break;

                            case 2:
                                tableHeaderOnClickListener.setNormalData();
                                mTvTitle.setDesc(false);
                                mTvTitle.setClickTime(0);
                                break;
                        }
                    }
                }
            });
        } else if (onClickListener != null) {
            mIvArrowUnitValue.setVisibility(View.VISIBLE);
            mIvArrowUnitValue.setBackgroundResource(DrawableIds.dot_red);
            mTvTitle.setOnClickListener(onClickListener);
        }

        return titleHeaderView;
    }

    /***
     * 初始化最外层横向线
     */
    private View initHorizontalLine() {
        // 1 px line across the full width in the table line color, placed between sections and
        // below lists.
        View horizontalLine = new View(getContext());
        horizontalLine.setBackgroundResource(ColorRes.table_line_color);
        LinearLayout.LayoutParams horizontalLineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
        horizontalLine.setLayoutParams(horizontalLineParams);
        return horizontalLine;
    }

    /*** 横向滚动栏
     */
    private LinearLayout initHorizontalScrollView(Boolean scrollEnable) {
        // Inflates a layout holding a CssHorizontalScrollView, two arrow images and a content
        // LinearLayout. Callers add the scrolling cells to the child with id mLContent and add the
        // returned root to the row.
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        LinearLayout frameLayout = (LinearLayout) inflater.inflate(LayoutIds.galaxy_css_horizontal_scrollview_layout, null);
        final CssHorizontalScrollView mGalaxyHorizontalScrollView = (CssHorizontalScrollView) frameLayout.findViewById
                (ViewIds.mGalaxyHorizontalScrollView);
        //关闭拉到最右侧的阴影效果
        mGalaxyHorizontalScrollView.setFadingEdgeLength(0);
        mGalaxyHorizontalScrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Only the first call shows both arrows and pre-selects the right one; the arrows of later
        // scroll views stay as the layout defines them.
        if (first == 0) {
            mIvArrowLeft = (ImageView) frameLayout.findViewById(ViewIds.mIvArrowLeft);
            mIvArrowRight = (ImageView) frameLayout.findViewById(ViewIds.mIvArrowRight);
            mIvArrowLeft.setVisibility(View.VISIBLE);
            mIvArrowRight.setVisibility(View.VISIBLE);
            mIvArrowRight.setSelected(true);
        }
        first++;
        mGalaxyHorizontalScrollView.arrowScroll(View.FOCUS_LEFT);
        mGalaxyHorizontalScrollView.setContext(this);
        // Registration happens here, so every header and every list row that has a scrolling part
        // joins the synchronized set, and a view created late is moved to the current offset.
        addHorizontalScrollView(mGalaxyHorizontalScrollView);
        //用于监控横向scrollview滚动
        mGalaxyHorizontalScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mGalaxyHorizontalScrollView.startScrollerTask();
                return false;
            }
        });
        mGalaxyHorizontalScrollView.setOnScrollStopListner(new CssHorizontalScrollView.OnScrollStopListner() {

            @Override
            public void onScrollToRightEdge() {
                mHandler.sendEmptyMessage(TORIGHT);
            }

            @Override
            public void onScrollToMiddle() {
                mHandler.sendEmptyMessage(CENTRE);
            }

            @Override
            public void onScrollToLeftEdge() {
                mHandler.sendEmptyMessage(TOLEFT);
            }

            @Override
            public void onScrollStoped() {
            }
        });
        return (LinearLayout) frameLayout;
    }

    // Cell showing a fixed drawable. ifWeighted adds weight 1 so it can stretch in an all-fixed
    // row, and the margins are horizontal only.
    private ImageView initImageView(String tag, int width, boolean ifWeighted) {
        LinearLayout.LayoutParams imageViewParams;
        if (ifWeighted) {
            imageViewParams = new LinearLayout.LayoutParams(new BigDecimal(width)
                    .multiply(new BigDecimal(textViewMultiplyDouble)).intValue(), LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        } else {
            imageViewParams = new LinearLayout.LayoutParams(new BigDecimal(width)
                    .multiply(new BigDecimal(textViewMultiplyDouble)).intValue(), LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        imageViewParams.gravity = Gravity.CENTER;
        imageViewParams.setMargins(2, 0, 2, 0);

        ImageView imageView = new ImageView(getContext());
        imageView.setLayoutParams(imageViewParams);
        imageView.setTag(tag);
        imageView.setFocusable(false);
        imageView.setImageResource(DrawableIds.close_pushbanner);
        return imageView;
    }

    /**
     * 初始化竖线
     */
    private View initLine() {
        // 1 px vertical separator as tall as its parent; the builders place one after each cell.
        View line = new View(getContext());
        line.setBackgroundResource(ColorRes.table_line_color);
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT);
        line.setLayoutParams(lineParams);
        return line;
    }

    // Fills its parent, takes the row minimum height, and blocks descendant focus so that cells
    // never take focus away from the list row.
    private LinearLayout initLinearLayout(int orientation) {
        LinearLayout rootLayout;
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
        rootLayout = new LinearLayout(getContext());
        rootLayout.setMinimumHeight(mIntRowViewMinHeight);
        rootLayout.setOrientation(orientation);
        rootLayout.setLayoutParams(layoutParams);
        rootLayout.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        return rootLayout;
    }

    /**
     * 初始化报表样式
     */
    private LinearLayout initReportParent() {
        // Vertical root of every report, stacking header, lists and lines; weight 1 lets it take
        // spare height inside a vertical parent.
        LinearLayout.LayoutParams parentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
        LinearLayout parent = new LinearLayout(getContext());
        parent.setLayoutParams(parentParams);
        parent.setPadding(0, 2, 0, 2);
        parent.setOrientation(LinearLayout.VERTICAL);
        parent.setMinimumHeight(mIntRowViewMinHeight);
        return parent;
    }

    // 构建scrollview
    private ScrollView initScrollView() {
        // Holds the vertically stacked sections built by the createMore methods.
        ViewGroup.LayoutParams scrollViewParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ScrollView scrollView = new ScrollView(getContext());
        scrollView.setLayoutParams(scrollViewParams);
        return scrollView;
    }

    // Centred default, used for the plain header cells.
    private TextView initTextView(int tag, int width, boolean ifWeighted) {
        return initTextView(tag, width, ifWeighted, Gravity.CENTER);
    }

    // Default that is left-aligned and vertically centred.
    private TextView initTextViewByHeight(int tag, int width) {
        return initTextViewByHeight(tag, width, Gravity.CENTER_VERTICAL | Gravity.LEFT);
    }

    // Section title for the createMore methods. Unlike the other cells, its size comes from a
    // plain setTextSize call (16 sp, ignoring mFloatTextSize) and its minimum height is 70 px
    // rather than the row height.
    private TextView initTitle(String text) {
        LinearLayout.LayoutParams textViewParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
        textViewParams1.setMargins(2, 2, 2, 2);
        TextView textView1 = new TextView(getContext());
        textView1.setLayoutParams(textViewParams1);
        textView1.setMinHeight(70);
        textView1.setTextSize(16);
        textView1.setTag("tvTitle");
        textView1.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        textView1.setMarqueeRepeatLimit(1);
        textView1.setTextColor(getContext().getResources().getColor(ColorRes.black));
        textView1.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        textView1.setFocusable(false);
        textView1.setClickable(false);
        textView1.setText(text);
        return textView1;
    }

    /**
     * 初始化ListView行的总容器
     */
    private LinearLayout initmLayout() {
        // Root of a header or list row: horizontal, full width, content height, centred content
        // and blocked descendant focus. As in initFixHead, the 1 is a list view type.
        LinearLayout mLayout;
        AbsListView.LayoutParams mLayout_params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT, 1);
        mLayout = new LinearLayout(getContext());
        mLayout.setOrientation(LinearLayout.HORIZONTAL);
        mLayout.setLayoutParams(mLayout_params);
        mLayout.setGravity(Gravity.CENTER);
        mLayout.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        return mLayout;
    }

    // Aligns a new scroll view with the current offset of the first registered one, then registers
    // it. The scrollTo is posted to the first list view that exists, checked as mCssListView, then
    // mMyListView, then mMyListViews[0], so it waits in the message queue. If none of them has
    // been built, the new view stays at 0. Example: if entry 0 is at 240 px, a newly created row
    // is moved to 240 px.
    public void addHorizontalScrollView(final CssHorizontalScrollView mGalaxyHorizontalScrollView) {

        // 新加入的视图同步到已有视图的滚动位置
        if (!mHScrollViews.isEmpty()) {
            int scrollX = mHScrollViews.get(0).getScrollX();
            // An offset of 0 needs no sync, because a new view starts there.
            if (scrollX != 0) {
                if (mCssListView != null) {
                    mCssListView.post(new Runnable() {
                        public void run() {
                            mGalaxyHorizontalScrollView.scrollTo(scrollX, 0);
                        }
                    });
                } else if (mMyListView != null) {
                    mMyListView.post(new Runnable() {
                        public void run() {
                            mGalaxyHorizontalScrollView.scrollTo(scrollX, 0);
                        }
                    });
                } else if (mMyListViews != null && mMyListViews.size() > 0) {
                    mMyListViews.get(0).post(new Runnable() {
                        public void run() {
                            mGalaxyHorizontalScrollView.scrollTo(scrollX, 0);
                        }
                    });
                }

            }
        }

        mHScrollViews.add(mGalaxyHorizontalScrollView);

    }

    // Clears the click count and sort direction of every header whose tag differs from tag, while
    // the matching header keeps its state so its own cycle can continue. tag must not be null, and
    // headers with a null tag are always cleared.
    public void changeHeaderTvState(String tag) {
        for (View view : mHeaderTvs) {
            if (view.getTag() != null && tag.equals(view.getTag())) {

            } else {
                CssHeaderTextView tvView = (CssHeaderTextView) view;
                tvView.setClickTime(0);
                tvView.setDesc(false);
            }
        }
    }

    /***
     * 投资考评自动生成
     */
    public View createAnnuityReportView(List<Table> tables) {
        // Header row built from every Table in the list, entry 0 included, followed by one
        // InScrollCssListView stored in mMyListView and a closing line. Nothing in this report
        // scrolls horizontally.
        View reportView;
        LinearLayout haed;
        LinearLayout content;
        haed = initReportParent();
        reportView = initAnnuityTable(tables.size(), tables);
        reportView.setBackgroundResource(ColorRes.table_title);
        haed.addView(reportView);

        mMyListView = initMyListView();
        content = haed;
        content.addView(mMyListView);
        content.addView(initHorizontalLine());

        return content;
    }

    /***
     * 构造多个listview组成的视图
     */
    public View createMoreReport(List<Table> tables, String[] titles) {
        // Sortable header, with entry 0's width as the fixed column count, above a ScrollView that
        // stacks a line, the title, a line and a new InScrollCssListView for each title.
        // mMyListViews is replaced, so each list's index matches its title's index. An empty
        // titles array leaves only the header.
        View reportView;
        LinearLayout reportHead = initReportParent();
        reportView = initReportHeader(tables.size() - 1, tables.get(0).getWidth(), tables);
        reportView.setBackgroundResource(ColorRes.table_title);
        reportHead.addView(reportView);
        ScrollView reportContent = initScrollView();
        LinearLayout contentLayout = initLinearLayout(LinearLayout.VERTICAL);
        reportContent.addView(contentLayout);
        reportHead.addView(reportContent);
        mMyListViews = new ArrayList<InScrollCssListView>();
        InScrollCssListView listView;
        for (String title : titles) {
            contentLayout.addView(initHorizontalLine());
            contentLayout.addView(initTitle(title));
            contentLayout.addView(initHorizontalLine());
            listView = initMyListView();
            mMyListViews.add(listView);
            contentLayout.addView(listView);
        }
        return reportHead;
    }

    // Same layout as createMoreReport, but with the plain, non-sortable header from
    // initGeneralTable.
    public View createMoreReportView(List<Table> tables, String[] titles) {
        View reportView;
        LinearLayout reportHead = initReportParent();
        reportView = initGeneralTable(tables.size() - 1, tables.get(0).getWidth(), tables);
        reportView.setBackgroundResource(ColorRes.table_title);
        reportHead.addView(reportView);
        ScrollView reportContent = initScrollView();
        LinearLayout contentLayout = initLinearLayout(LinearLayout.VERTICAL);
        reportContent.addView(contentLayout);
        reportHead.addView(reportContent);
        mMyListViews = new ArrayList<InScrollCssListView>();
        InScrollCssListView listView;
        for (String title : titles) {
            contentLayout.addView(initHorizontalLine());
            contentLayout.addView(initTitle(title));
            contentLayout.addView(initHorizontalLine());
            listView = initMyListView();
            mMyListViews.add(listView);
            contentLayout.addView(listView);
        }
        return reportHead;
    }

    /**
     * 生成带可排序列头的报表
     */
    public View createReport(List<Table> tables) {
        // Sortable report whose rows go into a plain CssListView.
        return createReport(tables, false);
    }

    // Non-sortable report whose rows go into a plain CssListView.
    public View createReportView(List<Table> tables) {
        return createReportView(tables, false);
    }


    // Builds and stores only a CssListView, with no header.
    public CssListView createReportViewTwoCol() {
        mCssListView = initCssListView();
        return mCssListView;
    }

    // The header gets one extra, blank leading column: count is the number of names plus one, and
    // only that first column is fixed, so every name sits in the scrolling part. Example: 3 names
    // give 4 columns, with column 0 blank and fixed and 3 scrolling. This list always gets a 1 px
    // divider, whatever horizontalLineVisibility says.
    public View customCreateReportView(List<String> tableDisplayName) {
        int count = tableDisplayName.size() + 1;
        View reportView;
        LinearLayout reportHead = initReportParent();
        reportView = initCustomGeneralTable(count, 1, tableDisplayName, true);
        reportView.setBackgroundResource(ColorRes.table_title);

        ViewGroup.LayoutParams listViewParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mMyListView = new InScrollCssListView(getContext());
        mMyListView.setLayoutParams(listViewParams);

        mMyListView.setDivider(getContext().getResources().getDrawable(ColorRes.table_line_color));
        mMyListView.setCacheColorHint(Color.TRANSPARENT);
        mMyListView.setDividerHeight(1);
        mMyListView.setVerticalScrollBarEnabled(true);

        reportHead.addView(reportView);
        reportHead.addView(mMyListView);
        reportHead.addView(initHorizontalLine());
        return reportHead;
    }

    public float getTextSize() {
        return mFloatTextSize;
    }

    public int getViewMinHeight() {
        return mIntRowViewMinHeight;
    }

    public CssListView getmCssListView() {
        return mCssListView;
    }

    public InScrollCssListView getmMyListView() {
        return mMyListView;
    }

    public ArrayList<InScrollCssListView> getmMyListViews() {
        return mMyListViews;
    }

    // Turns every registered sort arrow back into the red dot, leaving directions and click counts
    // alone, unlike resetState.
    public void hideArrowViews() {
        for (View view : mArrowIvs) {
            view.setBackgroundResource(DrawableIds.dot_red);
        }
    }

    /**
     * 投资考评表格实现
     *
     * @param colCount       列数
     * @param tablesDispName 对应表格实体
     */
    public View initAnnuityTable(int colCount, List<Table> tablesDispName) {

        // Each of the colCount columns, read from list index 0 onward, gets a weighted centred
        // cell tagged position + 1 and a trailing line, and the last line is kept. setTextSize(12)
        // makes the text 12 sp whatever mFloatTextSize is. colCount must not exceed the list size.
        LinearLayout mLayout;
        mLayout = initmLayout();

        LinearLayout fix_head;

        fix_head = initFixHead();

        for (int position = 0; position < colCount; position++) {
            TextView contentTv = initTextView(position + 1, tablesDispName.get(position).getWidth(), true);
            contentTv.setTextSize(12);
            View line = initLine();
            contentTv.setText(tablesDispName.get(position).getDisplayName());
            fix_head.addView(contentTv);
            fix_head.addView(line);
        }
        mLayout.setBackgroundResource(ColorRes.white);
        mLayout.addView(fix_head);
        return mLayout;
    }


    // Cell whose id is 0 and whose tag is then replaced by the string key; initListViewItem uses
    // it for sub-cells named position-index.
    private TextView initTextView(String key, int width, boolean ifWeighted) {
        TextView textView = initTextView(Integer.valueOf(0), width, ifWeighted);
        textView.setTag(key);
        return textView;
    }

    /**
     * 自定义，报表显示表格，tag为报表字段，text为响应名称字段描述
     *
     * @param columnCount         每行总列数
     * @param fixColumnNum        固定列数
     * @param tableDisplayName    标题显示名称
     * @param hasHorizontalScroll 是否有横向滚动
     */
    public View initCustomGeneralTable(int columnCount, int fixColumnNum, List<String> tableDisplayName, boolean hasHorizontalScroll) {

        // Every column has the same base width of 80 units, scaled. Column 0 is blank and column n
        // shows name n - 1. The first fixColumnNum columns go to the wrapping fixed part and the
        // rest to the scroll view, which is always created. ifWeighted is true only when no column
        // scrolls.
        LinearLayout mLayout;
        mLayout = initmLayout();

        LinearLayout fix_head;
        LinearLayout scroll_head;
        boolean ifWeighted = columnCount == fixColumnNum;
        LinearLayout llMain;
        LinearLayout horizontalScrollView;

        fix_head = initHead();

        horizontalScrollView = initHorizontalScrollView(hasHorizontalScroll);
        llMain = (LinearLayout) horizontalScrollView.findViewById(ViewIds.mLContent);
        scroll_head = llMain;

        int DLT = 80;

        for (int position = 0; position < columnCount; position++) {
            TextView contentTv = initTextView(position, DLT, ifWeighted);
            View line = initLine();
            if (position == 0) {
                contentTv.setText("");
            } else {
                contentTv.setText(tableDisplayName.get(position - 1));
            }
            if (position < fixColumnNum) {
                fix_head.addView(contentTv);
                fix_head.addView(line);
            } else {
                scroll_head.addView(contentTv);
                scroll_head.addView(line);
            }
        }
        // Drops the scrolling part's trailing line, while the fixed part keeps its last line as
        // the divider in front of the scrolling part.
        if (scroll_head.getChildCount() > 0) {
            scroll_head.removeViewAt(scroll_head.getChildCount() - 1);
        }

        mLayout.setBackgroundResource(ColorRes.white);
        mLayout.addView(fix_head);
        mLayout.addView(horizontalScrollView);

        return mLayout;
    }

    /***
     * 适合列数为两列，列宽一致
     */
    public View initCustomTwoColTable(List<Table> tables) {
        // Two left-aligned cells of 140 units each, labelled from entries 1 and 2, so the list
        // needs at least three entries. Each cell is followed by a line, the last one included.
        LinearLayout mLayout;
        mLayout = initmLayout();
        TextView contentTv;
        for (int i = 0; i < 2; i++) {
            if (i == 0) {
                contentTv = initCustomTextView(i, 140);
            } else {
                contentTv = initCustomTextView(i, 140);
            }
            View line = initLine();
            contentTv.setText(tables.get(i + 1).getDisplayName());
            mLayout.addView(contentTv);
            mLayout.addView(line);
        }
        return mLayout;
    }

    /***
     * 适合列数为两列，列宽不一致，第二列文字居中
     */
    public View initCustomTwoColTableHasGravityCenter(List<Table> tables) {
        // Like initCustomTwoColTable, but with widths 40 and 100 and the second cell centred.
        LinearLayout mLayout;
        mLayout = initmLayout();
        TextView contentTv;
        for (int i = 0; i < 2; i++) {
            if (i == 0) {
                contentTv = initCustomTextView(i, 40);
            } else {
                contentTv = initCustomTextViewGravityCenter(i, 100);
            }
            View line = initLine();
            contentTv.setText(tables.get(i + 1).getDisplayName());
            mLayout.addView(contentTv);
            mLayout.addView(line);
        }
        return mLayout;
    }

    /**
     * 服务于ListView
     *
     * @param columnCount  总列数
     * @param fixColumnNum 固定列数
     * @param tables       对应表格实体
     */
    public View initGeneralTable(int columnCount, int fixColumnNum, List<Table> tables) {

        // Header of plain text cells for the columns in list entries 1 to columnCount. When
        // columnCount equals fixColumnNum, all cells are weighted inside a full-width container.
        // Otherwise the first fixColumnNum cells go to a wrapping fixed part and the rest to a new
        // horizontal scroll view. Example: 5 entries whose entry 0 has width 2 give 4 columns, 2
        // fixed and 2 scrolling.
        LinearLayout llRoot;
        llRoot = initmLayout();

        LinearLayout fixHead;
        LinearLayout head_scroll = null;
        boolean ifWeighted = false;
        LinearLayout llMain = null;
        LinearLayout horizontalScrollView = null;

        if (columnCount == fixColumnNum) {
            ifWeighted = true;
            fixHead = initFixHead();
        } else {
            fixHead = initHead();

            horizontalScrollView = initHorizontalScrollView(true);
            llMain = (LinearLayout) horizontalScrollView.findViewById(ViewIds.mLContent);
            head_scroll = llMain;
        }

        for (int position = 0; position < columnCount; position++) {
            Table table = tables.get(position + 1);
            LogUtil.debug(TAG, table.getDisplayName());
            TextView contentTv = initTextView(position, table.getWidth().intValue(), ifWeighted);
            View line = initLine();
            // formatDisplayName shapes the header text here, whereas the four-argument overload
            // uses formatHeaderName.
            contentTv.setText(StringUtil.formatDisplayName(table.getDisplayName()));
            if (position < fixColumnNum) {
                fixHead.addView(contentTv);
                fixHead.addView(line);
            } else {
                head_scroll.addView(contentTv);
                head_scroll.addView(line);
            }
        }
        llRoot.addView(fixHead);
        // With every column fixed, the trailing line after the last cell is removed. Otherwise
        // only the scrolling part's trailing line is removed, and the fixed part's last line stays
        // as the divider between the two parts.
        if (columnCount == fixColumnNum) {
            fixHead.removeViewAt(fixHead.getChildCount() - 1);
        } else {
            // 如果还存在第二栏/第二列
            if (head_scroll.getChildCount() > 0) {
                head_scroll.removeViewAt(head_scroll.getChildCount() - 1);
            }
            llRoot.addView(horizontalScrollView);
        }

        return llRoot;
    }

    /**
     * 服务于ListView的item,不同于列头
     *
     * @param columnCount  列数
     * @param fixColumnNum 定制列数实际为前一个参数时为全屏
     * @param tables       对应表格实体
     * @return item
     */
    public View initGeneralTableView(int columnCount, int fixColumnNum, List<Table> tables) {

        // Row counterpart of initGeneralTable; it passes its arguments on to initListViewItem, so
        // the columns again start at list entry 1.
        return initListViewItem(columnCount, fixColumnNum, tables);
    }


    /**
     * 两列按屏宽比例分配宽度
     */
    public View initGoldenCutTwoColc(List<Table> tables) {
        // Two empty left-aligned cells whose widths are fractions of the screen width taken from
        // entry 0's ratio map, half each by default; callers fill them through id or tag 0 and 1.
        // Example: ratios 0.4 and 0.6 on a 1080 px screen give 432 px and 648 px. A map that is
        // present must hold keys 0 and 1, since each value is unboxed.
        LinearLayout mLayout;
        mLayout = initLinearLayout(LinearLayout.HORIZONTAL);
        TextView contentTv;


        HashMap<Integer, Float> weightHashMap = tables.get(0).getItemRatio();
        float firstWeight = 0.5f, secondWeight = 0.5f;
        if (weightHashMap != null) {
            firstWeight = weightHashMap.get(0);
            secondWeight = weightHashMap.get(1);
        }
        for (int i = 0; i < 2; i++) {
            contentTv = i == 0 ? initTextView(i, firstWeight, Gravity.CENTER_VERTICAL | Gravity.LEFT)
                    : initTextView(i, secondWeight, Gravity.CENTER_VERTICAL | Gravity.LEFT);
            View line = initLine();
            mLayout.addView(contentTv);
            mLayout.addView(line);
        }
        return mLayout;
    }

    /**
     * 自定义item
     *
     * @param count        列数
     * @param fixColumnNum 固定列数
     * @param tables       items数据列表
     */
    public View initListViewItem(int count, int fixColumnNum, List<Table> tables) {

        // Builds one list row from entries 1 to count, with each entry's view type choosing the
        // cell: 1 a button, 2 a vertical stack, 3 an image, and any other value a text cell using
        // the entry's gravity. The split into fixed and scrolling parts and the line trimming
        // follow initGeneralTable, so cells with the same widths line up under its header. Each
        // row with a scrolling part registers one more scroll view in mHScrollViews.
        LinearLayout llRoot;
        llRoot = initmLayout();

        LinearLayout fixHead;
        LinearLayout horizontalScroll = null;
        boolean ifWeighted = false;
        LinearLayout horizontalScrollView = null;
        if (count == fixColumnNum) {
            ifWeighted = true;
            fixHead = initFixHead();
        } else {
            fixHead = initHead();

            horizontalScrollView = initHorizontalScrollView(true);
            horizontalScroll = (LinearLayout) horizontalScrollView.findViewById(ViewIds
                    .mLContent);
        }

        for (int position = 0; position < count; position++) {
            View valueView;
            Table table = tables.get(position + 1);
            int width = table.getWidth();
            View line = initLine();
            switch (table.getViewType()) {
                case 1:
                    Button button = initButton(table.getViewTag(), width);
                    button.setText(table.getViewContent());
                    valueView = button;
                    break;
                case 2:
                    // Stacks getChildViewCount text cells tagged "position-j", with lines between
                    // them, all showing the same display name. The whole row's minimum height
                    // rises to the row height times the count; for example, 3 children at 80 px
                    // need 240 px.
                    int num = table.getChildViewCount();
                    LinearLayout mm = initmLayout(LinearLayout.VERTICAL);
                    llRoot.setMinimumHeight(mIntRowViewMinHeight * num);
                    mm.setTag(position);
                    TextView randomTextView;
                    for (int j = 0; j < num; j++) {
                        randomTextView = initTextView(position + "-" + j, width, ifWeighted);
                        randomTextView.setText(table.getDisplayName());
                        mm.addView(randomTextView);
                        if (j != num - 1) {
                            mm.addView(initHorizontalLine());
                        }
                    }
                    valueView = mm;
                    break;
                case 3:
                    ImageView imageView = initImageView(table.getViewTag(), width, ifWeighted);
                    valueView = imageView;
                    break;
                default:
                    TextView textView = initTextView(position, width, ifWeighted, table.getTextGravity());
                    textView.setText(table.getDisplayName());
                    valueView = textView;
                    break;
            }
            // Placement mirrors initGeneralTable: when count equals fixColumnNum, every cell goes
            // to the fixed part.
            if (count == fixColumnNum || position < fixColumnNum) {
                fixHead.addView(valueView);
                fixHead.addView(line);
            } else {
                horizontalScroll.addView(valueView);
                horizontalScroll.addView(line);
            }
        }
        llRoot.addView(fixHead);
        if (count == fixColumnNum) {
            fixHead.removeViewAt(fixHead.getChildCount() - 1);
        } else {
            if (horizontalScroll.getChildCount() > 0) {
                horizontalScroll.removeViewAt(horizontalScroll.getChildCount() - 1);
            }
            llRoot.addView(horizontalScrollView);
        }
        llRoot.setBackgroundResource(ColorRes.white);

        return llRoot;
    }

    /**
     * 构建ListView
     */
    public InScrollCssListView initMyListView() {
        // Same settings as initCssListView, but builds an InScrollCssListView; createReport stores
        // it in mCssListView, so InScrollCssListView is a kind of CssListView.
        ViewGroup.LayoutParams listViewParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        InScrollCssListView listView = new InScrollCssListView(getContext());
        listView.setLayoutParams(listViewParams);

        Drawable divider = horizontalLineVisibility ? getContext().getResources().getDrawable(ColorRes.table_line_color) : null;
        listView.setDivider(divider);
        listView.setCacheColorHint(0);
        listView.setDividerHeight(horizontalLineVisibility ? 1 : 0);
        listView.setVerticalScrollBarEnabled(true);
        listView.setFadingEdgeLength(0);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        listView.setFrameVisibility(false);
        return listView;
    }

    // Sortable version of initGeneralTable's header, in which each column is an inflated title and
    // arrow from initHeaderTv that is registered in mHeaderTvs and mArrowIvs. The fixed container
    // is not weighted here, and each call adds more headers to those lists without clearing the
    // earlier ones.
    public View initReportHeader(int columnCount, int fixColumnNum, List<Table> tables) {

        LinearLayout mLayout;
        mLayout = initmLayout();

        LinearLayout fixHead;
        LinearLayout head_scroll = null;
        LinearLayout llMain = null;
        LinearLayout horizontalScrollView = null;
        if (columnCount == fixColumnNum) {
            fixHead = initFixHead();
        } else {
            fixHead = initHead();

            horizontalScrollView = initHorizontalScrollView(true);
            llMain = (LinearLayout) horizontalScrollView.findViewById(ViewIds.mLContent);
            head_scroll = llMain;
        }

        // Columns start at list entry 1; callers pass entry 0's width as fixColumnNum.
        for (int position = 0; position < columnCount; position++) {
            Table table = tables.get(position + 1);
            LogUtil.debug(TAG, table.getDisplayName());
            if (position < fixColumnNum) {
                fixHead.addView(initHeaderTv(position, table));
                fixHead.addView(initLine());
            } else {
                head_scroll.addView(initHeaderTv(position, table));
                head_scroll.addView(initLine());
            }
        }
        mLayout.addView(fixHead);
        // Same trailing-line trimming as in initGeneralTable.
        if (columnCount == fixColumnNum) {
            fixHead.removeViewAt(fixHead.getChildCount() - 1);
        } else {
            // 如果还存在第二栏/第二列
            if (head_scroll.getChildCount() > 0) {
                head_scroll.removeViewAt(head_scroll.getChildCount() - 1);
            }
            mLayout.addView(horizontalScrollView);
        }

        return mLayout;
    }

    /***
     * 适合列数为两列，列宽一致
     */
    public View initTwoColConciseTable(List<Table> tables) {
        // Label and value pair: the left cell is labelled from entry 1, and the right cell is
        // right-aligned and left empty for a caller to fill through id or tag 1. A vertical line
        // follows each cell only when verticalLineVisibility is true at build time.
        LinearLayout mLayout;
        mLayout = initLinearLayout(LinearLayout.HORIZONTAL);
        TextView contentTv;
        for (int i = 0; i < 2; i++) {
            if (i == 0) {
                contentTv = initTextViewByHeight(i, 140, Gravity.CENTER_VERTICAL | Gravity.LEFT);
                contentTv.setText(tables.get(i + 1).getDisplayName());
            } else {
                contentTv = initTextViewByHeight(i, 140, Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            }
            mLayout.addView(contentTv);
            if (verticalLineVisibility) {
                View line = initLine();
                mLayout.addView(line);
            }
        }
        return mLayout;
    }

    /***
     * 适合列数为两列，列宽取自表格实体
     */
    public View initTwoColTable(List<Table> tables) {
        // Two weighted, centred cells whose widths and labels come from entries 1 and 2.
        LinearLayout mLayout;
        mLayout = initmLayout();
        TextView contentTv;
        for (int i = 0; i < 2; i++) {
            contentTv = initTextView(i, tables.get(i + 1).getWidth(), true);
            View line = initLine();
            contentTv.setText(tables.get(i + 1).getDisplayName());
            mLayout.addView(contentTv);
            mLayout.addView(line);
        }
        return mLayout;
    }

    /***
     * 适合列数为两列，列宽不一致，高度自适应
     */
    public View initTwoColTableByHeight(List<Table> tables) {
        // Two empty, left-aligned cells whose widths in units come from entry 0's child weight
        // map, 140 each by default; a map that is present must hold keys 0 and 1. Only a minimum
        // height is set, so each cell grows with wrapped text.
        LinearLayout mLayout;
        mLayout = initLinearLayout(LinearLayout.HORIZONTAL);
        TextView contentTv;
        HashMap<Integer, Integer> weightHashMap = tables.get(0).getChildTableWeight();
        int firstWeight = 140, secondWieght = 140;
        if (weightHashMap != null) {
            firstWeight = weightHashMap.get(0);
            secondWieght = weightHashMap.get(1);
        }
        for (int i = 0; i < 2; i++) {
            contentTv = i == 0 ? initTextViewByHeight(i, firstWeight) : initTextViewByHeight(i, secondWieght);
            View line = initLine();
            mLayout.addView(contentTv);
            mLayout.addView(line);
        }
        return mLayout;
    }

    /***
     * 适合列数为两列，文字居中
     */
    public View initTwoColTableHasGravityCenter(List<Table> tables) {
        // Two centred cells whose scaled widths and labels come from entries 1 and 2.
        LinearLayout mLayout;
        mLayout = initmLayout();
        TextView contentTv;
        for (int i = 0; i < 2; i++) {
            contentTv = initCustomTextViewGravityCenter(i, tables.get(i + 1).getWidth());
            View line = initLine();
            contentTv.setText(tables.get(i + 1).getDisplayName());
            mLayout.addView(contentTv);
            mLayout.addView(line);
        }
        return mLayout;
    }


    public boolean isHorizontalLineVisibility() {
        return horizontalLineVisibility;
    }

    public boolean isVerticalLineVisibility() {
        return verticalLineVisibility;
    }

    /**
     * 当一级界面滚动时二级界面同步
     */
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Broadcasts a scroll offset to every registered scroll view except mTouchView, so the
        // view under the user's finger is not moved against it. smoothScrollTo animates the move,
        // and t is passed through as the vertical offset.
        for (CssHorizontalScrollView scrollView : mHScrollViews) {
            // 跳过正在触摸的视图
            if (mTouchView != scrollView) {
                scrollView.smoothScrollTo(l, t);
            }
        }
    }

    // 重置箭头状态和点击次数
    public void resetState() {
        // Full reset: every arrow goes back to the dot and every header to click count 0 with desc
        // false, so the next click on any header starts its cycle from the first sort.
        for (View view : mArrowIvs) {
            view.setBackgroundResource(DrawableIds.dot_red);
        }
        for (View view : mHeaderTvs) {
            CssHeaderTextView tvView = (CssHeaderTextView) view;
            tvView.setClickTime(0);
            tvView.setDesc(false);
        }
    }

    // Read when list views are built, so it affects only lists created after this call.
    public void setHorizontalLineVisibility(boolean horizontalLineVisibility) {
        this.horizontalLineVisibility = horizontalLineVisibility;
    }

    // The new size, in sp, applies only to views built afterwards; existing views keep their size.
    public void setTextSize(float textSize) {
        this.mFloatTextSize = textSize;
    }

    public void setVerticalLineVisibility(boolean verticalLineVisibility) {
        this.verticalLineVisibility = verticalLineVisibility;
    }

    // Affects only rows, headers and cells built afterwards.
    public void setViewMinHeight(int viewMinHeight) {
        this.mIntRowViewMinHeight = viewMinHeight;
    }

    // Here width is a fraction of the stored screen width, not width units: the fraction times
    // GalaxyApplication.connectState, truncated, which relies on the constructor having stored
    // that width.
    private TextView initTextView(int tag, float width, int gravity) {
        LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(
                new BigDecimal(width)
                        .multiply(new BigDecimal(GalaxyApplication.connectState)).intValue(), LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        textViewParams.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
        textViewParams.setMargins(5, 2, 5, 2);
        TextView textView = new TextView(getContext());
        textView.setLayoutParams(textViewParams);
        textView.setMinHeight(mIntRowViewMinHeight);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mFloatTextSize);
        textView.setId(tag);
        textView.setTag(tag);
        textView.setTextColor(getContext().getResources().getColor(ColorRes.black));
        textView.setGravity(gravity);
        textView.setPadding(8, 0, 8, 0);
        textView.setFocusable(false);
        textView.setClickable(false);
        return textView;
    }

    /**
     * 生成带可排序列头的报表
     */
    public View createReport(List<Table> tables, boolean isNeedAddMyListView) {
        // Sortable header from initReportHeader, with entry 0's width as the fixed column count,
        // followed by the list and a closing line. isNeedAddMyListView chooses an
        // InScrollCssListView over a plain CssListView, and either one is stored in mCssListView.
        View reportHead;
        LinearLayout content;
        content = initReportParent();
        reportHead = initReportHeader(tables.size() - 1, tables.get(0).getWidth(), tables);
        reportHead.setBackgroundResource(ColorRes.table_title);
        content.addView(reportHead);

        if (isNeedAddMyListView) {
            mCssListView = initMyListView();
        } else {
            mCssListView = initCssListView();
        }
        content.addView(mCssListView);
        content.addView(initHorizontalLine());
        return content;
    }

    // Plain header from initGeneralTable framed by lines above and below, then the list and a
    // closing line; isNeedAddMyListView chooses the list class as in createReport.
    public View createReportView(List<Table> tables, boolean isNeedAddMyListView) {
        View reportHead;
        LinearLayout content;
        content = initReportParent();
        reportHead = initGeneralTable(tables.size() - 1, tables.get(0).getWidth(), tables);
        reportHead.setBackgroundResource(ColorRes.table_title);

        if (isNeedAddMyListView) {
            mCssListView = initMyListView();
        } else {
            mCssListView = initCssListView();
        }

        content.addView(initHorizontalLine());
        content.addView(reportHead);
        content.addView(initHorizontalLine());
        content.addView(mCssListView);
        content.addView(initHorizontalLine());
        return content;
    }

    /***
     * 构建两列表单所用的ListView
     *
     * @param isNeedAddMyListView 是否使用InScrollCssListView
     */
    public CssListView createReportViewTwoCol(boolean isNeedAddMyListView) {
        // Builds and stores only the list; isNeedAddMyListView chooses an InScrollCssListView over
        // a plain CssListView.
        if (isNeedAddMyListView) {
            mCssListView = initMyListView();
        } else {
            mCssListView = initCssListView();
        }
        return mCssListView;
    }

    // Scaled width with weight 1 and a text gravity chosen by the caller; the height grows with
    // wrapped text above the row minimum.
    private TextView initTextViewByHeight(int tag, int width, int gravity) {
        LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(new BigDecimal(width)
                .multiply(new BigDecimal(textViewMultiplyDouble)).intValue(), LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        textViewParams.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
        textViewParams.setMargins(5, 2, 5, 2);
        TextView textView = new TextView(getContext());
        textView.setLayoutParams(textViewParams);
        textView.setMinHeight(mIntRowViewMinHeight);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mFloatTextSize);
        textView.setId(tag);
        textView.setTag(tag);
        textView.setTextColor(getContext().getResources().getColor(ColorRes.black));
        textView.setGravity(gravity);
        textView.setPadding(8, 0, 8, 0);
        textView.setFocusable(false);
        textView.setClickable(false);
        return textView;
    }

    /**
     * 初始化ListView行的总容器
     *
     * @param orientation 方向
     */
    private LinearLayout initmLayout(int orientation) {
        // Row container like initmLayout but with the given orientation; initListViewItem uses it
        // vertically to stack sub-cells.
        LinearLayout mLayout = initmLayout();
        mLayout.setOrientation(orientation);
        return mLayout;
    }

    /**
     * 初始化报表item选项
     *
     * @param tag        id及tag
     * @param width      基准宽度
     * @param ifWeighted 是否按权重分配宽度
     * @param gravity    文字对齐方式
     */
    private TextView initTextView(int tag, int width, boolean ifWeighted, int gravity) {
        // Core cell builder behind the shorter initTextView overloads. ifWeighted adds weight 1 so
        // cells in an all-fixed row share spare width; otherwise each cell keeps its exact scaled
        // width inside the scroll view. Long text is ellipsized in marquee style with a repeat
        // limit of 1.
        LinearLayout.LayoutParams textViewParams;
        if (ifWeighted) {
            textViewParams = new LinearLayout.LayoutParams(new BigDecimal(width)
                    .multiply(new BigDecimal(textViewMultiplyDouble)).intValue(), LinearLayout.LayoutParams
                    .WRAP_CONTENT, 1f);
        } else {
            textViewParams = new LinearLayout.LayoutParams(new BigDecimal(width)
                    .multiply(new BigDecimal(textViewMultiplyDouble)).intValue(), LinearLayout.LayoutParams
                    .WRAP_CONTENT);
        }
        textViewParams.gravity = Gravity.CENTER_VERTICAL;
        textViewParams.setMargins(2, 0, 2, 0);
        TextView textView = new TextView(getContext());
        textView.setLayoutParams(textViewParams);
        textView.setMinHeight(mIntRowViewMinHeight);
        textView.setPadding(5, 0, 5, 0);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mFloatTextSize);
        textView.setId(tag);
        textView.setTag(tag);
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        textView.setMarqueeRepeatLimit(1);
        textView.setTextColor(getContext().getResources().getColor(ColorRes.black));
        textView.setGravity(gravity);
        textView.setFocusable(false);
        textView.setClickable(false);
        return textView;
    }

    /**
     * @param columnCount   总列数
     * @param fixColumnNum  固定列数
     * @param tables        对应表格实体
     * @param hasRevolState 传给横向滚动栏的参数
     */
    public View initGeneralTable(int columnCount, int fixColumnNum, List<Table> tables, boolean hasRevolState) {

        // Same as the three-argument initGeneralTable, except that the scroll flag is passed on to
        // initHorizontalScrollView and the header text is shaped by formatHeaderName.
        LinearLayout llRoot;
        llRoot = initmLayout();

        LinearLayout fixHead;
        LinearLayout headScroll = null;
        boolean ifWeighted = false;
        LinearLayout llMain = null;
        LinearLayout horizontalScrollView = null;

        if (columnCount == fixColumnNum) {
            ifWeighted = true;
            fixHead = initFixHead();
        } else {
            fixHead = initHead();

            horizontalScrollView = initHorizontalScrollView(hasRevolState);
            llMain = (LinearLayout) horizontalScrollView.findViewById(ViewIds.mLContent);
            headScroll = llMain;
        }

        for (int position = 0; position < columnCount; position++) {
            Table table = tables.get(position + 1);
            TextView contentTv = initTextView(position, table.getWidth().intValue(), ifWeighted);
            View line = initLine();
            contentTv.setText(StringUtil.formatHeaderName(table.getDisplayName()));
            if (position < fixColumnNum) {
                fixHead.addView(contentTv);
                fixHead.addView(line);
            } else {
                headScroll.addView(contentTv);
                headScroll.addView(line);
            }
        }
        llRoot.addView(fixHead);
        if (columnCount == fixColumnNum) {
            fixHead.removeViewAt(fixHead.getChildCount() - 1);
        } else {
            // 如果还存在第二栏/第二列
            if (headScroll.getChildCount() > 0) {
                headScroll.removeViewAt(headScroll.getChildCount() - 1);
            }
            llRoot.addView(horizontalScrollView);
        }

        return llRoot;
    }

}
