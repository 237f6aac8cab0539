// Stand-in for the NewbieGuide library (not served): only the members the app calls.
package com.app.hubert.guide.model;

import android.support.annotation.LayoutRes;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** One page of a guide: the layout shown over the screen and the views left uncovered. */
public class GuidePage {

    private final List<View> highLights = new ArrayList<>();
    private int layoutResId;

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    public GuidePage addHighLight(View view) {
        highLights.add(view);
        return this;
    }

    public GuidePage setLayoutRes(@LayoutRes int layoutResId) {
        this.layoutResId = layoutResId;
        return this;
    }

    public List<View> getHighLights() {
        return highLights;
    }

    public int getLayoutResId() {
        return layoutResId;
    }
}
