/*
 * GridView that measures its height against an AT_MOST cap of 2047 pixels instead of the parent's
 * height spec, so it sizes itself to fit its rows up to that cap.
 */
package com.garsarix.paysdk.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * GridView 不可滑动的gridview
 */
public class NoScrollGridView extends GridView{
	  public NoScrollGridView(Context context) {  
	        super(context);  
	    }  
	    public NoScrollGridView(Context context, AttributeSet attrs) {  
	        super(context, attrs);  
	    }  
	    public NoScrollGridView(Context context, AttributeSet attrs, int defStyle) {  
	        super(context, attrs, defStyle);  
	    }  
	    @Override
	    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {  
	        // The width spec is passed through unchanged; only the height is replaced, so rows
	        // needing more than 2047 pixels are cut to 2047.
	        int expandSpec = MeasureSpec.makeMeasureSpec(2047,  
	                MeasureSpec.AT_MOST);   
	        super.onMeasure(widthMeasureSpec, expandSpec);  
	    }  
}
