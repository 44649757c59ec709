/*
 * Shows three full-screen onboarding pages in a ViewPager, choosing Chinese or English images from
 * the current language, and keeps a row of indicator dots in the bound layout in step with the
 * selected page. initEventAndData fetches the preferences helper before initView builds the pages,
 * and the third page's button listener relies on that helper. Tapping that button records that the
 * guide has been seen, opens the code login screen and closes this activity. Page changes arrive
 * through the ViewPager listener and move the highlighted dot.
 */
package com.zenvatix.ui.main.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;

import com.zenvatix.R;
import com.zenvatix.base.SimpleActivity;
import com.zenvatix.model.prefs.PreferencesHelper;
import com.zenvatix.ui.login.activity.LoginCodeActivity;
import com.zenvatix.ui.main.adapter.ViewPageAdapter;
import com.zenvatix.util.IntentUtil;
import com.zenvatix.util.ZimaUtils;
import com.zenvatix.widget.percent.PercentLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends SimpleActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.vp_guide)
    ViewPager mVpGuide;
    /**
     * The pages in display order; its size bounds the positions setCurrentDot accepts.
     */
    List<View> views;
    private ViewPageAdapter mPageAdapter;
    /**
     * Index of the highlighted dot; it starts at 0, matching the first page shown.
     */
    private int currentIndex = 0;
    PreferencesHelper helper;
    @BindView(R.id.ll)
    PercentLinearLayout mll;
    private ImageView[] mDocImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Title removal and full screen are set up before super.onCreate, because
        // requestWindowFeature has to run before any content view is set.
        Window window = getWindow();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initEventAndData() {
        helper = PreferencesHelper.getInstance();
        initView();
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(this);
        views = new ArrayList<View>();
        String language = ZimaUtils.getLanguage();
        View pic_one = inflater.inflate(R.layout.picture_one, null);
        View pic_two = inflater.inflate(R.layout.picture_two, null);
        View pic_three = inflater.inflate(R.layout.picture_three, null);
        // Only the third page carries the button that leaves the guide.
        View v = pic_three.findViewById(R.id.btn);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing this flag makes SplashActivity's startLogin skip the guide on later
                // launches, because it opens GuideActivity only while is1Enter is true.
                helper.set1Enter(false);
                enterLogin();
            }
        });
        // Each page gets a header image and a bottom image, both from the same language set.
        if (language.equals("zh") || language.equals("zh_CN")) {
            ((ImageView) pic_one.findViewById(R.id.iv)).setImageResource(R.mipmap.one_zh_header);
            ((ImageView) pic_one.findViewById(R.id.iv_bottom)).setImageResource(R.mipmap.one_zh_bottom);

            ((ImageView) pic_two.findViewById(R.id.iv)).setImageResource(R.mipmap.two_zh_header);
            ((ImageView) pic_two.findViewById(R.id.iv_bottom)).setImageResource(R.mipmap.two_zh_bottom);


            ((ImageView) pic_three.findViewById(R.id.iv)).setImageResource(R.mipmap.three_zh_header);
            ((ImageView) pic_three.findViewById(R.id.iv_bottom)).setImageResource(R.mipmap.three_zh_bottom);

        } else {
            ((ImageView) pic_one.findViewById(R.id.iv)).setImageResource(R.mipmap.one_en_header);
            ((ImageView) pic_one.findViewById(R.id.iv_bottom)).setImageResource(R.mipmap.one_en_bottom);

            ((ImageView) pic_two.findViewById(R.id.iv)).setImageResource(R.mipmap.two_en_header);
            ((ImageView) pic_two.findViewById(R.id.iv_bottom)).setImageResource(R.mipmap.two_en_bottom);

            ((ImageView) pic_three.findViewById(R.id.iv)).setImageResource(R.mipmap.three_en_header);
            ((ImageView) pic_three.findViewById(R.id.iv_bottom)).setImageResource(R.mipmap.three_en_bottom);

        }
        views.add(pic_one);
        views.add(pic_two);
        views.add(pic_three);
        mPageAdapter = new ViewPageAdapter(views);
        mVpGuide.setAdapter(mPageAdapter);
        // Page selections call onPageSelected, which drives setCurrentDot.
        mVpGuide.addOnPageChangeListener(this);
    }

    private void enterLogin() {
        // The finish that follows removes the guide from the back stack, so pressing back from
        // login does not return here.
        IntentUtil.startActivity(0, this, LoginCodeActivity.class, null, null);
        this.finish();
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        setCurrentDot(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {


    }


    /**
     * Ignores positions outside the page list and the page already highlighted. Otherwise it
     * assumes child i of the dot layout belongs to page i. For example, moving from page 0 to page
     * 2 gives child 2 the guide_item image, resets child 0 to guide_item_, and sets currentIndex
     * to 2.
     */
    private void setCurrentDot(int positon) {
        if (positon < 0 || positon > views.size() - 1 || currentIndex == positon) {
            return;
        }


        ((ImageView)mll.getChildAt(positon)).setImageResource(R.mipmap.guide_item);
        ((ImageView)mll.getChildAt(currentIndex)).setImageResource(R.mipmap.guide_item_);
        currentIndex = positon;
    }
}
