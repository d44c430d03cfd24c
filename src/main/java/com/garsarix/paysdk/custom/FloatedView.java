/*
 * A floating-entry widget that shows one of three inflated layouts: the full entry, or a small
 * variant docked left or right, each holding a frame, an icon and a red-dot badge text. Every
 * switch first sets the three resource ids with setResIds, then replaces the single child and
 * calls bindViews. bindViews looks those ids up in the new layout and reapplies the stored badge
 * text and visibility, so the badge state carries across switches. The context must be an Activity
 * because layouts are inflated through its LayoutInflater.
 */
package com.garsarix.paysdk.custom;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garsarix.paysdk.R;

public class FloatedView extends RelativeLayout {
	private Context context;
    private FrameLayout frameLayout;
    private View enterView;
	/**
	 * Ids of the frame, icon and badge inside the layout being bound; bindViews reads them, so
	 * they must be set to match that layout before it runs.
	 */
	private int iconResId;
	private int redDotResId;
	private int iconSmallResId;
	private View smallLeftView;
	private View smallRightView;
	private View currentView;
	private ImageView iconView;
	private TextView redDotView;
	/**
	 * Badge state remembered across layout switches; it starts at 0, which is View.VISIBLE, with
	 * empty text.
	 */
	private int redDotVisibility;
	private String hotDotText = "";
	public FloatedView(Context context, OnTouchListener onTouchListener) {
		super(context);
		this.context = context;
		// getFloatingWindowEnter sets the entry ids as a side effect, and bindViews needs them on
		// the next line, so this order matters.
		this.enterView = getFloatingWindowEnter();
		bindViews(enterView);
		addView(enterView);
		setOnTouchListener(onTouchListener);
	}
	
	private View inflateView(int layoutId){
		// The cast requires an Activity context; any other Context type throws ClassCastException.
		return ((Activity)context).getLayoutInflater().inflate(layoutId, null);
	}
	private void setResIds(int iconResId, int iconSmallResId, int redDotResId){
		this.iconResId = iconResId;
		this.iconSmallResId = iconSmallResId;
		this.redDotResId = redDotResId;
	}
	private void bindViews(View inflatedView){
		frameLayout = (FrameLayout) inflatedView.findViewById(iconResId);
		iconView = (ImageView) inflatedView.findViewById(iconSmallResId);
		redDotView = (TextView) inflatedView.findViewById(redDotResId);
		redDotView.setText(hotDotText);
		redDotView.setVisibility(redDotVisibility);
	}
	private void switchView(View from, View to){
		removeAllViews();
		addView(to);
		bindViews(to);
	}
    private View getFloatingWindowEnter() {
    	View v = inflateView(R.layout.floating_window_enter);
    	setResIds(R.id.floating_window_enter, R.id.floating_window_enter_iv, R.id.floating_window_enter_red_dot_tv);
        return v;
    }
    public void showSmallLeft(){
    	// Each small layout is inflated once on first use and reused afterwards.
    	if(smallLeftView == null){
    		smallLeftView = inflateView(R.layout.floating_window_enter_small_left);
    	}
    	setResIds(R.id.floating_window_enter_small_left, R.id.floating_window_enter_iv_small_left, R.id.floating_window_enter_red_dot_tv_small_left);
    	currentView = smallLeftView;
		removeAllViews();
		addView(currentView);
		bindViews(currentView);
    }
    public void showSmallRight(){
    	if(smallRightView == null){
    		smallRightView = inflateView(R.layout.floating_window_enter_small_right);
    	}
    	setResIds(R.id.floating_window_enter_small_right, R.id.floating_window_enter_iv_small_right, R.id.floating_window_enter_red_dot_tv_small_right);
    	currentView = smallRightView;
		removeAllViews();
		addView(currentView);
		bindViews(currentView);
    }
    public void restoreEnter(){
    	// The entry ids must be restored before switchView calls bindViews on the entry layout.
    	setResIds(R.id.floating_window_enter, R.id.floating_window_enter_iv, R.id.floating_window_enter_red_dot_tv);
    	switchView(currentView, enterView);
    }
    /**
     * The badge gravity applies only to the currently bound layout and is not reapplied by
     * bindViews, unlike the text and visibility. The cast assumes the badge's parent is a
     * FrameLayout.
     */
    public void alignRight(){
    	((FrameLayout.LayoutParams)redDotView.getLayoutParams()).gravity = Gravity.RIGHT;
    }
    public void alignLeft(){
    	((FrameLayout.LayoutParams)redDotView.getLayoutParams()).gravity = Gravity.LEFT;
    }
    public void hideRedDot(){
    	redDotVisibility = GONE;
    	redDotView.setVisibility(redDotVisibility);
    }
    public void showRedDot(){
    	redDotVisibility = VISIBLE;
    	redDotView.setVisibility(redDotVisibility);
    }
    /**
     * The text is also stored so that a later layout switch shows the same count.
     */
    public void setHotDotTextMsgNum(String text){
    	redDotView.setText(text);
    	hotDotText = text;
    }
    
    
}
