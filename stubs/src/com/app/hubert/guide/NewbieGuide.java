// Stand-in for the NewbieGuide library (not served): only the members the app calls.
package com.app.hubert.guide;

import android.support.v4.app.Fragment;

import com.app.hubert.guide.core.Builder;

/** Entry point: NewbieGuide.with(fragment).setLabel(...).addGuidePage(...).show(). */
public final class NewbieGuide {

    private NewbieGuide() {
    }

    public static Builder with(Fragment fragment) {
        return new Builder(fragment);
    }
}
