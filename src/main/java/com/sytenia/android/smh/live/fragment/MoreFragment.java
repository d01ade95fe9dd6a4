/*
 * Shows two lists of static menu entries taken from the more1 and more2 string arrays, plus a
 * share image. Taps on the first list open detail activities chosen by position. Taps on the
 * second list go to MenuItemClickListener. Tapping the image shares a text, throttled to once per
 * two seconds through lastShareTime.
 */
package com.sytenia.android.smh.live.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import app.util.ShareHelper;

import com.telrodex.android.framework.adapter.GeneralListAdapter;
import com.telrodex.android.framework.fragment.IBaseFragment;
import com.telrodex.android.framework.view.InScrollCssListView;
import com.sytenia.android.smh.R;
import com.sytenia.android.smh.live.ui.MoreActivity;
import com.sytenia.android.smh.live.ui.detail.KnowledgeStatementActivity;
import com.sytenia.android.smh.live.ui.detail.SHMYHZJJJActivity;
import com.sytenia.android.smh.live.ui.detail.SMHJJHInformationDetailActivty;
import com.sytenia.android.smh.live.ui.detail.SMHYHZJDetailActivty;
import com.sytenia.android.smh.live.ui.detail.SMHlToInformationDetailActivity;

import org.xutils.view.annotation.ViewInject;

/**
 * 更多Fragment
 */
public class MoreFragment extends IBaseFragment {
    @ViewInject(R.id.mLvMore1)
    private InScrollCssListView listView1;
    @ViewInject(R.id.mLvMore2)
    private InScrollCssListView listView2;
    @ViewInject(R.id.fragment_more_image)
    private ImageView image;
    /**
     * Time in milliseconds of the last accepted share; it starts at 0, so the first tap always
     * shares.
     */
    private long lastShareTime;

    @Override
    protected void bindViews() {
        // Positions handled in setListeners match the order of entries in these arrays.
        listView1.setAdapter(new GeneralListAdapter(getContext(), getResources().getStringArray(R.array.more1)));
        listView2.setAdapter(new GeneralListAdapter(getContext(), getResources().getStringArray(R.array.more2)));
    }

    @Override
    protected void setListeners() {
        listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions 0 to 5 each open a different screen; any other position is ignored.
                switch (position) {
                    case 0:
                        Intent intent = new Intent(getContext(), SMHlToInformationDetailActivity.class);
                        getContext().startActivity(intent);
                        break;
                    case 1:
                        Intent intent1 = new Intent(getContext(), SMHJJHInformationDetailActivty.class);
                        getContext().startActivity(intent1);
                        break;
                    case 2:
                        Intent intent2 = new Intent(getContext(), SMHYHZJDetailActivty.class);
                        getContext().startActivity(intent2);
                        break;
                    case 3:
                        Intent intent3 = new Intent(getContext(), SHMYHZJJJActivity.class);
                        getContext().startActivity(intent3);
                        break;

                    case 4:
                        Intent intent4 = new Intent(getContext(), MoreActivity.class);
                        // Concatenating with an empty string turns the tapped item into the title
                        // text, giving "null" for a null item.
                        intent4.putExtra("mStrTitle", listView1.getItemAtPosition(position) + "");
                        // MoreActivity gets the fixed position 6 whatever row was tapped.
                        intent4.putExtra("morePosition", 6);
                        startActivity(intent4);
                        break;

                    case 5:
                        Intent intent5 = new Intent(getContext(), KnowledgeStatementActivity.class);
                        getContext().startActivity(intent5);
                        break;
                    default:
                        break;
                }
            }
        });
        // Passes this fragment so the listener can reach its context, resources and startActivity.
        listView2.setOnItemClickListener(new MenuItemClickListener(this));
        // 单击分享
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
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

    /**
     * 执行分享，两秒内不重复分享
     */
    public void share() {
        // With lastShareTime 1000, a tap at 2500 is 1500 ms later and ignored; a tap at 3100 is
        // 2100 ms later and shares.
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastShareTime > 2000) {
            String title = getString(R.string.share_content_url);
            ShareHelper.shareText(getContext(), "私募汇", title);
            // Updated only when a share happens, so ignored taps do not extend the wait.
            lastShareTime = currentTime;
        }
    }

    @Override
    protected void loadContent() {

    }

    @Override
    protected View createContentView(LayoutInflater inflater, Bundle container) {
        return inflater.inflate(R.layout.fragment_more, null);
    }

    @Override
    protected void handleClick(View view) {

    }
}
