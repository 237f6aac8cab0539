// Stand-in for the RxGalleryFinal image picker (not served): only the members the app calls.
package cn.finalteam.rxgalleryfinal.rxbus;

import android.util.Log;

/** Receives the picker's result event. */
public abstract class RxBusResultDisposable<T> {

    protected abstract void onEvent(T t) throws Exception;

    /** Hands the result to onEvent; an exception thrown there is logged. */
    public final void onNext(T t) {
        try {
            onEvent(t);
        } catch (Exception e) {
            Log.e("RxGalleryFinal", "onEvent failed", e);
        }
    }
}
