/*
 * Hosts the language picker as two pages of a ViewPager, each a LanguageFragment for the same
 * translation model. Page 0 gets label type 1 and the source title, and page 1 gets label type 2
 * and the target title. Callers open it through start, and the intent extras pick the model and
 * which page shows first. The screen closes without animation when the user backs out or taps the
 * top view, and the fragment closes it after a language is picked.
 */
package com.quavetor.translate.fly.business.language;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.quavetor.translate.fly.R;
import com.quavetor.translate.fly.base.RsyBaseActivity;
import com.quavetor.translate.fly.business.language.fragment.LanguageFragment;

import app.util.AppUtils;

@SuppressLint("NonConstantResourceId")
public class LanguageSelectActivity extends RsyBaseActivity {

    @BindView(R.id.tabs)
    public TabLayout tabLayout;
    @BindView(R.id.view_pager)
    public ViewPager viewPager;

    /**
     * Read from the launching intent, defaulting to 1 when the extra is absent, and passed
     * unchanged to both fragments.
     */
    public int translationModel;
    /**
     * Only chooses the opening page: 1 shows page 0 and any other value shows page 1.
     */
    public int labelType;

    public LanguageTabAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language_select);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        translationModel = intent.getIntExtra("intent_translation_type", 1);
        labelType = getIntent().getIntExtra("intent_label_type", 1);

        TabLayout.Tab tab1 = tabLayout.newTab();
        tabLayout.addTab(tab1);
        // Each fragment reads these two argument keys in its onCreate. Its label type is fixed by
        // its page, not taken from the intent, so both sides always exist.
        Fragment fragment1 = new LanguageFragment();
        Bundle args1 = new Bundle();
        args1.putInt("translation_model", translationModel);
        args1.putInt("label_type", 1);
        fragment1.setArguments(args1);
        TabLayout.Tab tab2 = tabLayout.newTab();
        tabLayout.addTab(tab2);
        Fragment fragment2 = new LanguageFragment();
        Bundle args2 = new Bundle();
        args2.putInt("translation_model", translationModel);
        args2.putInt("label_type", 2);
        fragment2.setArguments(args2);

        tabLayout.setupWithViewPager(viewPager, false);

        // Behavior 0 is FragmentPagerAdapter's BEHAVIOR_SET_USER_VISIBLE_HINT. The array order
        // fixes the page positions that getPageTitle and the setCurrentItem choice depend on.
        pagerAdapter = new LanguageTabAdapter(new Fragment[]{fragment1, fragment2}, getSupportFragmentManager(), 0);
        viewPager.setAdapter(pagerAdapter);

        // setAdapter after setupWithViewPager rebuilds the tabs from the adapter, so the titles
        // come from getPageTitle: page 0 (label_type 1) is the source.

        viewPager.setCurrentItem(labelType == 1 ? 0 : 1);
    }

    /**
     * Request code 34 is what the caller sees in onActivityResult; a fragment sets RESULT_OK
     * before finishing after a pick.
     */
    public static void start(Activity activity, int translationModel, int labelType) {
        Intent intent = new Intent(activity, LanguageSelectActivity.class);
        intent.putExtra("intent_translation_type", translationModel);
        intent.putExtra("intent_label_type", labelType);
        activity.startActivityForResult(intent, 34);
    }

    @Override
    public void initStatusBar() {
        ImmersionBar.with(this)
                .transparentStatusBar()
                .fitsSystemWindows(true)
                .keyboardEnable(false)
                .init();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        finish();
        setResult(Activity.RESULT_CANCELED);
        // Passing 0 for both animations closes the screen without a transition.
        overridePendingTransition(0, 0);
    }

    void onTopViewClick() {
        try {
            int index = tabLayout.getSelectedTabPosition();
            // The selected tab position indexes the adapter's fragment array directly, which works
            // because the tabs are rebuilt from that same adapter. If no tab is selected or the
            // fragment's view is gone, the exception is printed and the screen still closes.
            LanguageFragment langFragment = (LanguageFragment) pagerAdapter.fragments[index];
            AppUtils.hideKeyboard(langFragment.getContext(), langFragment.etSearch);
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
        setResult(Activity.RESULT_CANCELED);
        overridePendingTransition(0, 0);
    }

    public static class LanguageTabAdapter extends FragmentPagerAdapter {

        public final Fragment[] fragments;

        public LanguageTabAdapter(Fragment[] fragments, FragmentManager supportFragmentManager, int behavior) {
            super(supportFragmentManager, behavior);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        @Override
        public int getCount() {
            return fragments.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return position == 0 ? "源语言" : "目标语言";
        }

    }

}
