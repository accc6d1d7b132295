/*
 * Stand-in for CarouselView (com.synnapps.carouselview), an image carousel view; a small working
 * replacement. ImageListener fills the ImageView of each page.
 */
package com.synnapps.carouselview;

import android.widget.ImageView;

public interface ImageListener {

    /**
     * Called for each page shown, to put the image of that position into its ImageView.
     */
    void setImageForPosition(int position, ImageView imageView);
}
