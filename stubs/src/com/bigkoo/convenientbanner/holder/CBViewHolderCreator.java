// Stand-in for the ConvenientBanner library (not served): only the members the app calls.
package com.bigkoo.convenientbanner.holder;

/** Makes a new Holder for each banner page. */
public interface CBViewHolderCreator<H> {
    H createHolder();
}
