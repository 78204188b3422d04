/*
 * A TabHost that, once enableAnimation has been called, plays a slide-out animation on the
 * outgoing tab's view and a slide-in animation on the incoming one whenever setCurrentTab switches
 * tabs. The direction is chosen by comparing the old and new indexes, and moves between the first
 * and last tab are treated as wrap-arounds. It keeps its own tab count, raised in addTab, which
 * setCurrentTab uses to detect those wrap-around moves.
 */
package com.cn.dorvebex.duanxin;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TabHost;

import com.cn.dorvebex.R;

public class AnimationTabHost extends TabHost {
	private Animation slideLeftIn;
	private Animation slideLeftOut;
	private Animation slideRightIn;
	private Animation slideRightOut;

	private boolean animationEnabled;

	/**
	 * Incremented on each addTab call and never decreased here.
	 */
	private int tabCount;

	public AnimationTabHost(Context context, AttributeSet attrs) {
		super(context, attrs);

		slideLeftIn = AnimationUtils.loadAnimation(context,
				R.anim.slide_left_in);
		slideLeftOut = AnimationUtils.loadAnimation(context,
				R.anim.slide_left_out);
		slideRightIn = AnimationUtils.loadAnimation(context,
				R.anim.slide_right_in);
		slideRightOut = AnimationUtils.loadAnimation(context,
				R.anim.slide_right_out);

		// Animations stay off until enableAnimation, so any tab selection made while the tabs are
		// being added switches without sliding.
		this.animationEnabled = false;
	}
	   public final void enableAnimation() {
	        this.animationEnabled = true;
	    }
	   @Override  
	    public void addTab(TabSpec tabSpec) {  
	        tabCount++;  
	        super.addTab(tabSpec);  
	    }  
	    
	    public final int getTabCount() {
	    	return tabCount;
	    }
	    @Override
	    public void setCurrentTab(int index) {
	    	// Read before super.setCurrentTab, because afterwards these would report the new tab
	    	// instead of the old one.
	    	final int currentTab = this.getCurrentTab();
            final View currentView = this.getCurrentView();
            if (currentView != null && animationEnabled) {
                // Wrap-around forward: with 3 tabs, going from index 2 to 0 gets the same out and
                // in animations as a move to a higher index.
                if (currentTab == this.tabCount - 1 && index == 0) {
                    currentView.startAnimation(slideLeftOut);
                } else if (currentTab == 0 && index == this.tabCount - 1) {
                    currentView.startAnimation(slideRightOut);
                } else if (index > currentTab) {
                    currentView.startAnimation(slideLeftOut);
                } else if (index < currentTab) {
                    currentView.startAnimation(slideRightOut);
                }
            }      
            // After this switch, getCurrentView below returns the incoming tab's view, which
            // receives the slide-in.
            super.setCurrentTab(index);      
            if (animationEnabled) {
                if (currentTab == this.tabCount - 1 && index == 0) {
                    this.getCurrentView().startAnimation(slideRightIn);
                } else if (currentTab == 0 && index == this.tabCount - 1) {
                    this.getCurrentView().startAnimation(slideLeftIn);
                } else if (index > currentTab) {
                    this.getCurrentView().startAnimation(slideRightIn);
                } else if (index < currentTab) {
                    this.getCurrentView().startAnimation(slideLeftIn);
                }
            }
	    }
}
