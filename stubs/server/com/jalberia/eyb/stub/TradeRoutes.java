// Stand-in backend (see StubServer): producttype/* and trade/* — categories and items.
package com.jalberia.eyb.stub;

final class TradeRoutes {

    private TradeRoutes() {
    }

    static void register(StubServer s) {
        s.on("producttype/getAll", r -> s.table("types"));
    }
}
