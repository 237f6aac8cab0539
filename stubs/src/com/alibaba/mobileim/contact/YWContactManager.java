// Stands in for the OpenIM (com.alibaba.mobileim) SDK, a chat service that cannot be had here; holds only the members the app calls.
package com.alibaba.mobileim.contact;

public class YWContactManager {
    private static boolean sBlackListEnabled;

    public static boolean isBlackListEnable() {
        return sBlackListEnabled;
    }

    public static void enableBlackList() {
        sBlackListEnabled = true;
    }
}
