/*
 * Drives LoginPresenter against the stub backend through a recording view: each callback stores
 * what it gets in a field, and each test waits with Backend.waitFor until the field it expects is
 * set, then checks the rest. The tests cover a login followed by fetching the member, a wrong
 * password reaching onFailure, and an unknown token that ends in MainActivity's login dialog
 * instead of onFailure.
 */
package com.jalberia.eyb.feature.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.jalberia.eyb.Backend;
import com.jalberia.eyb.activity.MainActivity;
import com.jalberia.eyb.feature.user.model.LoginModel;
import com.jalberia.eyb.feature.user.model.User;
import com.jalberia.eyb.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginPresenterTest {

    private StubServer server;
    private String token;
    private User user;
    private String failure;

    /**
     * JUnit makes a new test instance for each test, so these fields start null every time;
     * callbacks no test checks are left empty.
     */
    private final LoginContract.View view = new LoginContract.View() {
        @Override public void loginSuccess(String t) { token = t; }
        @Override public void registerSuccess(User u) { }
        @Override public void sendMsgSuccess() { }
        @Override public void needBindPhoneByWechat(LoginModel model) { }
        @Override public void getUserSuccess(User u) { user = u; }
        @Override public void showLoading() { }
        @Override public void hideLoading() { }
        // Code and message are joined as "code:msg", so a 500 with the server's text compares as
        // one string, e.g. "500:账号或密码错误".
        @Override public void onFailure(int code, String msg) { failure = code + ":" + msg; }
    };

    @Before
    public void setUp() throws Exception {
        server = Backend.fresh();
    }

    @Test
    public void logsInAndFetchesTheMember() {
        LoginPresenter presenter = new LoginPresenter(view);
        presenter.loginAction("13800000001", "123456");
        // The token arrives only through loginSuccess, so getUser cannot be called before this
        // wait.
        Backend.waitFor(() -> token != null);
        presenter.getUser(token);
        Backend.waitFor(() -> user != null);
        assertEquals("老王邮社", user.getNickname());
        assertEquals(token, user.getToken());
        assertNull(failure);
    }

    @Test
    public void wrongPasswordReachesOnFailureWithTheServersMessage() {
        new LoginPresenter(view).loginAction("13800000001", "wrong");
        Backend.waitFor(() -> failure != null);
        assertEquals("500:账号或密码错误", failure);
        assertNull(token);
    }

    @Test
    public void unknownTokenEndsInTheLoginFailureDialog() {
        // A launched MainActivity is needed because the expected outcome is its loginDialog
        // showing.
        MainActivity main = Backend.launch(new android.content.Intent()).get();
        new LoginPresenter(view).getUser("no-such-token");
        Backend.waitFor(() -> main.loginDialog != null && main.loginDialog.isShowing());
        // The failed lookup surfaces as the dialog, not through this view's onFailure.
        assertNull(failure);
        assertNotNull(main.loginDialog);
    }
}
