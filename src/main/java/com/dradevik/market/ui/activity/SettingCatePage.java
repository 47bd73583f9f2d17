/*
 * Lets the user choose up to two shop categories from dropdown lists and returns them to the
 * calling activity. initData reads the previous categories and the full category list from intent
 * extras, removes the entry with code 998 and builds the name list shown by both dropdowns. On
 * submit the choice is checked against being empty, being unchanged or having two equal names. The
 * names are then mapped back to codes, and both a code string and a name string are returned as
 * the activity result.
 */
package com.dradevik.market.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.dradevik.market.R;
import com.dradevik.market.bean.ShopBaseCateInfo;
import com.dradevik.market.ui.BaseActivity;
import com.dradevik.market.ui.widget.CateDropdown;
import com.dradevik.market.ui.widget.OnViewClickListener;
import com.dradevik.market.ui.widget.SelectViewRelativeLayout;
import com.dradevik.market.util.AndroidUtils;
import com.dradevik.market.util.StringUtils;

import java.util.ArrayList;

/**
 * 添加，修改店铺分类
 *
 */
public class SettingCatePage extends BaseActivity implements OnClickListener,
		OnViewClickListener {

	SelectViewRelativeLayout cateOneLayout, cateTwoLayout;
	/**
	 * Stays null when the intent has no usable categories; onViewClick then opens no dropdown.
	 */
	private  ArrayList<String>  cateNames;
	/**
	 * Created the first time a field is clicked, then reused; back and onDestroy dismiss them if
	 * they are showing.
	 */
	private CateDropdown cateOneDropdown, cateTwoDropdown;
	
	/*若是修改店铺分类进入此页面，则包含旧内容*/
   private String oldCateOne, oldCateTwo ;
   /**
    * Holds one old name, or two joined by a space; onClick uses it to reject an unchanged
    * submission.
    */
   private  String  oldCateText;
   
   
   // 提交按钮
    private	Button submitButton;
   
   private  ArrayList<ShopBaseCateInfo> allCates;
   

	
	// UI
	private void  bindViews(){
		cateOneLayout = (SelectViewRelativeLayout) findView(R.id.layout_cate_one);
		cateTwoLayout = (SelectViewRelativeLayout) findView(R.id.layout_cate_two);
		
		submitButton = (Button) findView(R.id.btn_cate_submit);

	}
	
	// 数据
	private  void    initData(){
		// 获取是否由修改分类进入
		String[]  oldcate = getIntent().getStringArrayExtra("old_cate");
		
		allCates  = getIntent().getParcelableArrayListExtra("all_cate");
		
		// Only arrays of length 1 or 2 are read; longer arrays leave the old values unset.
		if(null!=oldcate&&oldcate.length>0){
			if(oldcate.length==1){
				oldCateOne = oldcate[0];
				oldCateText = oldCateOne;
			}else if(oldcate.length==2){
				oldCateOne = oldcate[0];
				oldCateTwo = oldcate[1];
				oldCateText = oldCateOne + " " +oldCateTwo;
			}
			
		}
		cateOneLayout.setup("", "", null, true);
		cateTwoLayout.setup("", "", null, true);
		if(!StringUtils.isNullOrEmpty(oldCateOne)){
			cateOneLayout.setContentText(oldCateOne);
		}
		if(!StringUtils.isNullOrEmpty(oldCateTwo)){
			cateTwoLayout.setContentText(oldCateTwo);
		}
		
		
		// 初始化编辑区域
		if(null==allCates||allCates.size()<=0){
			AndroidUtils.showToast(this, "");
		}else{
			// 删除不用于设置的分组
			for(ShopBaseCateInfo base : allCates){
				if(base.code == 998){
					// Stopping right after the removal keeps the for-each iterator from being
					// advanced over a changed list. Only the first entry with code 998 is removed.
					allCates.remove(base);
					break;
				}
			}
			
			// 再判断是否有分组
			if(null==allCates||allCates.size()<=0){
				AndroidUtils.showToast(this, "");
			}else{
				// 设置
				int count = allCates.size();
				
				cateNames = new ArrayList<String>(count);
				// Names keep the order of allCates, so dropdown positions match the list.
				for(int i = 0;i < count;i++){
					cateNames.add(allCates.get(i).name);
				}
			
			}
		}
	}
	
	// 事件
	private  void  bindListeners(){
		submitButton.setOnClickListener(this);
		
		cateOneLayout.setOnSelectContentListener(this);
		cateTwoLayout.setOnSelectContentListener(this);
	}
	
	private void dismissDropdowns() {
		if (cateOneDropdown != null && cateOneDropdown.isShowing()) {
			cateOneDropdown.dismiss();
		}
		if (cateTwoDropdown != null && cateTwoDropdown.isShowing()) {
			cateTwoDropdown.dismiss();
		}
	}

	/**
	 * 返回图标：关闭当前页面
	 */
	public void back(View view) {
		dismissDropdowns();
		finish();
	}
	
	@Override
	public void onClick(View view) {
		switch(view.getId()){
		case R.id.btn_cate_submit:
			String cateOne = cateOneLayout.getSelcetedText();
			String cateTwo = cateTwoLayout.getSelcetedText();
			// Trimming drops the space when one field is empty: "Noodles" plus "" gives "Noodles".
			String value = (cateOne+" "+cateTwo).trim();
			
			cateOneLayout.setBackgroundResource(R.drawable.layout_common_gray_stroke_bg_white);
			cateTwoLayout.setBackgroundResource(R.drawable.layout_common_gray_stroke_bg_white);
		
			//  检测修改后是否与旧内容相同
			if(StringUtils.isNullOrEmpty(value)){
				cateOneLayout.setBackgroundResource(R.drawable.layout_error_red_stroke_bg_white);
				AndroidUtils.showToast(this, "内容为空，设置至少一个餐厅类别");
			}else if(value.equals(oldCateText)
					||(cateTwo + " " + cateOne).trim().equals(oldCateText)){
				// The same pair in swapped order also counts as unchanged. With old text "A B",
				// choosing B then A gives "B A", and its reverse matches.
				cateOneLayout.setBackgroundResource(R.drawable.layout_error_red_stroke_bg_white);
				cateTwoLayout.setBackgroundResource(R.drawable.layout_error_red_stroke_bg_white);
				
				AndroidUtils.showToast(this, "");
			}else if(cateOne.equals(cateTwo)){
				cateOneLayout.setBackgroundResource(R.drawable.layout_error_red_stroke_bg_white);
				cateTwoLayout.setBackgroundResource(R.drawable.layout_error_red_stroke_bg_white);
				AndroidUtils.showToast(this, "类别1与类别2相同");
			}else{
				// 	取出对应的种类编码
				int codeOne = -1,codeTwo = -1;
				
				 // For each field the last entry with a matching name wins; an unmatched name
				 // keeps -1 and becomes an empty code.
				 for(ShopBaseCateInfo base: allCates){
						 if(base.name.equals(cateOne)){
							 codeOne = base.code;
						 }
						 if(base.name.equals(cateTwo)){
							 codeTwo = base.code;
						 }
					}
					 
					 String sCodeOne,sCodeTwo;
					 if(codeOne > 0){
						 sCodeOne =codeOne + "";
					 }else{
						 sCodeOne = ""; 
					 }
					 
					 if(codeTwo > 0){
						 sCodeTwo =codeTwo + "";
					 }else{
						 sCodeTwo = ""; 
					 }
					 
					 // At most one leading and one trailing semicolon is stripped: codes 12 and 15
					 // give "12;15", 12 alone gives "12", and neither gives "".
					 String  valueCode = (sCodeOne +";" + sCodeTwo).trim();
					 if(valueCode.startsWith(";")){
						 valueCode = valueCode.substring(1);
					 }
					 if(valueCode.endsWith(";")){
						 valueCode = valueCode.substring(0, valueCode.length()-1);
					 }
					 
					
					 // 返回刷新结果
					 Intent   intent = new Intent();
					 intent.putExtra("new_cate_code", valueCode);
					 intent.putExtra("new_cate", value);
					 
					 setResult(Activity.RESULT_OK, intent);
					 finish();
			}
			break;
	   }
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView( R.layout.setting_cate_page);
		
		// UI
		bindViews();
		
		// 数据
		initData();
		
		//事件
		bindListeners();
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		dismissDropdowns();
	}
	

	@Override
	public void onViewClick(View view) {

		switch (view.getId()) {
			case R.id.layout_cate_one:
				// The dropdown is reused across clicks, but its text callback is set again each
				// time it is shown.
				if(null!=cateNames&&cateNames.size()>0){
					if (null == cateOneDropdown) {
						cateOneDropdown = new CateDropdown(this, cateNames);
					}
					cateOneDropdown.showAsDropDown(cateOneLayout);
					cateOneDropdown.setTextCallback(new CateOneListener(this));
				}
				break;
			case R.id.layout_cate_two:
				if(null!=cateNames&&cateNames.size()>0){
					if (null == cateTwoDropdown) {
						cateTwoDropdown = new CateDropdown(this, cateNames);
					}
					cateTwoDropdown.showAsDropDown(cateTwoLayout);
					cateTwoDropdown.setTextCallback(new CateTwoListener(this));
				}			
				break;
		
		}
		
	}

}
