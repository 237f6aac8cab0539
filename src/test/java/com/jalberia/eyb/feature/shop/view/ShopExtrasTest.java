/*
 * Robolectric tests that drive the shop page's extra features through MainActivity and then check
 * both the screen and the server's records. Each test logs a member in, launches the activity and
 * reaches a ShopInfoFragment: its own shop through ownShop from the "me" page, or another member's
 * shop through an item detail opened by a link. One test makes, saves and shares a shop card, one
 * previews and sets a shop background, and one opens the penalty record, identity detail and call
 * or chat actions on another member's shop. Steps run as tap and then await, because each screen
 * fills in only after its server answer arrives.
 */
package com.jalberia.eyb.feature.shop.view;

import static com.jalberia.eyb.GoodsSteps.await;
import static com.jalberia.eyb.GoodsSteps.loginAs;
import static com.jalberia.eyb.GoodsSteps.pick;
import static com.jalberia.eyb.GoodsSteps.row;
import static com.jalberia.eyb.GoodsSteps.shows;
import static com.jalberia.eyb.GoodsSteps.tap;
import static com.jalberia.eyb.GoodsSteps.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalberia.eyb.Backend;
import com.jalberia.eyb.GoodsSteps;
import com.jalberia.eyb.R;
import com.jalberia.eyb.activity.MainActivity;
import com.jalberia.eyb.feature.goods.view.GoodDetailFragment;
import com.jalberia.eyb.feature.user.view.PersonalInfo_Fragment;
import com.jalberia.eyb.stub.StubServer;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Call / chat with a member, shop card, shop background, identity, penalty record. */
@RunWith(RobolectricTestRunner.class)
public class ShopExtrasTest {

    /**
     * Replaced before every test; the tests read records from it with byId to check what the app
     * sent.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.fresh();
    }

    /** The shop's member has arrived (member/getUserByID). */
    static boolean loaded(ShopInfoFragment f) {
        // A non-empty shop name is the sign that the member's data has been bound. The fragment
        // must already have a view, so callers check top for null before calling this.
        return ((android.widget.TextView) f.getView().findViewById(R.id.tv_name_shopinfo)).getText().length() > 0;
    }

    /** One's own shop, from the "me" page. */
    static ShopInfoFragment ownShop(MainActivity main) {
        // Page index 3 is the "me" page; the shop entry is tapped only after await sees it, since
        // the page builds its views after the swipe.
        GoodsSteps.swipeTo(main, 3);
        await(() -> main.findViewById(R.id.rl_user_userfragment) != null);
        tap(main.findViewById(R.id.rl_user_userfragment));
        // Waits for both the fragment and its member data, so callers can read the name and tap
        // header views at once; top is looked up again on return rather than kept from the lambda.
        await(() -> top(main, ShopInfoFragment.class) != null && loaded(top(main, ShopInfoFragment.class)));
        return top(main, ShopInfoFragment.class);
    }

    @Test
    public void shopCardIsMadeSavedAndShared() throws Exception {
        // Member 1's own shop is used, so the card path checked below is read from members record
        // 1.
        loginAs(server, 1);
        MainActivity main = Backend.launch(new Intent()).get();
        ShopInfoFragment shop = ownShop(main);
        tap(shop.getView().findViewById(R.id.img_shopcard_shopinfo));
        await(() -> main.getSupportFragmentManager().findFragmentByTag("ShopCardDialogFragment") != null);
        // The card lives in the dialog's own window, so its views are looked up through the
        // dialog's decor view, not the activity's view tree.
        View card = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("ShopCardDialogFragment")).getDialog()
                .getWindow().getDecorView();
        // before a card exists there is nothing to save or share
        assertFalse(shows(card, "保存到相册") || shows(card, "微信"));
        // Pressing create before any template is chosen only shows the prompt toast; a template
        // row must be tapped first for the second press to make a card.
        tap(card.findViewById(R.id.btn_createcard_shopcard));
        assertEquals("请选择您要生成的样式", ShadowToast.getTextOfLatestToast());
        RecyclerView templates = card.findViewById(R.id.rv_shopcard);
        tap(row(templates, 0));
        tap(card.findViewById(R.id.btn_createcard_shopcard));
        // The save button turning visible marks that the card was made; only then does member 1's
        // record hold a card_image ending in "/card/1_294.png".
        await(() -> card.findViewById(R.id.tv_save_shopcard).getVisibility() == View.VISIBLE);
        assertTrue(server.byId("members", 1).getString("card_image").endsWith("/card/1_294.png"));

        tap(card.findViewById(R.id.tv_save_shopcard));
        await(() -> ShadowToast.getTextOfLatestToast().startsWith("图片以保存至1yb/shopcard/"));
        // The image is written under the public Pictures directory in "1yb/shopcard"; exactly one
        // file is expected, so the directory must be empty when the test starts.
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "1yb/shopcard").listFiles();
        assertEquals(1, saved.length);
        byte[] png = Files.readAllBytes(saved[0].toPath());
        // 0x89 followed by 'P' are the first two bytes of the PNG signature, so the saved file is
        // a PNG image.
        assertEquals((byte) 0x89, png[0]);
        assertEquals('P', png[1]);

        tap(card.findViewById(R.id.tv_wechat_shopcard));
        // getNextStartedActivity returns the next intent the activity started, which here must be
        // the system chooser opened by the share button.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    }

    @Test
    public void backgroundIsPreviewedAndSet() {
        loginAs(server, 1);
        MainActivity main = Backend.launch(new Intent()).get();
        ShopInfoFragment shop = ownShop(main);
        // On one's own shop this header button edits the shop instead of following it, and it
        // opens PersonalInfo_Fragment.
        tap(shop.getView().findViewById(R.id.tv_follow_shopinfo)); // 编辑
        await(() -> top(main, PersonalInfo_Fragment.class) != null);
        tap(top(main, PersonalInfo_Fragment.class).getView().findViewById(R.id.rl_shopbg_personalinfo));
        await(() -> top(main, ShopBgFragment.class) != null);
        RecyclerView list = top(main, ShopBgFragment.class).getView().findViewById(R.id.recyclerview_layout);
        // At least two backgrounds must be loaded before row 1, the second, can be tapped.
        await(() -> list.getAdapter().getItemCount() >= 2);
        tap(row(list, 1));
        // Picking a background opens a second ShopInfoFragment as a preview; comparing against the
        // first instance tells the preview apart from the shop page below it.
        await(() -> top(main, ShopInfoFragment.class) != null && top(main, ShopInfoFragment.class) != shop);
        ShopInfoFragment preview = top(main, ShopInfoFragment.class);
        assertEquals(View.VISIBLE, preview.getView().findViewById(R.id.rl_preview_shopinfo).getVisibility());
        tap(preview.getView().findViewById(R.id.btn_selectbg_shopinfo));
        // Confirming in the preview sends the choice; the success toast is awaited before member
        // 1's background_image is read, and afterwards the preview leaves the top of the stack.
        await(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("bg/hongqiang.jpg", server.byId("members", 1).getString("background_image"));
        await(() -> top(main, ShopInfoFragment.class) != preview);
    }

    @Test
    public void otherMembersPenaltiesIdentityCallAndChat() {
        loginAs(server, 2);
        // Member 2 opens trade 3 by a VIEW link with tradeId=3, then reaches its seller's shop
        // from the detail's shop link.
        MainActivity main = Backend.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.app.example/h5/trade?tradeId=3"))).get();
        await(() -> top(main, GoodDetailFragment.class) != null
                && top(main, GoodDetailFragment.class).getView().findViewById(R.id.tv_shop_tradedetail_item) != null);
        tap(top(main, GoodDetailFragment.class).getView().findViewById(R.id.tv_shop_tradedetail_item));
        await(() -> top(main, ShopInfoFragment.class) != null && loaded(top(main, ShopInfoFragment.class)));
        ShopInfoFragment shop = top(main, ShopInfoFragment.class);

        tap(shop.getView().findViewById(R.id.tv_lock_shopinfo));
        await(() -> top(main, ShopLockFragment.class) != null);
        RecyclerView locks = top(main, ShopLockFragment.class).getView().findViewById(R.id.recyclerview_layout);
        // The penalty list fills in asynchronously, so the wait needs rows and a known reason text
        // before the record number is checked.
        await(() -> locks.getChildCount() > 0 && shows(locks, "虚假发货"));
        assertTrue(shows(locks, "CF20261201001"));

        // The views are taken from the shop fragment held in shop, which stays reachable while the
        // penalty and identity pages sit on top of it.
        tap(shop.getView().findViewById(R.id.tv_auth_shopinfo));
        await(() -> top(main, AuthDetailFragment.class) != null);
        assertTrue(shows(top(main, AuthDetailFragment.class).getView(), "钱币张"));

        // The share button opens a menu each time, so it is tapped once for the dial entry and
        // again for the chat entry. The dial intent carries a tel: URI, and the chat intent
        // carries the same number as its "phone" extra.
        tap(shop.getView().findViewById(R.id.top_share));
        pick("电联TA");
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000003", dial.getData().toString());
        tap(shop.getView().findViewById(R.id.top_share));
        pick("私聊TA");
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals("13800000003", chat.getStringExtra("phone"));
    }
}
