package com.pelrinor.assistant2.view;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Displays images in a paged view using the given array of URLs.
 */
public class ImagePagerAdapter extends PagerAdapter {

	/**
	 * The pager supplies the context, the image loader, the display options and both listeners for
	 * every page.
	 */
	final MatrixImageViewPager pager;
    private String[] urls;

    /**
     * Initializes the adapter with the given pager and URLs array.
     * 
     * @param pager matrix image view pager
     * @param urls array of URLs
     */
    public ImagePagerAdapter(MatrixImageViewPager pager, String[] urls) {
    	super();
    	
    	this.pager = pager;
        this.urls = urls;
    }

	@Override
    public Object instantiateItem(ViewGroup container, int position) {	
        // Each page gets a new ZoomImageView, and the pager listens to it so zoom gestures can
        // hand control back to paging.
        ZoomImageView image = new ZoomImageView(pager.context);
        container.addView(image);
        
        image.setOnMovingListener(pager);
        image.setOnSingleTapListener(pager.singleTapListener);
        
    	String url = urls[position];
	    // position must be a valid index into urls.
	    pager.imageLoader.displayImage(url, image, pager.displayOptions);
        
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by the view itself, so instantiateItem must return the same view it
        // added.
        return view == object;
    }

    @Override
    public int getCount() {
    	return urls.length;
    }
}
