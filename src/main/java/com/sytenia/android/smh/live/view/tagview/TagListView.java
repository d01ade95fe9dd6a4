/*
 * Flow layout for Tag chips. addTag creates one TagView per Tag and keeps tags and child views in
 * the same order. onMeasure and onLayout walk the children with the same wrap rule, so measured
 * lines match laid-out ones. Clicks go to the OnTagClickListener with the view and its Tag.
 */
package com.sytenia.android.smh.live.view.tagview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.sytenia.android.smh.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：关键字标签列表，标签按行排列，一行放不下时换行
 */
public class TagListView extends ViewGroup {

    public interface OnTagClickListener {
        void onTagClick(TagView tagView, Tag tag);
    }

    private final List<Tag> tags = new ArrayList<Tag>();
    private boolean deleteMode;
    private OnTagClickListener onTagClickListener;
    private int spacing;

    public TagListView(Context context) {
        super(context);
        init();
    }

    public TagListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // 6dp converted to pixels, for example 12px at density 2. It is used as the gap between
        // chips and between lines, and as chip padding.
        spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
    }

    public void addTag(final Tag tag) {
        tags.add(tag);
        final TagView tagView = new TagView(getContext());
        // Delete mode only affects the text of tags added after it is set; existing chips keep
        // their label.
        tagView.setText(deleteMode ? tag.getTitle() + " ×" : tag.getTitle());
        tagView.setTextColor(Color.WHITE);
        tagView.setGravity(Gravity.CENTER);
        tagView.setBackgroundResource(R.drawable.tag_bg);
        tagView.setPadding(spacing * 2, spacing, spacing * 2, spacing);
        // The Tag is stored on the view so removeTag can find that view again.
        tagView.setTag(tag);
        tagView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTagClickListener != null) {
                    onTagClickListener.onTagClick(tagView, tag);
                }
            }
        });
        addView(tagView);
    }

    public void removeTag(Tag tag) {
        tags.remove(tag);
        for (int i = 0; i < getChildCount(); i++) {
            // Compared with ==, so only the same Tag object matches, and the loop stops at the
            // first hit.
            if (getChildAt(i).getTag() == tag) {
                removeViewAt(i);
                break;
            }
        }
    }

    public List<Tag> getTags() {
        // Returns the live list, not a copy. Changing it does not add or remove views.
        return tags;
    }

    public void setDeleteMode(boolean deleteMode) {
        this.deleteMode = deleteMode;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int lineHeight = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // Wrap example with maxWidth 300, spacing 12 and widths 100, 150, 80: x becomes 112,
            // then 274, and 274 + 80 > 300 starts a new line. The x > 0 check keeps a chip wider
            // than the row from leaving an empty line before it.
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                height += lineHeight + spacing;
                x = 0;
                lineHeight = 0;
            }
            x += child.getMeasuredWidth() + spacing;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        // Width always takes the size from the spec. Height is the sum of lines, spacing and
        // padding, limited by resolveSize.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Same test as in onMeasure, so lines break at the same chips; change both together.
            if (x > 0 && x + w > maxWidth) {
                y += lineHeight + spacing;
                x = 0;
                lineHeight = 0;
            }
            child.layout(getPaddingLeft() + x, y, getPaddingLeft() + x + w, y + h);
            x += w + spacing;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
