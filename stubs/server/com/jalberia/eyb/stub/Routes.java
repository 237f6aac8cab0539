// Stand-in backend (see StubServer): the route groups it serves, one class a group.
package com.jalberia.eyb.stub;

final class Routes {

    private Routes() {
    }

    static void register(StubServer s) {
        LoginRoutes.register(s);
        MemberRoutes.register(s);
        TradeRoutes.register(s);
        HomeRoutes.register(s);
        AccountRoutes.register(s);
        GoodsRoutes.register(s);
        OrderRoutes.register(s);
        TopicRoutes.register(s);
        StarRoutes.register(s);
    }
}
