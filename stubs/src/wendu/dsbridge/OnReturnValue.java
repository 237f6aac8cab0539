// Stand-in for the DSBridge-Android library (not served): only the members the app calls.
package wendu.dsbridge;

/** Receives what a JavaScript handler called through DWebView.callHandler returned. */
public interface OnReturnValue<T> {
    void onValue(T retValue);
}
