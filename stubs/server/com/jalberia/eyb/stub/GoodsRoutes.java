// Stand-in backend (see StubServer): routes of the goods jobs.
package com.jalberia.eyb.stub;

final class GoodsRoutes {

    private GoodsRoutes() {
    }

    static void register(StubServer s) {
    }
}
