/*
 * Edits the single text ad shown at the top of the home page. On start it shows a loading panel
 * and asks AdSimplePresenter for the current ad. Each of the three callbacks, onLoadResult,
 * onPostResult and onOfflineResult, either restores the form and sets the status buttons or shows
 * an error panel whose retry listener repeats the step that failed. Posting checks the text
 * against the last loaded ad and against a character whitelist before sending. Preview hands the
 * current text to AdSimplePreviewPage, and result codes 111 and 222 log the user out.
 */
package com.dradevik.market.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Selection;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradevik.market.R;
import com.dradevik.market.bean.User;
import com.dradevik.market.shop.AdSimplePresenter;
import com.dradevik.market.shop.AdSimpleView;
import com.dradevik.market.ui.AppData;
import com.dradevik.market.ui.BaseActivity;
import com.dradevik.market.ui.widget.LoadingFrameLayout;
import com.dradevik.market.ui.widget.OnRetryListener;
import com.dradevik.market.ui.widget.TextLimitWatcher;
import com.dradevik.market.util.AndroidUtils;
import com.dradevik.market.util.RegexUtils;
import com.dradevik.market.util.StringUtils;

/**
 * 头部简单广告
 */
public class AdSimplePage extends BaseActivity implements View.OnClickListener,AdSimpleView{

	private TextView statusText;
	LinearLayout rootLayout;
	LoadingFrameLayout loadingView;
	
	private EditText contentEdit;
	private TextView lengthCountText;
	
	private Button postButton;
	private Button offlineButton;
	private Button previewButton;
	/**
	 * Lets only the first tap on the text field move the cursor to the end; later taps keep
	 * wherever the user placed it.
	 */
	private boolean selectionPending = true; 
	
	User user;
	/**
	 * Set only by onLoadResult, so submit always compares against the ad as it was loaded.
	 */
	private String postedContent;  //已发布的原广告
	String content;  //提交时的广告内容
	
	AdSimplePresenter presenter;
	
	OnRetryListener retryListener = new AdSimpleRetryListener(this);
	
	private void initViews(){
		rootLayout = (LinearLayout)findView(R.id.linear_ad_simple_root);
		statusText = (TextView)findView(R.id.tv_ad_simple_status);
		postButton = (Button)findView(R.id.btn_ad_simple_post);
		offlineButton = (Button)findView(R.id.btn_ad_simple_offline);
		previewButton = (Button)findView(R.id.btn_ad_simple_preview);
		contentEdit = (EditText)findView(R.id.et_ad_simple_et);
		lengthCountText = (TextView)findView(R.id.tv_ad_simple_lengthCount);
		loadingView = (LoadingFrameLayout)findView(R.id.ad_simple_loadingView);
		
		// The counter label is filled with 0 here because the watcher only updates it after the
		// text changes.
		TextLimitWatcher textWatcher = new TextLimitWatcher(18,contentEdit,lengthCountText,R.string.tv_ad_simple_textlength_tips);
		contentEdit.addTextChangedListener(textWatcher);
		lengthCountText.setText(String.format(getString(R.string.tv_ad_simple_textlength_tips),0));
		
	}
	
	/**
	 * 更新状态
	 */
	private void updateStatus(int status){
		statusText.setText(StringUtils.getStatusLabel(status));
		// Statuses 2 and 5 show the offline button, and 4 and 8 show the post button. Any other
		// value only shows a toast and leaves both buttons as they were.
		switch(status){	
		case 2:{  //已发布
			setGoneLayout(postButton);
			setVisibleLayout(offlineButton); 
		}break;
		case 4:{
			setGoneLayout(offlineButton);
			setVisibleLayout(postButton); 
		}break;
		case 5:{
			setGoneLayout(postButton);
			setVisibleLayout(offlineButton); 
		}break;
		
		case 8:{  //已下线
			setGoneLayout(offlineButton);
			setVisibleLayout(postButton); 
		}break;
		default:{
			AndroidUtils.showToast(this, "数据异常，请联系橙果客服");
		}break;
		}
	}
	
	private void setInputBorder(TextView tv,boolean isWrong){
		if(isWrong){
			tv.setBackgroundResource(R.drawable.layout_error_red_stroke_bg_white);
		}else{
			tv.setBackgroundResource(R.drawable.layout_common_gray_stroke_bg_white);
		}
	}

	private void initData(){
		user = AppData.instance.getCurrentUser();
		setVisibleLayout(loadingView);
		setGoneLayout(rootLayout);
		loadingView.showLoading("加载中...");
		presenter = new AdSimplePresenter(this);
		// Without a current user no request is made, so the loading panel stays up.
		if(user != null){
			presenter.loadAd(user);
		}
	}
	
	private void initListeners(){
		loadingView.setRetryListener(retryListener);
		postButton.setOnClickListener(this);
		offlineButton.setOnClickListener(this);
		contentEdit.setOnClickListener(this);
		previewButton.setOnClickListener(this);
	}
	
	
	
	final void takeOffline(){
		setVisibleLayout(loadingView);
		setGoneLayout(rootLayout);
		loadingView.showLoading("加载中...");
		if(user != null){
			presenter.offline(user);
		}
	}
	
	private void submit(){
		content = readText(contentEdit);
		// Rejects empty text and text equal to the loaded ad, marking the field with the red
		// border.
		if(StringUtils.isNullOrEmpty(content) || content.equals(postedContent)){
			AndroidUtils.showToast(this, "广告内容没变，或为空");
			setInputBorder(contentEdit, true);
		}else if(RegexUtils.matchesPattern(content,"^[`\u00b7~!@#$%^&*()+=|{}':;',\\[\\].<>/?~\uff01//@#\uffe5%\u2026\u2026&*\uff08\uff09\u2014\u2014+|{}\u3010\u3011\u2018\uff1b\uff1a\u201d\u201c\u2019\u3002\uff0c\u3001\uff1f\ufe4f\u4e00-\u9fa5_a-zA-Z0-9]+$")){
			setInputBorder(contentEdit, false);
			setVisibleLayout(loadingView);
			setGoneLayout(rootLayout);
			loadingView.showLoading("加载中...");
			if(user != null){
				presenter.post(content,user);
			}
		}else{
			AndroidUtils.showToast(this, "请输入正确的格式");
			setInputBorder(contentEdit, true);
		}
	}
	
	private void preview(){
		String adContent = readText(contentEdit);
		Intent i = new Intent(this,AdSimplePreviewPage.class);
		i.putExtra("adContent_key", adContent);
		startActivity(i);
	}
	
	

	@Override
	public void onOfflineResult(int status, String msg) {
		AndroidUtils.showToast(this, msg);
		if(status > 0){
			// Any other failure hides the form and replaces the retry listener with one that
			// repeats the offline request instead of the initial load.
			if(status == 111 || status == 222){
				logout();
			}else{
				setVisibleLayout(loadingView);
				setGoneLayout(rootLayout);
				loadingView.showError(msg, "可点击“刷新重试”重新下线当前首页广告");
				loadingView.setRetryListener(new AdSimpleOfflineRetryListener(this));
			}
		}else{
			setGoneLayout(loadingView);
			setVisibleLayout(rootLayout);
			// A successful offline switches the buttons as for status 8 without reloading the ad.
			updateStatus(8);
		}
	}

	@Override
	public void onPostResult(int status, String msg, int type) {
		AndroidUtils.showToast(this, msg);
		if(status > 0){
			if(status == 111 || status == 222){
				logout();
			}else{
				setVisibleLayout(loadingView);
				setGoneLayout(rootLayout);
				loadingView.showError(msg, "可点击“刷新重试”重新提交首页广告");
				// From now on the retry button repeats the post rather than the earlier load or
				// offline step.
				loadingView.setRetryListener(new AdSimplePostRetryListener(this));
			}
		}else{
			setGoneLayout(loadingView);
			setVisibleLayout(rootLayout);
			updateStatus(2);
		}
	}


	@Override
	public void onLoadResult(int status, String msg, String content,int type) {
		AndroidUtils.showToast(this, msg);
		if(status > 0){
			if(status == 111 || status == 222){
				logout();
			}else{
				setVisibleLayout(loadingView);
				setGoneLayout(rootLayout);
				loadingView.showError(msg, "可点击“刷新重试”重新加载首页广告");
				loadingView.setRetryListener(new AdSimpleReloadListener(this));
			}
		}else{
			setGoneLayout(loadingView);
			setVisibleLayout(rootLayout);
			
			// A type of -1 is treated as no status: the buttons stay as they are and a toast is
			// shown.
			if(-1 != type){
				updateStatus(type);
			}else{
				AndroidUtils.showToast(this, "数据异常，请联系橙果客服");
			}
			
			// Stored even when empty, so after a load with no ad submit only rejects an empty
			// text.
			this.postedContent = content;

			if(!StringUtils.isNullOrEmpty(content)){
				contentEdit.setText(content);
				// Once a loaded ad is shown the field is made unfocusable; the click handler then
				// calls getViewFocus on it.
				contentEdit.setFocusable(false);
			}else{
				AndroidUtils.showToast(this, "还没发布过首页广告");
			}
		}
		
	}
	
	
	public void back(View v){
		hideKeyboard(this);
		finish();
	}


	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btn_ad_simple_post:{
			submit();
		}break;
		case R.id.btn_ad_simple_offline:{
			takeOffline();
		}break;
		case R.id.et_ad_simple_et:{
			getViewFocus(contentEdit);
			if(selectionPending){
				Selection.setSelection(contentEdit.getText(), contentEdit
						.getText().length());
				selectionPending = false;
			}
		}break;
		case R.id.btn_ad_simple_preview:{
			preview();
		}break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ad_simple_edit_page);
		initViews();
		initData();
		initListeners();
	}

	
}
