/*
 * Hosts the full order list as four tabs over a pager. Each tab holds a GroupAllOrderFragment
 * built with that tab's index, 0 to 3. Tabs and fragments are added in the same order, so tab
 * position n always shows fragment n. Two listeners keep them in step: a swipe moves the tab
 * indicator, and a tab tap moves the pager.
 */
package com.quavazo.pinpin.disuser.view.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.androidkun.xtablayout.XTabLayout;
import com.melrevia.common.mvvm.base.DataBindBaseActivity;
import com.quavazo.pinpin.disuser.R;
import com.quavazo.pinpin.disuser.adapter.TabPagerAdapter;
import com.quavazo.pinpin.disuser.binding.GroupAllOrderListBinding;
import com.quavazo.pinpin.disuser.util.StatusBarUtil;
import com.quavazo.pinpin.disuser.view.fragment.GroupAllOrderFragment;
import com.quavazo.pinpin.disuser.viewmodel.GroupAllOrderListViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 全部订单
 * </p>
 */
public class GroupAllOrderListActivity extends DataBindBaseActivity<GroupAllOrderListBinding, GroupAllOrderListViewModel> {


    @Override
    public int initVariableId() {
        return 23;
    }

    @Override
    public int initContentView(Bundle bundle) {
        return R.layout.du_activity_group_all_list;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        StatusBarUtil.setStatusBarColor(this, true, R.color.white);
        // 初始化viewPager
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.du_order_tab_all));
        // The tab order must match the fragment list below, because the tab position is used
        // directly as the pager index.
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.du_order_tab_waiting));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.du_order_tab_receiving));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.du_order_tab_complete));

        // Each fragment gets the index of the tab it sits under. For example, the second tab shows
        // the fragment built with 1.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(GroupAllOrderFragment.newInstance(0));
        fragments.add(GroupAllOrderFragment.newInstance(1));
        fragments.add(GroupAllOrderFragment.newInstance(2));
        fragments.add(GroupAllOrderFragment.newInstance(3));
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);
        binding.viewPager.setAdapter(pagerAdapter);
        // The off-screen limit equals the page count (4), so every page is kept once it is created
        // and switching tabs does not rebuild it.
        binding.viewPager.setOffscreenPageLimit(fragments.size());
        // This listener only carries pager swipes to the tab strip. The tab listener below handles
        // the other direction.
        binding.viewPager.addOnPageChangeListener(new XTabLayout.TabLayoutOnPageChangeListener(binding.tabLayout));
        binding.tabLayout.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            // Only selection is acted on. Leaving or reselecting a tab does nothing.
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // 选中tab改变事件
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

}
