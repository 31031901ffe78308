/*
 * Serves a ViewPager with one page per module. addItem records a page's name, icon resource and
 * fragment at the same index of three parallel lists, and getItem, getCount and getPageTitle read
 * those lists by position. setTabIcons copies the icons onto the TabLayout's tabs, so it must run
 * after the tabs exist. Pages are meant to be added before the adapter serves the pager.
 */
package com.dorlara.ccerpmobile.adapter;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面模块页：每个模块一页，页签显示模块名和图标
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {

    /**
     * Used only by setTabIcons.
     */
    private final TabLayout tabLayout;
    /**
     * names, icons and fragments stay the same length because addItem appends to all three, so
     * index i in each describes the same page.
     */
    private final List<String> names = new ArrayList<>();
    private final List<Integer> icons = new ArrayList<>();
    private final List<Fragment> fragments = new ArrayList<>();

    public ViewPagerAdapter(FragmentManager fm, TabLayout tabLayout) {
        super(fm);
        this.tabLayout = tabLayout;
    }

    /**
     * The page's fragment is made here once, so getItem always hands back the same instance.
     */
    public void addItem(String name, int drawable, Class fragmentClass) {
        try {
            // newInstance needs an accessible no-argument constructor, and a class that is not a
            // Fragment fails the cast here with ClassCastException.
            fragments.add((Fragment) fragmentClass.newInstance());
        } catch (InstantiationException | IllegalAccessException e) {
            // The fragment is built before any list grows, so a failed instantiation leaves all
            // three lists unchanged.
            throw new IllegalArgumentException(fragmentClass.getName(), e);
        }
        names.add(name);
        icons.add(drawable);
    }

    /**
     * Puts each page's icon on its tab; call after tabLayout.setupWithViewPager.
     */
    public void setTabIcons() {
        // Bounded by both counts, so extra tabs or extra icons are simply ignored.
        for (int i = 0; i < tabLayout.getTabCount() && i < icons.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setIcon(icons.get(i));
            }
        }
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return names.get(position);
    }
}
