/*
 * Drives the address list as member 3 against a fresh StubServer. The tests cover adding an
 * address through the form and the area picker, making it the default with its check box, deleting
 * it, and the form's refusals before any request is sent. Each change is checked both in the
 * server's addresses table and on screen after the list reloads.
 */
package com.jalberia.eyb.feature.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alibaba.fastjson.JSONObject;
import com.jalberia.eyb.Backend;
import com.jalberia.eyb.OrderScreens;
import com.jalberia.eyb.R;
import com.jalberia.eyb.feature.address.view.AddressListFragment;
import com.jalberia.eyb.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The address list (the "me" page's 地址管理), add, make default, delete (picking an address runs in PayTest and RefundTest). */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.fresh();
    }

    /**
     * Looks up a stored address row by realname. A null result means no such row exists, which the
     * deletion and refusal checks rely on.
     */
    private JSONObject address(String realname) {
        return server.find("addresses", "realname", realname);
    }

    @Test
    public void addsAnAddressMakesItDefaultAndDeletesIt() {
        OrderScreens app = OrderScreens.startAs(server, 3).show(AddressListFragment.newInstance(false)).waitFor("张明");
        app.click(R.id.tv_add_addresslist)
                .type(R.id.et_name_addaddress, "张小明").type(R.id.et_phone_addaddress, "13900000009")
                .click(R.id.rl_area_addaddress).pick("浙江省").pick("杭州市").pick("西湖区")
                .type(R.id.et_address_addaddress, "天目山路8号").click(R.id.tv_submit_addresslist)
                .waitFor("张小明");
        // the typed name shows in the form too: the stored row is waited for
        OrderScreens.until(() -> address("张小明") != null);
        JSONObject added = address("张小明");
        // The three picked levels are stored joined with no separator, so 浙江省, 杭州市 and 西湖区 give
        // 浙江省杭州市西湖区. A new address starts with ismr 0, so it is not the default.
        assertEquals("浙江省杭州市西湖区", added.getString("area"));
        assertEquals(0, added.getIntValue("ismr"));

        // tap its check box: it becomes the default, the old default no longer is
        app.inRow("张小明", R.id.cb_addressmanager);
        // Making the new address the default must also clear it on 张明, leaving member 3 with one
        // default.
        OrderScreens.until(() -> address("张小明").getIntValue("ismr") == 1);
        assertEquals(0, address("张明").getIntValue("ismr"));

        // the list has reloaded: the old default's check is cleared
        OrderScreens.until(() -> {
            android.view.View row = OrderScreens.row(app.activity.getWindow().getDecorView(), "张明");
            return row != null && !((android.widget.CompoundButton) row.findViewById(R.id.cb_addressmanager)).isChecked();
        });
        // Deleting asks for confirmation first, and the row is removed only after confirm.
        app.inRow("张小明", R.id.tv_delete_addressmanager).confirm();
        OrderScreens.until(() -> address("张小明") == null);
        // Once the new address is deleted, member 3 is back to a single address.
        assertEquals(1, server.table("addresses").stream().filter(a -> ((JSONObject) a).getIntValue("member_id") == 3).count());
        OrderScreens.until(() -> app.view("张小明") == null);
    }

    @Test
    public void emptyNameAndBadPhoneAreRefusedBeforeSending() {
        OrderScreens app = OrderScreens.startAs(server, 3).show(AddressListFragment.newInstance(false)).waitFor("张明").click(R.id.tv_add_addresslist);
        // Submitting the empty form fails on the name first, so the phone check is reached only
        // once a name is typed.
        app.click(R.id.tv_submit_addresslist);
        assertEquals("请输入姓名", OrderScreens.toast());
        // 12345 fails the phone format check, while the eleven-digit 13900000009 in the other test
        // passes it.
        app.type(R.id.et_name_addaddress, "张小明").type(R.id.et_phone_addaddress, "12345").click(R.id.tv_submit_addresslist);
        assertEquals("联系电话格式不正确", OrderScreens.toast());
        // Neither refusal sent a request, so no row named 张小明 exists.
        assertNull(address("张小明"));
    }
}
