// Stand-in for the PhotoView library (not served): only the members the app calls.
package uk.co.senab.photoview;

import android.view.View;

/** Holds the tap listener type that PhotoView reports to. */
public class PhotoViewAttacher {

    public interface OnPhotoTapListener {
        /** x and y are the tap point as fractions (0..1) of the shown image. */
        void onPhotoTap(View view, float x, float y);

        /** The tap fell outside the shown image. */
        void onOutsidePhotoTap();
    }
}
