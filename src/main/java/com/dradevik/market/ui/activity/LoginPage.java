package com.dradevik.market.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dradevik.market.R;
import com.dradevik.market.bean.User;
import com.dradevik.market.shop.LoginBiz;
import com.dradevik.market.shop.LoginListener;
import com.dradevik.market.ui.AppData;
import com.dradevik.market.ui.BaseActivity;
import com.dradevik.market.ui2.LoadingDialog;
import com.dradevik.market.util.AndroidUtils;
import com.dradevik.market.util.AuthCodeTimer;
import com.dradevik.market.util.RegexUtils;

/**
 * Signs a user in with a phone number and a four-character SMS code. The buttons share one
 * onClick, which clears fields, asks LoginBiz for a code, or checks both fields and then sends the
 * login request. LoginBiz reports back through onSmsCodeResult and onLoginResult. On success the
 * user is saved, HomeActivity is opened and this page closes. Both field texts are kept across a
 * state save and restore.
 */
public class LoginPage extends BaseActivity implements View.OnClickListener,LoginListener{
	
	//变量
	private EditText phoneInput,authCodeInput;
	private Button delPhoneButton,delAuthCodeButton;	//清除输入内容
	private Button getAuthcodeButton;					//获取验证码
	private Button loginButton,reqJoinButton;					//登录
	private LoginBiz loginPresenter;						//业务处理类
	private LoadingDialog loadingDialog;
	
	/**
	 * 为EditText设置背景和提示
	 * @param et
	 * @param backgroundId
	 * @param promptId
	 * @param isError	是否是错误提示
	 */
	private void setFieldHint(EditText et,int backgroundId,int promptId,boolean isError){
		// Sets the field's background and a colored hint, red-tinted when isError is true and gray
		// otherwise.
		et.setBackgroundResource(backgroundId);
		String prompt = getString(promptId);
		if(isError){
			et.setHint(Html.fromHtml("<font color='#ffc0ba'>"+prompt+"</font>"));
		}else{
			et.setHint(Html.fromHtml("<font color='#c7c7cd'>"+prompt+"</font>"));
		}
	}
	
	/**
	 * 验证手机号
	 */
	private boolean validatePhone(EditText editText){
		// On success the normal background and hint are restored, so a field fixed after an error
		// looks normal again.
		boolean result = false;
		String str = editText.getText().toString();
		// The input is invalid when empty or when RegexUtils.isMobileNumber returns false. The text is
		// cleared so the error hint becomes visible.
		if(TextUtils.isEmpty(str)||!RegexUtils.isMobileNumber(str)){
			editText.setText("");
			setFieldHint(editText, R.drawable.layout_error_red_stroke_bg_white, R.string.et_login_phoneerror_tips, true);
		}else{
			setFieldHint(editText, R.drawable.layout_common_gray_stroke_bg_white, R.string.et_login_hint_msg, false);
			result = true;
		}
		return result;
	}
	
	/**
	 * 验证验证码
	 */
	private boolean validateAuthcode(EditText editText) {
		boolean result = false;
		String authcodeString = editText.getText().toString();
		// Any code whose length is not exactly 4 is rejected and cleared, so its error hint shows.
		if(TextUtils.isEmpty(authcodeString)||authcodeString.length()!=4){
			editText.setText("");
			setFieldHint(editText, R.drawable.layout_error_red_stroke_bg_white, R.string.et_login_authcodeerror_tips, true);
		}else{
			setFieldHint(editText, R.drawable.layout_common_gray_stroke_bg_white, R.string.btn_login_getAuthcode, false);
			result = true;
		}
		return result;
		
	}
	
	/**
	 * 初始变量
	 */
	private void initViews(){
		//EditText
		authCodeInput = (EditText) findView(R.id.et_login_authcode);
		phoneInput = (EditText) findView(R.id.et_login_phoneNumber);
		//button
		delPhoneButton = (Button) findView(R.id.btn_login_del_phone);
		delAuthCodeButton = (Button) findView(R.id.btn_login_del_authCode);
		getAuthcodeButton = (Button) findView(R.id.btn_login_getAuthcode);
		loginButton = (Button) findView(R.id.btn_login_login);
		reqJoinButton = (Button) findView(R.id.btn_login_reqJoin);
		
		//controller
		loginPresenter = new LoginBiz();
	}
	
	/**
	 * 对界面的交互设置监听器
	 */
	private void initListeners(){
		// Needs loginPresenter from initViews, so initViews must run first.
		loginPresenter.setListener(this);
		
		delPhoneButton.setOnClickListener(this);//清空手机号码
		delAuthCodeButton.setOnClickListener(this);//请空验证码
		getAuthcodeButton.setOnClickListener(this);//获取验证码
		loginButton.setOnClickListener(this);//登录
		reqJoinButton.setOnClickListener(this);
		
		//输入增加时，监听事件
		phoneInput.addTextChangedListener(new InputClearWatcher(this,phoneInput,delPhoneButton));
		authCodeInput.addTextChangedListener(new InputClearWatcher(this,authCodeInput,delAuthCodeButton));
	}

	public void login(){
		// The non-short-circuit & runs both checks, so both fields show their error state at once.
		// With &&, a bad phone number would leave the code field unchecked.
		if(validatePhone(phoneInput) & validateAuthcode(authCodeInput)){
			AndroidUtils.showToast(this, "正在登录");
			loginPresenter.requestLoginVerify(this, phoneInput.getText().toString(), authCodeInput.getText().toString());
			// The dialog is closed in onLoginResult.
			loadingDialog = new LoadingDialog(this);
			loadingDialog.show();
		}
	}
	@Override
	public void onSmsCodeResult(int code, String errorText) {
		// A positive code means failure, and the second argument holds the message to show.
		if(code>0){
			AndroidUtils.showToast(LoginPage.this, errorText);
		}else{
			// The countdown on the get-code button starts only once the code has been sent.
			new AuthCodeTimer(getAuthcodeButton).start();
			AndroidUtils.showToast(this,"手机验证码已发送,请查收");
		}
	}

	@Override
	public void onLoginResult(int code, String resultText, User user) {
		// The dialog is closed first, whatever the result.
		if(loadingDialog!=null&&loadingDialog.isShowing()){
			loadingDialog.cancel();
		}
		if(code>0){
			AndroidUtils.showToast(LoginPage.this, resultText);
		}else{
			AndroidUtils.showToast(this,"登录成功");
			// The user is saved before HomeActivity starts, so the next screen can read it from
			// AppData.
			AppData.instance.saveUser(user);//保存登录信息
			Intent intentHome = new Intent(LoginPage.this, HomeActivity.class);
			startActivity(intentHome);
			finish();
		}
	}
	
	public void getAuthcode(){
		// A code is requested only for a phone number that passes validatePhone.
		if(validatePhone(phoneInput)){
			AndroidUtils.showToast(LoginPage.this, "正在获取验证码，请耐心等待");
			loginPresenter.requestSmsCode(LoginPage.this, phoneInput.getText().toString());
		}	
	}
	
	public void reqJoin() {
		Intent intent = new Intent(this, RequestJoinPage.class);
		this.startActivity(intent);
	}
	
	/**
	 * OnClick APIs
	 */
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			// Clearing the phone number also clears the code.
			case R.id.btn_login_del_phone:
					phoneInput.setText("");
					authCodeInput.setText("");
					break;
			case R.id.btn_login_del_authCode:
					authCodeInput.setText("");
					break;
			case R.id.btn_login_getAuthcode:
					getAuthcode();
					break;
			case R.id.btn_login_login:
					login();
					break;
			case R.id.btn_login_reqJoin:
					reqJoin();
					break;
		}
	}
	
	/**
	 * override APIs
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.login_page);
		initViews();
		initListeners();
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Restores the two texts stored under the keys that onSaveInstanceState writes.
		phoneInput.setText(savedInstanceState.getString("PHONENUM_KEY"));
		authCodeInput.setText(savedInstanceState.getString("AUTHCODE_KEY"));
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("PHONENUM_KEY", phoneInput.getText().toString());
		outState.putString("AUTHCODE_KEY", authCodeInput.getText().toString());
	}
}
