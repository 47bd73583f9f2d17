/*
 * A horizontal LinearLayout that keeps a single checked id for CompoundButtons added either
 * directly or inside child view groups. addView inspects each incoming child, unchecks the
 * previously recorded button by id and records the new one through setCheckedId, which reports to
 * the OnNestCheckedListener. check does the same for programmatic selection. init builds a
 * RadioCheckedListener and a RadioHierarchyListener around this group and installs the latter as
 * the real hierarchy listener. ignoreCheckChanges is raised around the group's own calls to
 * setChecked.
 */
package com.dradevik.market.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

/**
 * 嵌套的 RadioGroup, 支持单选按钮嵌入到其他标签布局中
 */
public class NestRadioGroup extends LinearLayout {

	/**
	 * Installed once in init through super, so it stays the registered hierarchy listener for the
	 * life of the group.
	 */
	private RadioHierarchyListener passThroughListener;
	
    // holds the checked id; the selection is empty by default
    int checkedId = View.NO_ID;
    
    // tracks children radio buttons checked state
    CompoundButton.OnCheckedChangeListener childCheckedListener;
    
    // set while the group itself changes the checked state of its children
    boolean ignoreCheckChanges = false;
    
    // 选中事件监听器
    private OnNestCheckedListener onCheckedChangeListener;
	
	public NestRadioGroup(Context context) {
		super(context);
		init();
	}

	public NestRadioGroup(Context context, AttributeSet attrs) {
		super(context,attrs);
		init();
	}
	
	/**
	 * Goes through super.setOnHierarchyChangeListener because the override below only stores a
	 * delegate and would not register the listener.
	 */
	private void init() {
		checkedId = View.NO_ID;
        setOrientation(LinearLayout.HORIZONTAL);
        childCheckedListener = new RadioCheckedListener(this);
        passThroughListener = new RadioHierarchyListener(this);
        super.setOnHierarchyChangeListener(passThroughListener);
	}

    @Override
    public void setOnHierarchyChangeListener(OnHierarchyChangeListener listener) {
    	// A caller's listener is kept in the pass-through listener's delegate field instead of
    	// replacing it, so the group's own listener stays installed.
    	passThroughListener.delegate = listener;
    }

    @Override
    public LinearLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return createLayoutParams(attrs);
    }
    
    
    public LayoutParams createLayoutParams(AttributeSet attrs) {
    	return new LayoutParams(getContext(),attrs);
    }

    // ----------------------------------------------------------------------
    // Overrides to support correct constraints for new LayoutParams
    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected LinearLayout.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
    }
    
    /**
     * findViewById searches the whole subtree, so buttons nested in child layouts are reached. Ids
     * that match nothing, or match a view that is not a CompoundButton, are ignored.
     */
    final void setCheckedStateForView(int viewId, boolean checked) {
        View checkedView = findViewById(viewId);
        if (checkedView != null && checkedView instanceof CompoundButton) {
            ((CompoundButton) checkedView).setChecked(checked);
        }
    }
    
    /**
     * Depth-first search that returns the first CompoundButton found, checked or not; callers test
     * isChecked themselves. With no CompoundButton anywhere below, it returns null.
     */
    static CompoundButton findCheckedButton(View view) {
        if (view instanceof CompoundButton) {
            return (CompoundButton) view;
        } else if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            final int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                CompoundButton button = findCheckedButton(viewGroup.getChildAt(i));
                if (button != null)
                    return button;
            }
        }
        return null;
    }

    /**
     * Notifies on every call, even when the id has not changed.
     */
    final void setCheckedId(int id) {
        checkedId = id;
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onGroupChecked(this, checkedId);
        }
    }
    
    /**
     * 获取当前选中项的ID, 没有选中项时返回 -1
     */
    public int getCheckedRadioButtonId() {
        return checkedId;
    }
    
    /**
     * 实现单选
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
    	 // Example: button A (id 5) is checked and recorded. Adding checked button B (id 7)
    	 // unchecks A by id, then records 7 and notifies the listener.
    	 if (child instanceof CompoundButton) {
             final CompoundButton button = (CompoundButton) child;
             if (button.isChecked()) {
                 ignoreCheckChanges = true;
                 if (checkedId != -1) {
                     setCheckedStateForView(checkedId, false);
                 }
                 ignoreCheckChanges = false;
                 setCheckedId(button.getId());
             }
         } else if(child instanceof ViewGroup){
        	 // Only the first CompoundButton of a nested group is considered, so a later checked
        	 // button inside the same group is not recorded here.
        	 final CompoundButton button = findCheckedButton(child);
        	 if (button != null && button.isChecked()) {
                 ignoreCheckChanges = true;
                 if (checkedId != -1) {
                     setCheckedStateForView(checkedId, false);
                 }
                 ignoreCheckChanges = false;
                 setCheckedId(button.getId());
             }
         }

         // Runs after the bookkeeping, so the lookup by checkedId above searches only the children
         // already attached, never the new one.
         super.addView(child, index, params);
    }
   
    /**
     * 初始化完成，通知OnCheckedChangeListener选中项
     */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// checks the appropriate radio button as requested in the XML file
        if (checkedId != -1) {
            ignoreCheckChanges = true;
            setCheckedStateForView(checkedId, true);
            ignoreCheckChanges = false;
            setCheckedId(checkedId);
        }
	}

    /**
     * 选中单选项
     */
    public void check(int id) {
        // don't even bother
        if (id != -1 && (id == checkedId)) {
            return;
        }

        if (checkedId != -1) {
            setCheckedStateForView(checkedId, false);
        }

        if (id != -1) {
            setCheckedStateForView(id, true);
        }

        setCheckedId(id);
    }
	
	/**
	 * 设置选中监听
	 * @param listener
	 */
	public void setOnCheckedChangeListener(OnNestCheckedListener listener) {
		onCheckedChangeListener = listener;
	}

	/**
	 * 单选按钮布局参数：未设置宽高时默认为 WRAP_CONTENT
	 */
	public static class LayoutParams extends LinearLayout.LayoutParams {

		public LayoutParams(Context c, AttributeSet attrs) {
			super(c, attrs);
		}
    	
		public LayoutParams(int width, int height) {
			super(width,height);
		}
		
        /**
         * A missing layout_width or layout_height becomes WRAP_CONTENT instead of being read from
         * the array.
         */
        protected void setBaseAttributes(TypedArray a,
                int widthAttr, int heightAttr) {

            if (a.hasValue(widthAttr)) {
                width = a.getLayoutDimension(widthAttr, "layout_width");
            } else {
                width = WRAP_CONTENT;
            }

            if (a.hasValue(heightAttr)) {
                height = a.getLayoutDimension(heightAttr, "layout_height");
            } else {
                height = WRAP_CONTENT;
            }
        }
	}
}
