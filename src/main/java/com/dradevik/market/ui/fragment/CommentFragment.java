/*
 * Shows a shop's customer comments in a pull-to-refresh list and lets the user reply to one.
 * Requests go through CommentManager with this fragment's handler, whose messages fill the shared
 * comments list, pick the reply row and report results. The refresh, retry and shop-change
 * listeners act on the same package-visible fields. A shop change clears the list and marks it for
 * reload on the next onResume, which loads only when a current user exists.
 */
package com.dradevik.market.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dradevik.market.R;
import com.dradevik.market.adapter.CommentListAdapter;
import com.dradevik.market.bean.CommentInfoBean;
import com.dradevik.market.bean.User;
import com.dradevik.market.receiver.ShopChangeListener;
import com.dradevik.market.receiver.ShopChangeReceiver;
import com.dradevik.market.shop.CommentManager;
import com.dradevik.market.ui.AppData;
import com.dradevik.market.ui.BaseFragment;
import com.dradevik.market.ui.widget.LoadingFrameLayout;
import com.dradevik.market.ui.widget.OnRetryListener;
import com.dradevik.market.ui.widget.RefreshListView;
import com.dradevik.market.util.AndroidUtils;
import com.dradevik.market.util.RegexUtils;
import com.dradevik.market.util.StringUtils;

import java.util.ArrayList;

@SuppressLint("HandlerLeak") public class CommentFragment extends BaseFragment implements View.OnClickListener,ShopChangeListener{
	RefreshListView listView;
	private LinearLayout returnLayout;
	EditText commentInput;
	Button submitButton;
	ArrayList<CommentInfoBean> comments;
	CommentManager commentRequest;
	int total;
	int pageCount;
	/**
	 * Position in comments of the comment being replied to; the handler sets it before the reply
	 * box opens.
	 */
	int replyIndex;
	/**
	 * When true, the next loaded page replaces comments instead of being appended.
	 */
	boolean refreshing;
	CommentListAdapter adapter;
	String replyText;
	User currentUser;
	private ShopChangeReceiver receiver;
	/**
	 * Starts true so the first onResume loads page 1; it is cleared once that request is sent and
	 * set again on a shop change.
	 */
	private boolean needLoad = true;
	LoadingFrameLayout loadingView;
	private InputMethodManager inputMethodManager;
	
	/** 消息对象句柄 */
	Handler handler = new CommentHandler(this);
	
	/**错误重试监听*/
	OnRetryListener retryListener = new CommentRetryListener(this);
	
	/** 初始化控件 */
	private void initViews() {
		showView(loadingView);
		loadingView.showLoading("加载中...");
		loadingView.setRetryListener(retryListener); //错误重试
		commentRequest = new CommentManager();
		comments = new ArrayList<CommentInfoBean>();
		// The adapter wraps the same comments list the handler changes, so notifyDataSetChanged is
		// enough after each change.
		adapter = new CommentListAdapter(comments,getActivity(),handler);
		listView.setAdapter(adapter);
		
		listView.setOnRefreshListener(new CommentRefreshListener(this));
	}
	
	/** 门店改变时清空列表重新加载 */
	@Override
	public void onShopChanged() {
		if(comments!=null){
			comments.clear();
		}
		needLoad = true;
	}
	
	public boolean isReplyVisible(){
		// VISIBLE and INVISIBLE both count as showing; only GONE counts as hidden.
		return (returnLayout.getVisibility() != View.GONE) ;
	}
	
	public void hideReplyInput(){
			if(returnLayout.getVisibility()==View.VISIBLE){
			// Clearing the text and the focusability keeps the hidden field from taking the
			// keyboard.
			getActivity().sendBroadcast(new Intent("com.dradevik.market.ui.activity.home.open_option_bitton"));
			returnLayout.setVisibility(View.GONE);
			commentInput.setText("");
			commentInput.setFocusable(false);
			commentInput.setFocusableInTouchMode(false);
			View v = getActivity().getWindow().peekDecorView();
			if (v != null) {
				inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
			}
			}
	}
	
	public void showReplyInput(){
		if (returnLayout.getVisibility() == View.GONE) {
			getActivity().sendBroadcast(new Intent("com.dradevik.market.ui.activity.home.closed_option_bitton"));
			returnLayout.setVisibility(View.VISIBLE);
			commentInput.setFocusable(true);
			commentInput.setFocusableInTouchMode(true);
			commentInput.requestFocus();
			commentInput.requestFocusFromTouch();
		}
		// Runs whether or not the box was just opened, so a repeated call shows the keyboard
		// again.
		if (inputMethodManager != null && inputMethodManager.isActive()) {
			inputMethodManager.showSoftInput(commentInput,InputMethodManager.SHOW_FORCED);
			inputMethodManager.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_comment_true:
			replyText = commentInput.getText()
					.toString().trim();
			// Empty text, or text that does not fully match the pattern, gets a toast and a
			// red-bordered field, and nothing is sent.
			if (StringUtils.isNullOrEmpty(replyText)||(!RegexUtils.matchesPattern(replyText,"^[`\u00b7~!@#$%^&*()+=|{}':;',\\[\\].<>/?~\uff01//@#\uffe5%\u2026\u2026&*\uff08\uff09\u2014\u2014+|{}\u3010\u3011\u2018\uff1b\uff1a\u201d\u201c\u2019\u3002\uff0c\u3001\uff1f\ufe4f\u4e00-\u9fa5_a-zA-Z0-9]+$"))) {
				AndroidUtils.showToast(getActivity(), "请输入正确的格式");
				commentInput.setBackgroundResource(R.drawable.layout_error_red_stroke_bg_white);
				break;
			}
			commentInput.setBackgroundResource(R.drawable.layout_common_gray_stroke_bg_white);
			// Uses replyIndex from the last reply-row message. A fresh CommentManager sends the
			// reply with this handler and identifies the comment by its oid, pid and comment_id.
			CommentInfoBean bean = (comments.get(replyIndex));
			if(bean!=null){
			String oid = bean.oid;
			String pid = bean.pid;
			String comment_id = bean.comment_id;
			new CommentManager().replyComment(handler, oid,pid, comment_id,replyText,currentUser);
			}
			break;

		default:
			break;
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		inputMethodManager=(InputMethodManager) getActivity().getSystemService(
				Activity.INPUT_METHOD_SERVICE);
		View v = inflater.inflate(R.layout.operation_comment_list, null);
		listView = (RefreshListView)v.findViewById(R.id.lv_comment_list);
		returnLayout = (LinearLayout)v.findViewById(R.id.ll_comment_returnLayout);
		commentInput = (EditText)v.findViewById(R.id.et_comment_editComment);
		submitButton = (Button)v.findViewById(R.id.btn_comment_true);
		loadingView = (LoadingFrameLayout)v.findViewById(R.id.comment_loadingView);
		// The load-more footer is on; CommentRefreshListener stops paging once its page count is
		// passed.
		listView.setIsShowLoadMore(true);
		initViews();
		// Registered here and unregistered in onDestroyView, so the receiver lives as long as the
		// view.
		receiver = new ShopChangeReceiver(this);
		IntentFilter intentFilter = new IntentFilter("com.diandian.market.BIND_SHOP_CHANGED");
		getActivity().registerReceiver(receiver, intentFilter);
		return v;
	}
	
	@Override
	public void onDestroyView() {
		getActivity().unregisterReceiver(receiver);
		super.onDestroyView();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Closes the reply box and the keyboard when the fragment leaves the foreground.
		hideReplyInput();
	}
	
	@Override
	public void onResume() {
		// The user is read again on every resume; without one nothing loads, and needLoad stays
		// true for a later resume.
		currentUser = AppData.instance.getCurrentUser();
		if(needLoad&&currentUser!=null){
			loadingView.setVisibility(View.VISIBLE);
			loadingView.showLoading("加载中...");
			commentRequest.loadComments(getActivity(),handler,15, 1,currentUser);
			needLoad = false;
		}
		if(adapter!=null){
			// Redraws so that rows cleared by a shop change disappear even when no reload starts.
			adapter.notifyDataSetChanged();
		}
		super.onResume();
	}
	
	@Override
	public void onStart() {
		super.onStart();
		submitButton.setOnClickListener(this);
		// Submit stays disabled while the loading panel shows; the handler enables it once a
		// non-empty page arrives.
		if(loadingView!=null&&loadingView.getVisibility()==View.VISIBLE){
			submitButton.setEnabled(false);
		}else{
			submitButton.setEnabled(true);
		}
	}
}
