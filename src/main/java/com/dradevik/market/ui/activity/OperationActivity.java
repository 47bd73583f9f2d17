/*
 * Hosts a two-page ViewPager where page 0 lists clients and page 1 shows comments, with a
 * NestRadioGroup acting as tabs. Swiping calls onPageSelected, which checks the matching radio
 * button, while checked changes on the group go to OperationActivityTabListener. The back key
 * first closes the comment reply input when currentPage is 1 and that input is visible; otherwise
 * AppData.handleBackKey handles it.
 */
package com.dradevik.market.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import com.dradevik.market.R;
import com.dradevik.market.adapter.FragmentListPagerAdapter;
import com.dradevik.market.ui.AppData;
import com.dradevik.market.ui.BaseFragmentActivity;
import com.dradevik.market.ui.fragment.CommentFragment;
import com.dradevik.market.ui.fragment.OperationClientFragment;
import com.dradevik.market.ui.widget.NestRadioGroup;
import com.dradevik.market.util.AndroidUtils;

import java.util.ArrayList;

public class OperationActivity extends BaseFragmentActivity implements
        ViewPager.OnPageChangeListener {
	
	ViewPager viewPager;
    /**
     * 客户列表
     */
    private OperationClientFragment clientListFragment;
    /**
     * 评论列表
     */
    CommentFragment commentFragment;
    /**
     * 各部分内容的Fragment列表
     */
    private ArrayList<Fragment> fragments;
    private NestRadioGroup radioGroup;
    /**
     * 初始化所有View
     */
    private void initViews() {
        radioGroup = (NestRadioGroup) findViewById(R.id.rg_operation_top);
        viewPager = (ViewPager) findViewById(R.id.vp_operation_viewPager);

        clientListFragment = new OperationClientFragment();
        commentFragment = new CommentFragment();
        fragments = new ArrayList<Fragment>();
        fragments.add(clientListFragment);
        fragments.add(commentFragment);

        // 初始化ViewPager管理的Fragment，通过适配器加载到Viewpager里面
        FragmentListPagerAdapter mPagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(),
                fragments);
        viewPager.setAdapter(mPagerAdapter);

        // 设置当前显示第几部分
        viewPager.setCurrentItem(currentPage);
    }

    /**
     * 当前显示的部分
     */
    int currentPage = 1;

    // 绑定监听器
    private void bindListeners() {
        viewPager.setOnPageChangeListener(this);
        radioGroup.setOnCheckedChangeListener(new OperationActivityTabListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.operation_activity);
        initViews();
        bindListeners();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = true;
		if(keyCode == KeyEvent.KEYCODE_BACK){
			if (currentPage == 1) {// 评论
                if (commentFragment.isReplyVisible()) {
                    commentFragment.hideReplyInput();
                } else {
                	AppData.handleBackKey(this, keyCode, event);
                }
            } else {
            	AppData.handleBackKey(this, keyCode, event);
            }
		}else{
			// Non-back keys use the default handling; the back key is always reported as consumed.
			ret=super.onKeyDown(keyCode, event);
		}
		return ret;
	}

	@Override
	public void onPageSelected(int position) {
		// 得到对应标记所指定的Fragment
        Fragment fragment = fragments.get(position);
        if (fragment != null) {
            // The order of the fragments list fixes the mapping: index 0 is the client fragment
            // and 1 the comment fragment, matching the two radio ids.
            switch (position) {
            case 0:// 客户列表
                radioGroup.check(R.id.btn_operation_client_list);
                break;
            case 1:// 评论
                radioGroup.check(R.id.btn_operation_top_comment);
                break;
            default:
                break;
            }
        } else {
            AndroidUtils.showToast(this, "");
        }
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}
}
