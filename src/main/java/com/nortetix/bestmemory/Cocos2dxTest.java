/*
 * Activity that records itself in a static field, sends hardware volume keys to the music stream
 * and then runs its parent's creation logic. Private helpers read the display size, using
 * Display.getSize from HONEYCOMB on and reflective getWidth and getHeight calls before it.
 */
package com.nortetix.bestmemory;

import android.annotation.TargetApi;
import android.graphics.Point;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Cocos2dxTest extends UtilActivity {

	@Override
    protected void onCreate(Bundle savedInstanceState) {
		
    	_appActiviy = this;
	    setVolumeControlStream(AudioManager.STREAM_MUSIC);
	    
        super.onCreate(savedInstanceState);
        
    }
	
	@SuppressWarnings("deprecation")
	private Point getDisplaySize(final Display d) {
	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
	        return getDisplaySizeGE11(d);
	    }
	    return getDisplaySizeLT11(d);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
	private Point getDisplaySizeGE11(final Display d) {
	    Point p = new Point(0, 0);
	    d.getSize(p);
	    return p;
	}

	private Point getDisplaySizeLT11(final Display d) {
	    try {
	        Method getWidth = Display.class.getMethod("getWidth");
	        Method getHeight = Display.class.getMethod("getHeight");
	        // Each failure kind returns its own negative pair, from (-1, -1) to (-4, -4), so a
	        // caller can tell a failure from a real size and see which step failed.
	        return new Point(((Integer) getWidth.invoke(d)).intValue(),
	                         ((Integer) getHeight.invoke(d)).intValue());
	    } catch(NoSuchMethodException e2) //Non-public methods
	    { return new Point(-1, -1); } 
	    catch(IllegalArgumentException e2) 
		{ return new Point(-2, -2); } 
	    catch(IllegalAccessException e2)
		{ return new Point(-3, -3); } 
	    catch(InvocationTargetException e2)
		{ return new Point(-4, -4); }
	}

	private static Cocos2dxTest _appActiviy;
}
