/*
 * Keeps an EditText to at most maxLength characters and shows its count in a TextView.
 * onTextChanged cuts longer text back to its first maxLength characters and puts the cursor back.
 * afterTextChanged writes the length, capped at maxLength, into counterView through a format
 * string.
 */
package com.dradevik.market.ui.widget;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.dradevik.market.ui.AppData;
import com.dradevik.market.util.AppLog;

/** 文本输入限制，超过则不允许继续输入 */
public class TextLimitWatcher implements TextWatcher
{
	/**
	 * Id of a string resource used as a format that takes one integer count.
	 */
	private int counterFormatRes;
	
	private int maxLength;
	
	private EditText editText;
	
	private TextView counterView;
	
	public TextLimitWatcher(int maxLegth, EditText editText, TextView counterView, int formatCounterRes)
	{
		this.counterFormatRes = formatCounterRes;
		this.maxLength = maxLegth;
		this.editText = editText;
		this.counterView = counterView;
	}
	
	private void updateCounter(TextView counterView, int formatRes, int count)
	{
		
		counterView.setText(String.format(AppData.instance.getString(formatRes), count));
		
	}
	
	@Override
	public void afterTextChanged(Editable s)
	{
		AppLog.info(s.length() + "");
		
		if (s.length() >= maxLength)
		{
			
			updateCounter(counterView, counterFormatRes, maxLength);
		} else if (s.length() <= 0)
			updateCounter(counterView, counterFormatRes, 0);
		else
		{
			updateCounter(counterView, counterFormatRes, s.length());
		}
		
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after)
	{
	
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
		Editable editable = editText.getText();
		
		// setText runs this watcher again, but the shortened text is no longer over the limit, so
		// that call changes nothing.
		if (editable.length() > maxLength)
		{
			int selEndIndex = Selection.getSelectionEnd(editable);
			String str = editable.toString();
			String newStr = str.substring(0, maxLength); // 去掉多出的字符部分
			editText.setText(newStr);
			editable = editText.getText();
			
			int newLen = editable.length();
			// A cursor past the cut moves to the new end; with maxLength 10, a cursor at 12 ends
			// at 10.
			if (selEndIndex > newLen)
			{
				selEndIndex = editable.length();
			}
			Selection.setSelection(editable, selEndIndex);
			
		}
	}
	
}
