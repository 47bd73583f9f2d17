/*
 * Collects an ad's image, theme, category, begin and end dates and content text, and submits them
 * through AdPresenter. A new ad is sent with adId -1, and an edit is sent with the id of the
 * AdsBean passed in the "update_ad" extra. onCreate runs initViews, initData, bindListeners and
 * then fillAdData, because fillAdData reads the category list and tempImageFile that initData sets
 * up. The image comes from the camera (request 1) or the gallery (request 2), and the theme comes
 * from AdSpecialThemePage (request 3); each result lands in onActivityResult, and imagePath is the
 * shared state that sendAd later reads. When AdPresenter reports back, onResult dismisses the
 * progress dialog, logs out on codes 222 to 225, and for any result of 0 or less broadcasts
 * AD_SEND_SUCCEED and finishes.
 */
package com.dradevik.market.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradevik.market.R;
import com.dradevik.market.shop.AdPresenter;
import com.dradevik.market.shop.StatusListener;
import com.dradevik.market.data.cache.ad.AdCategoryLoader;
import com.dradevik.market.bean.AdCategoryBean;
import com.dradevik.market.bean.AdContentInfo;
import com.dradevik.market.bean.AdsBean;
import com.dradevik.market.bean.User;
import com.dradevik.market.ui.AppData;
import com.dradevik.market.ui.BaseActivity;
import com.dradevik.market.ui.widget.ByteLengthLimitWatcher;
import com.dradevik.market.ui.widget.RoundedImageView;
import com.dradevik.market.ui2.LoadingDialog;
import com.dradevik.market.util.AndroidUtils;
import com.dradevik.market.util.AppLog;
import com.dradevik.market.util.BitmapUtils;
import com.dradevik.market.util.ErrorLog;
import com.dradevik.market.util.RegexUtils;
import com.dradevik.market.util.StringUtils;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;

public class AdSpecialAddPage extends BaseActivity implements
		View.OnClickListener, StatusListener {

	/**
	 * Bitmap currently shown from the camera or gallery; it is recycled in onDestroy and, when
	 * imageLoader exists, after being replaced in onActivityResult.
	 */
	private Bitmap bitmap;
	private Button sendButton;
	private AdPresenter adSender;
	private RelativeLayout adIconLayout, adThemeLayout, adTypeLayout, beginTimeLayout, endTimeLayout, contentLayout;
	// 广告icon控件，广告主题控件，广告内容风格控件，开始时间控件，结束时间控件，广告内容控件
	private EditText imgEdit, adThemeEdit, contentEdit;
	EditText adTypeEdit, beginTimeEdit, endTimeEdit;
	TextView contentCountView;//文本域字数统计
	private RoundedImageView imageView;//广告图片
	private AdsBean updateAd;
	private ArrayList<AdCategoryBean> categories;
	private AdCategoryLoader categoryLoader;
	private User user;
	
	/**
	 * Stays -1 for a new ad; fillAdData replaces it with the edited ad's id, and it is passed
	 * unchanged to submitAd.
	 */
	private int adId = -1;
	private String cacheDirPath;
	private File tempImageFile;
	/**
	 * An empty string means no image has been chosen, which blocks sending; it is set by the
	 * camera, gallery or remote-image paths.
	 */
	private String imagePath = "";
	
	private LoadingDialog progressDialog;
	/**
	 * Filled only when initData loads at least one category, so a null value makes
	 * showCategoryDialog do nothing.
	 */
	String[] categoryNames;
	/**
	 * Non-null only when editing an ad that already has a pic_url.
	 */
	private com.nostra13.universalimageloader.core.ImageLoader imageLoader;
	/**
	 * Resolves the picked content Uri to a file path through the MediaStore DATA column. A null
	 * Uri gives an empty string; any exception, including an empty cursor failing in getString,
	 * shows a toast and also gives an empty string.
	 */
	private String getImagePath(Intent data) {
		String selectedImagePath;
		try {
			Uri selectedImageUri = data.getData();
			if (selectedImageUri != null) {
				String filePathColumn[] = { MediaStore.Images.Media.DATA };
				Cursor cursor = managedQuery(selectedImageUri, filePathColumn,
						null, null, null);
				int column_index = cursor
						.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				cursor.moveToFirst();
				selectedImagePath = cursor.getString(column_index);
			} else {
				selectedImagePath = "";
			}
		} catch (Exception e) {
			AndroidUtils.showToast(this, "获取图片路径失败");
			selectedImagePath = "";

		}
		return selectedImagePath;
	}
	
	private void initViews(){
		sendButton = (Button) findView(R.id.btn_special_add_adSend);
    	contentEdit = (EditText) findView(R.id.et_special_add_etContent);
    	imageView = (RoundedImageView) findView(R.id.img_special_add_img);
    	//rl前缀的代表点击时出现相应选择的布局
    	adIconLayout = (RelativeLayout) findView(R.id.rl_special_add_adIcon);
    	adThemeLayout = (RelativeLayout) findView(R.id.rl_special_add_adTheme);
    	adTypeLayout = (RelativeLayout) findView(R.id.rl_special_add_adType);
    	beginTimeLayout = (RelativeLayout) findView(R.id.rl_special_add_beginTime);
    	endTimeLayout = (RelativeLayout) findView(R.id.rl_special_add_endTime);
    	contentLayout = (RelativeLayout) findView(R.id.rl_special_add_ad_content);
    	contentCountView = (TextView) findView(R.id.tv_special_add_contentCount);
    	
    	//et前缀的代表点击后显示的选择的文本
    	imgEdit = (EditText) findView(R.id.et_special_add_img);
    	adThemeEdit = (EditText) findView(R.id.et_special_add_adTheme);
    	adTypeEdit = (EditText) findView(R.id.et_special_add_adType);
    	beginTimeEdit = (EditText) findView(R.id.et_special_add_beginTime);
    	endTimeEdit = (EditText) findView(R.id.et_special_add_endTime);
    	progressDialog = new LoadingDialog(this);
	}
	
	//更新文本域字数统计
	void updateCount(TextView contentCountView, int count) {
		// The string resource is used as a format pattern, with the character count filled into
		// its placeholder.
		contentCountView.setText(String.format(getString(R.string.tv_special_add_count), count));
	}
	
	/**
	 * Pre-fills the form from the "update_ad" extra; any exception is logged, and the fields
	 * handled up to that point keep their values.
	 */
	private void fillAdData(){
		try{
			updateAd = (AdsBean) getIntent().getParcelableExtra("update_ad");
			if(updateAd != null){
				adId = updateAd.id;
				if(!StringUtils.isNullOrEmpty(updateAd.pic_url)){
					setVisibleLayout(imageView);
					setGoneLayout(imgEdit);
					imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
					// Once loaded off the UI thread, the current picture is written to
					// tempImageFile so that imagePath holds a file when an edit is resent.
					// tempImageFile is set in initData, so that must run first.
					imageLoader.displayImage(updateAd.pic_url, imageView, new SimpleImageLoadingListener() {
						@Override
						public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
							imagePath = BitmapUtils.saveBitmapToFile(loadedImage, tempImageFile);
						}
					});
				}else{
					setVisibleLayout(imgEdit);
					setGoneLayout(imageView);
				}

				if(!StringUtils.isNullOrEmpty(updateAd.name)){
					adThemeEdit.setText(updateAd.name);
				}
				for(AdCategoryBean category : categories){
					// Categories are matched by numeric code against the ad's c_code, and the
					// first match's name is shown.
					if(category != null && category.code == updateAd.c_code){
						adTypeEdit.setText(category.name);
						break;
					}
				}
				
				// Stored dates use dashes but are shown with slashes; sendAd converts them back
				// with slashToDash.
				String beginTime = StringUtils.dashToSlash(updateAd.begin_time);
				if(!StringUtils.isNullOrEmpty(beginTime)){
					beginTimeEdit.setText(beginTime);
				}
				String endTime = StringUtils.dashToSlash(updateAd.end_time);
				if(!StringUtils.isNullOrEmpty(endTime)){
					endTimeEdit.setText(endTime);
				}
				// Each non-empty paragraph text is followed by a newline, so "a" and "b" build
				// "a\nb\n".
				StringBuilder builder = new StringBuilder();
				if(updateAd.content != null && updateAd.content.size() > 0){
					for(int i = 0; i < updateAd.content.size(); i++){
						AdContentInfo contentInfo = updateAd.content.get(i);
						if(contentInfo != null && contentInfo.p != null && !StringUtils.isNullOrEmpty(contentInfo.p.txt)){
							builder.append(contentInfo.p.txt);
							builder.append("\n");
						}
					}
					String content = builder.toString();
					try{
						// Cuts the last newline, so "a\nb\n" becomes "a\nb". If no paragraph had
						// text, lastIndexOf returns -1, substring throws, and the field is
						// cleared.
						content = content.substring(0, content.lastIndexOf("\n"));
						contentEdit.setText(content);
					}catch(Exception e){
						contentEdit.setText("");
					}
				}
			}
		}catch(Exception e){
			ErrorLog.logException(e);
		}
	}
	
	private void initData() {
		cacheDirPath = getCacheDir().getAbsolutePath();
		// One cache file serves both the camera capture and the saved copy of an edited ad's
		// remote picture.
		tempImageFile = new File(cacheDirPath, "dd_ad_temp.jpg");
		user = AppData.instance.getCurrentUser();
		
		updateCount(contentCountView, 0);
		adSender = new AdPresenter();
		//获取广告类型.
		categoryLoader = new AdCategoryLoader(this);
		categories = categoryLoader.loadCategories();
		if(categories != null && categories.size() > 0){
			categoryNames = new String[categories.size()];
    		for(int i = 0; i < categories.size(); i++){
    			categoryNames[i] = categories.get(i).name;
    		}
    	}
	}
	
	private void bindListeners() {
		//广告状态监听
		adSender.setStatusListener(this);
		sendButton.setOnClickListener(this);
		adIconLayout.setOnClickListener(this);
		adThemeLayout.setOnClickListener(this);
		adTypeLayout.setOnClickListener(this);
		beginTimeLayout.setOnClickListener(this);
		endTimeLayout.setOnClickListener(this);
		//设置广告文本域字数限制监听
		ByteLengthLimitWatcher watcher = new ByteLengthLimitWatcher(500, contentEdit);
		contentEdit.addTextChangedListener(watcher);
		watcher.setListener(new AdSpecialTextWatcher(this, watcher));
	}

	private void sendAd() {
		boolean canSend = true;
		// Non-short-circuit & makes every check run, so each failing field gets marked rather than
		// only the first. Each check returns true on a failure, hence the negation.
		canSend = !applyErrorBackground(imagePath, adIconLayout) & canSend;
		canSend = !validateTextView(adThemeEdit, adThemeLayout) & canSend;
		canSend = !validateTextView(beginTimeEdit, beginTimeLayout) & canSend;
		canSend = !validateTextView(endTimeEdit, endTimeLayout) & canSend;
		canSend = !validateTextView(contentEdit, contentLayout) & canSend;
		if(!canSend){
			return;
		}
		// The content may contain only the listed ASCII and full-width punctuation, CJK
		// ideographs, letters, digits, underscore and whitespace.
		if(!RegexUtils.matchesPattern(readText(contentEdit),
				"^[`\u00b7~!@#$%^&*()+=|{}':;',\\[\\].<>/?~\uff01//@#\uffe5%\u2026\u2026&*\uff08\uff09\u2014\u2014+|{}\u3010\u3011\u2018\uff1b\uff1a\u201d\u201c\u2019\u3002\uff0c\u3001\uff1f\ufe4f\u4e00-\u9fa5_a-zA-Z0-9\\s]+$")){
			//文本内容
			contentLayout.setBackgroundResource(R.drawable.layout_error_red_stroke_bg_white);
			AndroidUtils.showToast(this, "请输入正确的格式");
			return;
		}
		//广告类型.
		String adTypeTextCode = "-1";
		if(!StringUtils.isNullOrEmpty(readText(adTypeEdit))){
			for(AdCategoryBean adType : categories){
				if(adType != null && adType.name.equals(readText(adTypeEdit))){
					adTypeTextCode = String.valueOf(adType.code);
					break;
				}
			}
		}
		
		// The progress dialog stays open until onResult dismisses it.
		if(progressDialog != null && !progressDialog.isShowing()){
			progressDialog.show();
		}
		//提交广告
		adSender.submitAd(adId, Integer.parseInt(adTypeTextCode), 
				readText(adThemeEdit), 
				imagePath, 
				StringUtils.slashToDash(readText(beginTimeEdit)), 
				StringUtils.slashToDash(readText(endTimeEdit)), 
				readText(contentEdit), user);
	}

	/**
	 * The list shown comes from categoryLoader.getCategoryNames(), but it is gated on
	 * categoryNames from initData being non-null.
	 */
	private void showCategoryDialog() {
		AlertDialog.Builder builder = AndroidUtils.createAlertDialogBuilder(this);
		String[] adCategories = categoryLoader.getCategoryNames();
		if(categoryNames != null){
			builder.setTitle("广告类型选择").setItems(adCategories, new AdSpecialChoiceListener(this));
			builder.setPositiveButton("确定", null).show();
		}
	}
	
	private void showImageSourceDialog() {
		AlertDialog.Builder builder = AndroidUtils.createAlertDialogBuilder(this);
		builder.setItems(new String[] { "从相册中选取", "拍一张新相片" }, new AdSpecialActionListener(this))
				.setNegativeButton("取消", null).show();
	}
	
	/**
	 * Request code 1 matches case 1 of onActivityResult, which reads the photo from the "data"
	 * extra.
	 */
	final void takePhoto() {
		try {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			startActivityForResult(intent, 1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Request code 2 matches case 2 of onActivityResult; if no activity can handle the intent, the
	 * tap does nothing.
	 */
	final void pickFromAlbum() {
		try {
			Intent intent = new Intent();
			intent.setType("image/*");
			intent.setAction(Intent.ACTION_GET_CONTENT);
			startActivityForResult(intent, 2);
		} catch (ActivityNotFoundException e) {
		}
	}
	
	@Override
	public void onResult(int result, String message) {
		if(progressDialog != null && progressDialog.isShowing()){
			progressDialog.dismiss();
		}
		AndroidUtils.showToast(this, message);
		// A positive result is an error: codes 222 to 225 force a logout, and other positive codes
		// only show the message.
		if(result > 0){
			if(result == 222 || result == 223 || result == 224 || result == 225){
				logout();
			}
		}else{
			// AdSpecialListPage listens for this action through its registered receiver.
			Intent intent = new Intent("com.dradevik.market.AD_SEND_SUCCEED");
			intent.putExtra("ad_special_send", true);
			sendBroadcast(intent);
			finish();
		}
	}

	public void back(View v) {
		finish();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Keeps the bitmap shown before this result, so it can be recycled once a new one replaces
		// it.
		Bitmap shownBitmap = bitmap;
		if(imageLoader != null){
			// Cancels a pending remote load so its completion cannot overwrite imagePath after the
			// user picks a new image.
			imageLoader.cancelDisplayTask(imageView);
		}
		if (resultCode  == Activity.RESULT_OK && data != null) {
			switch (requestCode) {
				case 1:
					Bundle extras = data.getExtras();
					if (extras != null) {
						FileOutputStream os = null;
						try {
							bitmap = (Bitmap) extras.get("data");
							// imagePath is set before the stream opens, so it still names the temp
							// file even if opening fails.
							imagePath = tempImageFile.getAbsolutePath();
							os = new FileOutputStream(imagePath);
							// The camera's "data" extra holds a Bitmap, which is written to the
							// temp file as a JPEG at quality 100.
							bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
						} catch (FileNotFoundException e) {
							e.printStackTrace();
						} finally {
							if (os != null) {
								try {
									os.flush();
									os.close();
								} catch (IOException e) {
									e.printStackTrace();
								}
							}
							// Runs in finally, so the image view is switched on even when writing
							// the file failed.
							setVisibleLayout(imageView);
							setGoneLayout(imgEdit);
							if(bitmap != null){
								imageView.setImageBitmap(bitmap);
							}
						}
					}
					AppLog.info("拍照------->广告图片路径为：" + imagePath);
					break;
				case 2:
					imagePath = getImagePath(data);
					AppLog.info("相册------->广告图片路径为：" + imagePath);
					if (!StringUtils.isNullOrEmpty(imagePath)) {
						// Decodes a downsampled bitmap with 660 by 440 as the target size, instead
						// of the full-size file.
						bitmap = BitmapUtils.decodeSampledBitmap(imagePath, 660, 440);
						if(bitmap != null){
							setVisibleLayout(imageView);
							setGoneLayout(imgEdit);
							imageView.setImageBitmap(bitmap);
						}
					} else {
						AndroidUtils.showToast(this, "获取图片失败，请重试");
					}
					break;
				case 3:
					// AdSpecialThemePage returns the chosen theme under this key.
					String selectedName = data.getStringExtra("ad_theme_name");
					if(!StringUtils.isNullOrEmpty(selectedName)){
						adThemeEdit.setText(selectedName);
					}
					break;
				
			}
		}
		// The picture shown before is recycled only once the image view shows a new one.
		if(imageLoader != null && bitmap != null && bitmap != shownBitmap){
			BitmapUtils.recycleBitmap(shownBitmap);
		}
	}

	@Override
    public void onClick(View v) {
    	switch (v.getId()) {
		case R.id.rl_special_add_adIcon:
			//广告图标
			//广告图标选择框.
			showImageSourceDialog();
			break;
		case R.id.rl_special_add_adTheme:
			//选择主题
			Intent intent = new Intent(this, AdSpecialThemePage.class);
			startActivityForResult(intent, 3);
			break;
		case R.id.rl_special_add_adType:
			//广告类型选择框.
			showCategoryDialog();
			break;
		case R.id.rl_special_add_beginTime:
			//开始时间选择框.
			showDialog(1);
			break;
		case R.id.rl_special_add_endTime:
			//结束时间选择框.
			showDialog(2);
			break;
		case R.id.btn_special_add_adSend:
			//发送请求
			if (StringUtils.isNullOrEmpty(imagePath)) {
				AndroidUtils.showToast(this, "获取图片失败");
			} else {
				sendAd();
			}
			break;
		default:
			break;
		}
    }
	
    /**
     * begin date listener.
     */
    DatePickerDialog.OnDateSetListener beginDateListener = new AdSpecialBeginDateListener(this);

    /**
     * end date listener.
     */
    DatePickerDialog.OnDateSetListener endDateListener = new AdSpecialEndDateListener(this);
    
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ad_special_add);
    	initViews();	//初始化控件
        initData();		//初始化变量
    	bindListeners();//加载监听器
    	fillAdData();	//收到修改广告的编辑请求，则填充数据
	}

    @Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		Calendar c = Calendar.getInstance();
		switch (id) {
			case 1:
					dialog = new DatePickerDialog(this, beginDateListener, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
				break;
			case 2:
				dialog = new DatePickerDialog(this, endDateListener, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
				break;
		}
		return dialog;
	}
	
    @Override
    protected void onDestroy() {
    	super.onDestroy();
		try {
			// Recycles the last shown bitmap; any failure is only logged.
			BitmapUtils.recycleBitmap(bitmap);
		} catch (Exception e) {
			ErrorLog.logException(e);
		}
    }
    
}
