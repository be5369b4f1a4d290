/*
 * Feeds a ViewPager from an array of drawable resource ids, inflating one layout per page on
 * demand. The inflated view itself serves as the page key: instantiateItem adds and returns it,
 * isViewFromObject compares against it, and destroyItem removes it.
 */
package com.obderex.mylabs.adapters;

import android.content.Context;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obderex.mylabs.R;

// Pages through a set of image resources, one image per page
public class SlidingImageAdapter extends PagerAdapter {
    private LayoutInflater inflater;
    private int [] imageResIds;

    /**
     * The inflater is built once from the given context and reused for every page.
     */
    public SlidingImageAdapter(Context applicationContext, int[] imageResIds) {
        this.imageResIds = imageResIds;
        this.inflater = LayoutInflater.from(applicationContext);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return imageResIds.length;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        View myImageLayout = inflater.inflate(R.layout.slidingimages_layout, container, false);
        ImageView myImage = (ImageView) myImageLayout.findViewById(R.id.image);
        myImage.setImageResource(imageResIds[position]);

        // Index 0 works because ViewPager places pages from its own position records, not from
        // child order.
        container.addView(myImageLayout, 0);
        return myImageLayout;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view.equals(object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        // Returning null saves no state, so restoreState has nothing to read and pages are rebuilt
        // from imageResIds.
        return null;
    }
}
