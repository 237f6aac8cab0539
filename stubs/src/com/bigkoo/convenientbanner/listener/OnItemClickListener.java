// Stand-in for the ConvenientBanner library (not served): only the members the app calls.
package com.bigkoo.convenientbanner.listener;

/** position is the index of the clicked page in the list given to setPages. */
public interface OnItemClickListener {
    void onItemClick(int position);
}
