/*
 * Opens trade 1's detail through a view intent after its images field has been set to an uploaded
 * picture's URL. The test then taps the cover and finds the preview dialog fragment by its
 * "previewDialog" tag. It checks that the dialog shows one page whose image has loaded, then taps
 * that image and expects the dialog fragment to be gone while the detail fragment stays on top.
 */
package com.jalberia.eyb.feature.common;

import static com.jalberia.eyb.GoodsSteps.await;
import static com.jalberia.eyb.GoodsSteps.tap;
import static com.jalberia.eyb.GoodsSteps.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.jalberia.eyb.Backend;
import com.jalberia.eyb.R;
import com.jalberia.eyb.activity.MainActivity;
import com.jalberia.eyb.feature.goods.view.GoodDetailFragment;
import com.jalberia.eyb.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An item's photo full screen: tap the cover, the preview shows it, a tap on the photo closes it. */
@RunWith(RobolectricTestRunner.class)
public class PreviewImageDialogTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.fresh();
    }

    @Test
    public void itemCoverFullScreenAndTapToClose() {
        // the item's photo, as uploaded by its seller
        String url = com.jalberia.eyb.GoodsSteps.uploadedPicture(server, "monkey.png");
        // The stub row is changed in place before launch, so the detail screen reads this URL.
        server.byId("trades", 1).put("images", url);

        // The tradeId in the link matches the row changed above.
        MainActivity main = Backend.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.app.example/h5/trade?tradeId=1"))).get();
        await(() -> top(main, GoodDetailFragment.class) != null
                && top(main, GoodDetailFragment.class).getView().findViewById(R.id.img_cover_tradedetail) != null);
        tap(top(main, GoodDetailFragment.class).getView().findViewById(R.id.img_cover_tradedetail));

        await(() -> main.getSupportFragmentManager().findFragmentByTag("previewDialog") != null);
        PreviewImageDialog preview = (PreviewImageDialog) main.getSupportFragmentManager().findFragmentByTag("previewDialog");
        await(() -> preview.getDialog() != null && preview.getDialog().isShowing());
        ViewPager pager = preview.getView().findViewById(R.id.preview_pager);
        // Only one URL is stored, so the pager has exactly one page.
        assertEquals(1, pager.getAdapter().getCount());
        // A drawable on the page means the picture has finished loading.
        await(() -> pager.getChildCount() == 1 && ((ImageView) pager.getChildAt(0)).getDrawable() != null);

        pager.getChildAt(0).performClick();
        // Closing the dialog removes its fragment by tag, and the detail screen must still be
        // there underneath.
        await(() -> main.getSupportFragmentManager().findFragmentByTag("previewDialog") == null);
        assertNotNull(top(main, GoodDetailFragment.class));
    }
}
