// Stand-in backend (see StubServer): routes of the order jobs.
package com.jalberia.eyb.stub;

final class OrderRoutes {

    private OrderRoutes() {
    }

    static void register(StubServer s) {
    }
}
