/*
 * Supplies a ViewPager with full-screen zoomable image pages, one page per file path in
 * imagePaths. instantiateItem inflates a page, decodes its file from disk at reduced resolution
 * and adds it to the pager, while destroyItem removes it again. isViewFromObject matches pages by
 * identity, because the object instantiateItem returns is the inflated layout itself.
 */
package com.sm.webbrowser;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.sm.hidden.webbrowser.android.R;

import java.util.ArrayList;

public final class FullScreenPagerAdapter extends PagerAdapter {

    private Activity activity;
    private ArrayList<String> imagePaths;
    private LayoutInflater inflater;
    private int lastPosition = -1;

    // constructor
    public FullScreenPagerAdapter(Activity activity,
                                ArrayList<String> imagePaths) {
        this.activity = activity;
        this.imagePaths = imagePaths;
    }

    @Override
    public int getCount() {
    	
    	System.out.println("Size_Get"+this.imagePaths.size());
        // The page count follows the list size, so the list must not change without notifying the
        // adapter.
        return this.imagePaths.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((RelativeLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        TouchImageView imgDisplay;

        inflater = (LayoutInflater) activity
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View viewLayout = inflater.inflate(R.layout.layout_fullscreen_image,
                container, false);

        imgDisplay = (TouchImageView) viewLayout.findViewById(R.id.imgDisplay);

						BitmapFactory.Options options = new BitmapFactory.Options();
						// A sample size of 4 decodes a 4000x3000 image as 1000x750, a sixteenth of
						// the pixels; a size of 2 gives 2000x1500.
						options.inPreferredConfig = Bitmap.Config.ARGB_8888;
						
						// decode at a lower resolution on low-memory devices
						if(FullScreenViewActivity.ramSize <= 256)
						options.inSampleSize = 4;
						else
							options.inSampleSize = 2;

        // BitmapFactory.decodeFile returns null when the file can't be decoded, which leaves the
        // page blank.
        imgDisplay.setImageBitmap(BitmapFactory.decodeFile(imagePaths.get(position), options));

        ((ViewPager) container).addView(viewLayout);

        lastPosition = position;

        return viewLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((RelativeLayout) object);

    }

}
