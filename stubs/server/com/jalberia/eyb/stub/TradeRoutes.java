// Stand-in backend (see StubServer): producttype/* and trade/* — categories and items.
package com.jalberia.eyb.stub;

final class TradeRoutes {

    private TradeRoutes() {
    }

    static void register(StubServer s) {
        s.on("producttype/getAll", r -> s.table("types"));
        // minimal, by the goods jobs (GoodsRoutes.list): newest or bumped first, filtered as ProductList asks
        s.on("trade/getAll", r -> s.page(GoodsRoutes.beans(s, GoodsRoutes.list(s, r, r.i("trade_type", 2))), r));
    }
}
