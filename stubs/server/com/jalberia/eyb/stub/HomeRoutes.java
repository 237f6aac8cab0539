// Stand-in backend (see StubServer): routes of the home jobs.
package com.jalberia.eyb.stub;

final class HomeRoutes {

    private HomeRoutes() {
    }

    static void register(StubServer s) {
    }
}
