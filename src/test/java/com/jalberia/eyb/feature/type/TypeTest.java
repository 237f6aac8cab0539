/*
 * Checks that browsing the category tree down to a sub-category lists only that sub-category's
 * items. The app starts on a tall screen set by the Config qualifiers. The test opens the first
 * tab, taps a top category and then a sub-category by their text, and reads the
 * ProductList_Fragment that opens. It asserts that one seeded item is shown and that two items
 * from other categories are absent.
 */
package com.jalberia.eyb.feature.type;

import static com.jalberia.eyb.feature.home.Screens.has;
import static com.jalberia.eyb.feature.home.Screens.opened;
import static com.jalberia.eyb.feature.home.Screens.shows;
import static com.jalberia.eyb.feature.home.Screens.tapText;
import static org.junit.Assert.assertFalse;

import android.view.View;

import com.jalberia.eyb.Backend;
import com.jalberia.eyb.R;
import com.jalberia.eyb.activity.MainActivity;
import com.jalberia.eyb.feature.goods.view.ProductList_Fragment;
import com.jalberia.eyb.feature.home.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The category tree and a category's items. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class TypeTest {

    @Before
    public void setUp() throws Exception {
        Backend.fresh();
    }

    @Test
    public void aSubCategoryListsItsItemsOnly() {
        MainActivity main = Screens.start();
        // The first tab holds TypeContentFragment, whose view is searched for the category texts.
        main.findViewById(R.id.tab_wrapper1).performClick();
        View types = Screens.fragment(main, TypeContentFragment.class).getView();
        tapText(types, "钱币");
        tapText(types, "纸币");
        View items = opened(main, ProductList_Fragment.class).getView();
        shows(items, "第三套人民币 车工");
        assertFalse(has(items, "1980年庚申猴票"));
        assertFalse(has(items, "求购 1980年长城币"));
    }
}
