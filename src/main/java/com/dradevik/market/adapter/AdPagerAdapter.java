/*
 * Shows a list of prebuilt views as pages of a ViewPager, with titles taken from a parallel list
 * at the same index. instantiateItem adds the page view to the pager and returns the view itself
 * as the page key, which is why isViewFromObject compares by identity. setData swaps both lists
 * and triggers a redraw.
 */
package com.dradevik.market.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class AdPagerAdapter extends PagerAdapter { 
    
    /**
     * Page count comes from this list, so titles must hold at least as many entries: getPageTitle
     * indexes it by the same position.
     */
    List<View> views = null; 
    List<String> titles = null;
    
    public AdPagerAdapter (List<View> list, List<String> tlist){ 
    	views = list;
    	titles = tlist;
    } 
    
    @Override 
    public void destroyItem(View container, int position, Object object) { 
    ((ViewPager) container).removeView(views.get(position)); 
    } 
    
    @Override 
    public Object instantiateItem(View container, int position) { 
    ((ViewPager) container).addView(views.get(position)); 
    return views.get(position); 
    } 
    
    @Override 
    public boolean isViewFromObject(View view, Object object) { 
        return (view == object); 
    } 
       

    @Override 
    public int getCount() { 
        return views.size(); 
    }
    
    public void setData(List<View> list, List<String> tlist){ 
    	views = list;
    	titles = tlist;
    	notifyDataSetChanged();
    } 
    
    @Override  
    public CharSequence getPageTitle(int position) {  
        return titles.get(position);  
    }  
    
    // every page is rebuilt when the data changes
    @Override 
    public int getItemPosition(Object object){ 
		return POSITION_NONE; 
	} 
}
