package com.brilarix.app.addressbook.util;

import android.annotation.SuppressLint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.brilarix.app.addressbook.fragment.MorningBrilarixFragment;

/**
 * 手势
 */
@SuppressLint("ClickableViewAccessibility")
public class MyGestureDetector implements View.OnTouchListener, GestureDetector.OnGestureListener, MorningBrilarixFragment.OnWebViewListener {
	
	private GestureDetector gestureDetector;
	private FragmentActivity activity;
	private View view; 
	
	public MyGestureDetector(FragmentActivity activity, View view){
		this.activity = activity;
		this.view = view;
	}
	
	public void dispatchTouchEvent(MotionEvent e) {
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(e);
        }
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return activity.onTouchEvent(event);
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {

		// Only a rightward fling of more than 50 px is considered.
		if(e2 != null && e1!=null && e2.getX()-e1.getX()>50){
	    	float x = Math.abs(e2.getX()-e1.getX());
	    	float y = Math.abs(e2.getY()-e1.getY());
	    	// tan is the horizontal-to-vertical ratio. With no vertical movement it stays 0, which
	    	// counts as a horizontal swipe.
	    	float tan = 0;
	    	if(Float.compare(y, 0f) != 0) {
	    		tan = x/y;
	    	}
	    	if(Float.compare(tan, 0) == 0 || tan > Math.tan(Math.toRadians(82.5f))) {
	    		back();
	    	}
		}
		return false;
	}
	
	@Override
	public void onShowUrl(String titleName, String url) {
	}
	
	@Override
	public void back() {
		// On the work items list page, back clears the whole stack instead of popping one level.
		if(AppConfig.currentUrl.contains("/toWorkItemsList")) {
			backTotop();
		}else{
			activity.getSupportFragmentManager().popBackStack();
		}
	}

	@Override
	public void backTotop() {
		// Flag 1 is POP_BACK_STACK_INCLUSIVE, so with a null name every entry is popped.
		activity.getSupportFragmentManager().popBackStack(null, 1);
		AppConfig.setBackToTop(true);
	}
	
	/**
	 * Must be called before dispatchTouchEvent does anything, because gestureDetector is null
	 * until then.
	 */
	public void initGestureDetector(){
		gestureDetector = new GestureDetector(this);
		
		view.setLongClickable(true);
		view.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return gestureDetector.onTouchEvent(event);
			}
		});
	}

	@Override
	public void download(String url) {
	}

	@Override
	public void onShowUrl() {
	}

	@Override
	public void onShowUrl(String url, String title, boolean allowDownload) {
	}

	@Override
	public void leftBack(MotionEvent event) {
	}
	
}
