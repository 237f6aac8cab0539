// Stands in for the OpenIM (com.alibaba.mobileim) SDK, a chat service that cannot be had here; holds only the members the app calls.
package com.alibaba.mobileim;

import java.util.HashMap;
import java.util.Map;

public class YWAPI {
    private static final Map<String, YWIMKit> sKits = new HashMap<>();

    /** One kit a user, kept for the life of the process. */
    public static synchronized YWIMKit getIMKitInstance(String userId, String appKey) {
        YWIMKit kit = sKits.get(userId);
        if (kit == null) {
            kit = new YWIMKit(userId, appKey);
            sKits.put(userId, kit);
        }
        return kit;
    }
}
