/*
 * Handles touch on a ZoomImageView. One finger pans the image matrix, two fingers pinch-zoom it,
 * and lifting the fingers settles it; every event except a swallowed pointer-down is also passed
 * to the view's gestureDetector. Each transform copies the view's current image matrix into a
 * scratch Matrix, applies a post-scale or post-translate, and writes it back with setImageMatrix.
 * touchMode is chosen on each down event. The edge flags are recomputed on each ACTION_DOWN so
 * that a pan pushing against an image edge can report the end of the interaction through
 * view.movingListener. view.currentScale serves as the resting scale and view.baseMatrix as the
 * reset target.
 */
package com.pelrinor.assistant2.view;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class ZoomTouchListener implements View.OnTouchListener {
	
	final ZoomImageView view;
    
	/**
	 * Scratch matrix reused by every transform; each path reloads it from the view's image matrix
	 * or from baseMatrix before changing it, so no state carries over between events.
	 */
	private Matrix matrix;
	float doubleTapScale;
	float maxScale;
	/**
	 * Advanced only when a pan step passes the 10px threshold, so small jitters add up until they
	 * cross it.
	 */
	private PointF lastTouch;
	
	// 0: idle, 1: pan, 2: zoom, 3: locked (CENTER scale type)
	private int touchMode;
	/**
	 * Finger distance at the previous zoom step; each move divides the new distance by this one to
	 * get an incremental scale.
	 */
	private float lastSpacing ;
	
	/**
	 * Set by updateEdges at every ACTION_DOWN and cleared by the first horizontal drag that
	 * constrainX lets through.
	 */
	boolean allowPageSwitch;
	boolean canDragRight;
	boolean canDragLeft;
       
    public ZoomTouchListener(ZoomImageView view) {    	
    	super();
    	
    	this.view = view;
    	
    	// maxScale caps MSCALE_X in clampScale. doubleTapScale is used only by resetZoom, as the
    	// zoom-in factor.
    	maxScale = 6;
    	doubleTapScale = 2;
    	
    	touchMode = 0;
    	
    	matrix = new Matrix();
		allowPageSwitch = false;
    	lastTouch = new PointF(); 
    }
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The detector's return value replaces this; the initial true is returned only on the
		// locked pointer-down path.
		boolean result = true;
        
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:        	
        	touchMode = 1;
            lastTouch.set( event.getX() , event.getY() ); 
            // Must follow touchMode = 1, because it may overwrite the mode with 3 for CENTER
            // images.
            setupScaleType();
            
            dispatchStart();
            updateEdges();
            break;
        case MotionEvent.ACTION_POINTER_DOWN:
            if (touchMode != 3) {            	
            	touchMode = 2;
            	lastSpacing = getSpacing(event);
            } else {
            	// Returning early keeps this event from the gesture detector.
            	return result;
            }
            break;
        case MotionEvent.ACTION_MOVE:                  	
            if( touchMode == 2) {
                zoom(event);
            } else if( touchMode == 1) {
                pan(event);
            } else {
            	dispatchEnd();
            }
            break;           
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:    
        	// ACTION_POINTER_UP falls to default, so touchMode stays 2 after one finger lifts, and
        	// zoom ignores single-pointer moves until the next ACTION_DOWN.
        	settle();
        	dispatchEnd();
        	break;
        default:
        	break;
        }
        
        // Let the gesture detector process the event as well.
        result = view.gestureDetector.onTouchEvent(event);
        
        return result;
	}

	/**
	 * Uses pointers 0 and 1 only; callers reach it only with at least two pointers down.
	 */
	private float getSpacing(MotionEvent event) {
		float x = event.getX(1) - event.getX(0);
		float y = event.getY(1) - event.getY(0);
		return (float)Math.sqrt( x * x + y * y );
	}

	/**
	 * Caps only the upper bound. With MSCALE_X 4 and candidate 2, 8 exceeds 6, so the result is
	 * 1.5, landing exactly on maxScale. Scale below currentScale is undone later by settle.
	 */
	private float clampScale(float candidate, float[] values) {	
		// Trim to max scale
		if (values[Matrix.MSCALE_X] * candidate > maxScale) {
			return maxScale / values[Matrix.MSCALE_X];
		}
		
		return candidate;
	}

	/**
	 * Zooming in, or shrinking below currentScale, pivots on the view centre. Shrinking while
	 * staying above currentScale moves the pivot x to 0 or to the view width per the two edge
	 * tests, and the width test wins when both pass. getWidth()/2 is integer division.
	 */
	private PointF getScaleCenter(float scale, float[] values) {
        PointF point;
        
        if (values[Matrix.MSCALE_X] * scale < view.currentScale || scale >= 1) {			
			point = new PointF(view.getWidth() / 2, view.getHeight() / 2);	
		} else {
			float x = view.getWidth() / 2;
			float y = view.getHeight() / 2;
			
			float preOriginX = (view.getWidth() / 2 - values[Matrix.MTRANS_X]) * scale;
			if (preOriginX < view.getWidth() / 2) {
				x = 0;
			}
			
			float postOriginX = (view.fitScaleX * values[Matrix.MSCALE_X] + values[Matrix.MTRANS_X]) * scale;
			if (postOriginX < view.getWidth()) {
				x = view.getWidth();
			}
			
			point = new PointF(x, y);	
		}
		
		return point;
	}

	private void dispatchEnd() {
		if (view.movingListener != null) {
        	view.movingListener.onInteractionEnd();
        }
	}

	private void dispatchStart() {
		if (view.movingListener != null) {
        	view.movingListener.onInteractionStart();
        }
	}

	private void zoom(MotionEvent event) {
        // If there is only one touch point, ignore.
    	if (event.getPointerCount() >= 2) {
    		 // If deviation in finger spacing is large enough, do zoom.
            float spacing = getSpacing(event);
            
            if( spacing > 10f ) {           	
                // Incremental ratio: spacings 250 then 300 give 1.2, and lastSpacing becomes 300
                // for the next move.
                float scale = spacing / lastSpacing;                
                lastSpacing = spacing;
                
                matrix.set(view.getImageMatrix());
                float[] values = new float[9];
                matrix.getValues(values);
                
                scale = clampScale(scale, values);
                
                PointF midPoint = getScaleCenter(scale, values);
                matrix.postScale(scale, scale, midPoint.x, midPoint.y);
                view.setImageMatrix(matrix);
            }
    	}         
    }

	private void pan(MotionEvent event) {		
        // At the resting scale nothing is panned and the interaction is reported as ended.
        if (isScaled()) {
            float dx = event.getX() - lastTouch.x;
            float dy = event.getY() - lastTouch.y;
            
        	// If finger motion is large enough, update pan offset.
	        if(Math.sqrt( dx * dx + dy * dy ) > 10.0) {	        	
	        	lastTouch.set(event.getX(), event.getY());
	        	
	        	matrix.set(view.getImageMatrix());
                float[] values = new float[9];
                matrix.getValues(values);
	            
	            // dy is constrained first because constrainX uses it to decide whether a blocked
	            // drag is mostly horizontal.
	            dy = constrainY( values, dy );
	            dx = constrainX(values, dx, dy);         
	            
	            matrix.postTranslate( dx, dy );
	            view.setImageMatrix(matrix);
	        }
        } else {
        	dispatchEnd();
        }
	}

	/**
	 * Blocks vertical pan when the scaled height is shorter than the view, and otherwise keeps
	 * both edges covering the view. Example: height 1000, scaled 1500, transY -400, dy -200 gives
	 * -600, below -500, so dy becomes -100.
	 */
	private float constrainY(float[] values, float dy) {
		float height = view.getHeight();
		
		if (view.fitScaleY * values[Matrix.MSCALE_Y] < height) {
			dy = 0;
		} else if ((values[Matrix.MTRANS_Y]) + dy > 0) {
			dy = -values[Matrix.MTRANS_Y];
		} else if ((values[Matrix.MTRANS_Y]) + dy < -(view.fitScaleY * values[Matrix.MSCALE_Y] - height)) {
			dy = -(view.fitScaleY * values[Matrix.MSCALE_Y] - height) - values[Matrix.MTRANS_Y];
		}
		
		return dy;
	}
	
	/**
	 * A drag toward an edge flagged at ACTION_DOWN is zeroed. When it is mostly horizontal (dx
	 * -30, dy 10: 12 > 10) and allowPageSwitch holds, the end of the interaction is reported.
	 * After the first accepted drag, both directions open for the rest of the gesture and only the
	 * bounds clamp applies.
	 */
	private float constrainX(float[] values, float dx, float dy) {
		float width = view.getWidth();
		
		if(!canDragLeft && dx < 0) {
        	if (Math.abs(dx) * 0.4f > Math.abs(dy) && allowPageSwitch) {
        		dispatchEnd();
        	}
        	dx = 0;
		} else if (!canDragRight && dx > 0) {
			if (Math.abs(dx) * 0.4f > Math.abs(dy) && allowPageSwitch) {
        		dispatchEnd();
        	}
			dx = 0;
		} else {   
			canDragLeft = true;
			canDragRight = true;
				
			if (allowPageSwitch) {				
				allowPageSwitch = false;
			}
			
			if (view.fitScaleX * values[Matrix.MSCALE_X] < width) {
				dx = 0;
			} else if ((values[Matrix.MTRANS_X]) + dx > 0) {
				dx = -values[Matrix.MTRANS_X];
			} else if ((values[Matrix.MTRANS_X]) + dx < -(view.fitScaleX * values[Matrix.MSCALE_X] - width)) {
				dx = -(view.fitScaleX * values[Matrix.MSCALE_X] - width) - values[Matrix.MTRANS_X];
			}
		}
		
		return dx;
	}
	

	/**
	 * canDragRight is false when the image's left edge sits at or right of the view's left edge.
	 * canDragLeft is false when its right edge sits at or inside the view's right edge, so an
	 * image narrower than the view blocks both.
	 */
	private void updateEdges() {
		canDragLeft = true;
		canDragRight = true;
		
		allowPageSwitch = true;
		
		float[] values = new float[9];
        view.getImageMatrix().getValues(values);
		
		if (values[Matrix.MTRANS_X] >= 0) {
			canDragRight = false;
		}
    	
    	if (values[Matrix.MTRANS_X] + view.fitScaleX * values[Matrix.MSCALE_X] <= view.getWidth()) {
    		canDragLeft = false;
    	}
	}
	
	/**
	 * Only vertical alignment is corrected here. Example: height 1000, scaled height 600 gives top
	 * 200, and the image moves by 200 minus transY.
	 */
	private void settle() {
		if (isZoomedOut()) {
        	// If view zoomed out, reset it to initial settings.
        	matrix.set(view.baseMatrix);
        	view.setImageMatrix(matrix);
		} else {
			float[] values = new float[9];
	        view.getImageMatrix().getValues(values);
			float height = view.getHeight();
			
	    	float scaledHeight = view.fitScaleY * values[Matrix.MSCALE_Y];
	    	
	    	if (scaledHeight < height) {
	    		// If image height is less than view height, align center.
	    		float top = (height - scaledHeight) / 2;        	
				if (top != values[Matrix.MTRANS_Y]) {
					matrix.set(view.getImageMatrix());
					matrix.postTranslate( 0, top - values[Matrix.MTRANS_Y] );
					view.setImageMatrix(matrix);	
				}
	    	}
    	}
	}

	private boolean isScaled() {
		float[] values = new float[9];
        view.getImageMatrix().getValues(values);
        
        // Exact float comparison on MSCALE_X only; any pinch that changes the scale counts as
        // scaled.
        return values[Matrix.MSCALE_X] != view.currentScale;
	}

	private boolean isZoomedOut() {
		float[] values = new float[9];
        view.getImageMatrix().getValues(values);
        
        return values[Matrix.MSCALE_X] < view.currentScale;
	}

	private void setupScaleType() {
		if (view.getScaleType() != ImageView.ScaleType.CENTER) {			
        	// Use matrix scaling so the touch transforms take effect.
        	view.setScaleType(ImageView.ScaleType.MATRIX);
        } else {        	
        	// Locked mode makes moves report the end of the interaction and swallows
        	// pointer-downs, so CENTER images never pan or zoom.
        	touchMode = 3;
        }
	}
	
	/**
	 * Acts as a toggle. At currentScale it zooms from baseMatrix by doubleTapScale around the
	 * centre. Otherwise it returns to baseMatrix unchanged.
	 */
	public void resetZoom() {
		float scale = 1f;
		
		// Any scale other than currentScale, zoomed in or out, keeps scale at 1, so the call falls
		// back to baseMatrix.
		if (!isScaled()) {
			scale = doubleTapScale;
		}
		
		// Reset the view to the base matrix, then scale around the center.
		matrix.set(view.baseMatrix);
		matrix.postScale(scale, scale, view.getWidth() / 2, view.getHeight() / 2);
		view.setImageMatrix(matrix);
	}
}
