// Stand-in for the RxGalleryFinal image picker (not served): only the members the app calls.
package cn.finalteam.rxgalleryfinal.ui.base;

/** Told about a single pick that was cropped. */
public interface IRadioImageCheckedListener {
    /** t is the path of the cropped picture. */
    void cropAfter(Object t);

    boolean isActivityFinish();
}
