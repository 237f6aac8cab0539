// Stand-in backend (see StubServer): routes of the topic jobs.
package com.jalberia.eyb.stub;

final class TopicRoutes {

    private TopicRoutes() {
    }

    static void register(StubServer s) {
    }
}
