/*
 * Shows one crew member's text and photo on a detail screen. The five-argument constructor stores
 * the member's values both in fields and in the fragment arguments. onCreate then reads them back
 * from the arguments, so they come back after the system recreates the fragment. bindViews fills
 * the text view and either shows a default drawable or loads the photo from the network with
 * xUtils. The home item in the options menu pops the back stack.
 */
package com.telrodex.android.framework.fragment.about;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.net.NetUtil;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ViewIds;

import com.telrodex.android.framework.fragment.IBaseFragment;
import com.telrodex.android.framework.system.GalaxyApplication;

import org.xutils.x;

/**
 * 成员详情
 */
@SuppressLint("ValidFragment")
public class CrewIntroDetailFragment extends IBaseFragment {
    private String picName;

    private String content;

    private String picPath;

    /**
     * The system calls this empty constructor when it recreates the fragment, and onCreate then
     * fills the fields from the arguments it kept.
     */
    public CrewIntroDetailFragment() {
    }

    /**
     * Values come in through this constructor, which is why the ValidFragment lint check is
     * suppressed on the class. Only picName, content and picPath are stored, in the fields and in
     * the arguments that the framework keeps when it recreates the fragment.
     */
    public CrewIntroDetailFragment(String picName, String name, String content, String baseUrl, String picPath) {
        this.picName = picName;
        this.content = content;
        this.picPath = picPath;
        Bundle args = new Bundle();
        args.putString("picName", picName);
        args.putString("content", content);
        args.putString("picPath", picPath);
        setArguments(args);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.galaxy_fragment_crew_intro_detail, null);
    }

    @Override
    protected void bindViews() {
        TextView mTvContent = (TextView) getRootView().findViewById(ViewIds.mTvContent);
        ImageView mIvPic = (ImageView) getRootView().findViewById(ViewIds.mIvPic);
        mTvContent.setText(content);
        // The "".equals and "null".equals checks are null-safe, and so is picName == null. A
        // missing name, an empty name or the literal text "null" all show the default person
        // drawable instead of a network image.
        if("".equals(picName) || picName == null || "null".equals(picName)){
            mIvPic.setBackgroundResource(DrawableIds.person_defult);
        }else {
            // The URL is plain concatenation, so picPath must start and end with the separators
            // needed. For example, base URL + "/p/" + "x.jpg" gives base + "/p/x.jpg".
            x.image().bind(mIvPic, NetUtil.getBaseUrl() + picPath + picName, GalaxyApplication.getInstance().getImageOptions());
        }
    }

    @Override
    protected void loadContent() {

    }

    @Override
    protected void handleClick(View v) {

    }

    @Override
    protected void setListeners() {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This is needed so the framework passes menu selections, including the home button, to
        // onOptionsItemSelected below.
        this.setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
        // The arguments overwrite whatever the constructor put in the fields. The fragment must
        // have been given arguments, which the five-argument constructor always sets.
        picName = getArguments().getString("picName");
        content = getArguments().getString("content");
        picPath = getArguments().getString("picPath");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            this.getFragmentManager().popBackStack();
        }
        // Returning true marks every menu item as handled, even when it is not home.
        return true;
    }

}
