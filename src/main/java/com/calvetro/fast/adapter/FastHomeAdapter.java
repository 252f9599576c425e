/*
 * Pager adapter whose page count and order come straight from the fragment list it was given.
 */
package com.calvetro.fast.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 圈子页面的适配器：每页一个 Fragment。标签的文字由标签栏显示，titles 不用于页面
 */
public class FastHomeAdapter extends FragmentPagerAdapter {
	private ArrayList<Fragment> mFragments;

	public FastHomeAdapter(FragmentManager fm, ArrayList<Fragment> fragments, String[] titles) {
		super(fm);
		// The list is kept by reference, not copied, so later changes to it show up in getItem and
		// getCount.
		this.mFragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return mFragments.get(position);
	}

	@Override
	public int getCount() {
		return mFragments.size();
	}
}
