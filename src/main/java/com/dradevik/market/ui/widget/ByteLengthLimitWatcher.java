package com.dradevik.market.ui.widget;

import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.dradevik.market.util.AppLog;
import com.dradevik.market.util.RegexUtils;

/** 字节长度监听，中英混合字符，一个中文为两个字节 */
public class ByteLengthLimitWatcher implements TextWatcher
{
	
	/**
	 * Set by trimToLimit and capped at maxLength.
	 */
	public int byteCount;
	
	int lastAllowedIndex = 0;
	
	private EditText editText;
	
	private int maxLength;
	
	private OnLengthChangedListener listener;
	
	public ByteLengthLimitWatcher(int maxLength, EditText editText)
	{
		super();
		this.editText = editText;
		this.maxLength = maxLength;
	}
	
	/**
	 * Counts the trimmed text: elements matching isChinese count 2, others 1, so "ab" plus
	 * two matching elements gives 6.
	 */
	private int countBytes(EditText v)
	{
		int count = 0;
		String text = v.getText().toString().trim();
		String[] array = RegexUtils.splitToChars(text);
		
		for (String item : array)
		{
			if (RegexUtils.isChinese(item))
			{
				count += 2; // 中文
			} else
				count++;
		}
		
		return count;
		
	}
	
	/**
	 * @param v
	 * @param max
	 *            返回 max 减去已计入的双字节字符个数
	 */
	private int trimToLimit(EditText v, int max)
	{
		byteCount = 0;
		int trimCount = max;
		String text = v.getText().toString().trim();
		if (!TextUtils.isEmpty(text))
		{
			String[] array = RegexUtils.splitToChars(text);
			int offset = 0;
			for (String item : array)
			{
				if (RegexUtils.isChinese(item))
				{
					byteCount += 2; // 中文
					trimCount--;
					
				} else
					byteCount++;
				
				// Stops at the element where the running count reaches max; an element that passes
				// max is not kept. With max 5, "a", "b" and two double elements reach 1, 2, 4, 6,
				// so lastAllowedIndex is 2. If the limit is never reached, lastAllowedIndex keeps
				// its previous value.
				if (byteCount >= max)
				{
					lastAllowedIndex = byteCount > max ? offset - 1 : offset;
					byteCount = max;
					break;
				}
				offset++;
			}
			
		}
		
		return trimCount;
		
	}
	
	public void setListener(OnLengthChangedListener listener)
	{
		this.listener = listener;
	}
	
	@Override
	public void afterTextChanged(Editable arg0)
	{
		// The listener must be set before the first edit; it is not null-checked.
		listener.onLengthChanged(arg0, maxLength);
		
	}
	
	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
			int arg3)
	{
		
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
		try
		{
			if (s.length() <= editText.getText().toString().length())
			{
				AppLog.info("监听文本内容" + s.length() + "最大长度" + maxLength);
				AppLog.info("监听文本内容" + s.toString());
				Editable editable = editText.getText();
				int maxCount = maxLength;
				
				trimToLimit(editText, maxCount);
				int len = countBytes(editText);
				if (len > maxCount)
				{
					int selEndIndex = Selection.getSelectionEnd(editable);
					String str = editable.toString();
					// Keeps text up to and including lastAllowedIndex; setText then re-enters this
					// watcher, and the cursor is clamped to the new length.
					String newStr = str.substring(0, lastAllowedIndex + 1); // 去掉多出的字符部分
					editText.setText(newStr);
					editable = editText.getText();
					
					int newLen = editable.length();
					if (selEndIndex > newLen)
					{
						selEndIndex = editable.length();
					}
					Selection.setSelection(editable, selEndIndex);
					
				}
			}
			
		} catch (Exception e)
		{
			
			// Exceptions are logged here and do not propagate out of the text callback.
			e.printStackTrace();
		}
		
	}
	
}
