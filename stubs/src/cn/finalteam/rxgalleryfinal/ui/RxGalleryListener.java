// Stand-in for the RxGalleryFinal image picker (not served): only the members the app calls.
package cn.finalteam.rxgalleryfinal.ui;

import cn.finalteam.rxgalleryfinal.ui.base.IRadioImageCheckedListener;

/** Holds the listener that hears about cropped single picks. */
public class RxGalleryListener {

    private static final RxGalleryListener INSTANCE = new RxGalleryListener();
    private IRadioImageCheckedListener radioImageCheckedListener;

    public static RxGalleryListener getInstance() {
        return INSTANCE;
    }

    public RxGalleryListener setRadioImageCheckedListener(IRadioImageCheckedListener listener) {
        radioImageCheckedListener = listener;
        return this;
    }

    public IRadioImageCheckedListener getRadioImageCheckedListener() {
        return radioImageCheckedListener;
    }
}
