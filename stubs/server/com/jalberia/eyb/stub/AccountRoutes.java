// Stand-in backend (see StubServer): routes of the account jobs.
package com.jalberia.eyb.stub;

final class AccountRoutes {

    private AccountRoutes() {
    }

    static void register(StubServer s) {
    }
}
