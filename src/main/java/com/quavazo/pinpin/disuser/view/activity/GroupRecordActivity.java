/*
 * Shows the buy and refund records for one good as two tabs over a ViewPager. The good_id extra
 * goes to two GroupRecordFragment instances, created with 1 and with 2. The tab order must match
 * the order of the fragment list, because tabs and pages are matched by position.
 */
package com.quavazo.pinpin.disuser.view.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.androidkun.xtablayout.XTabLayout;
import com.melrevia.common.mvvm.base.DataBindBaseActivity;
import com.quavazo.pinpin.disuser.R;
import com.quavazo.pinpin.disuser.adapter.TabPagerAdapter;
import com.quavazo.pinpin.disuser.binding.GroupRecordBinding;
import com.quavazo.pinpin.disuser.util.StatusBarUtil;
import com.quavazo.pinpin.disuser.view.fragment.GroupRecordFragment;
import com.quavazo.pinpin.disuser.viewmodel.GroupRecordViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 下单记录列表
 */
public class GroupRecordActivity extends DataBindBaseActivity<GroupRecordBinding, GroupRecordViewModel> {
    @Override
    public int initContentView(Bundle b) {
        return R.layout.du_activity_group_record_list;
    }

    @Override
    public int initVariableId() {
        return 23;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        StatusBarUtil.setStatusBarColor(this, true, R.color.white);

        // The extras are read without a null check, so the intent must carry a bundle for this
        // screen to open.
        String goodId = getIntent().getExtras().getString("good_id");

        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.du_record_buy));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.du_record_refund));
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(GroupRecordFragment.newInstance(1, goodId));
        fragmentList.add(GroupRecordFragment.newInstance(2, goodId));
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), fragmentList);
        binding.viewPager.setAdapter(adapter);
        // With two pages, a limit of 2 keeps both fragments attached, so switching tabs does not
        // tear down the other one's view.
        binding.viewPager.setOffscreenPageLimit(2);
        // The two listeners keep the tabs and pages in step. Swiping the pager moves the tab
        // indicator, and selecting a tab moves the pager to the same position.
        binding.viewPager.addOnPageChangeListener(new XTabLayout.TabLayoutOnPageChangeListener(binding.tabLayout));
        binding.tabLayout.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                binding.viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });

    }


    @Override
    public void initData() {
        // Adds nothing to the base setup. The screen's content comes from the fragments built in
        // initViewObservable.
        super.initData();
    }
}
