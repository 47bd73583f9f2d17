/*
 * Serves a list of fragments as ViewPager pages by index. A null list is replaced by an empty one,
 * giving zero pages. Otherwise the given list is kept by reference, so the page count follows its
 * size.
 */
package com.dradevik.market.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class FragmentListPagerAdapter extends FragmentPagerAdapter {
	private ArrayList<Fragment> fragments;
	
	public FragmentListPagerAdapter(FragmentManager fm,ArrayList<Fragment> fragments) {
		super(fm);
		if(fragments==null)
			this.fragments = new ArrayList<Fragment>();
		else
			this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int index) {
		
		return fragments.get(index);
	}

	@Override
	public int getCount() {
		
		return fragments.size();
	}
}
