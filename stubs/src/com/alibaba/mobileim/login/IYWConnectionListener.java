// Stands in for the OpenIM (com.alibaba.mobileim) SDK, a chat service that cannot be had here; holds only the members the app calls.
package com.alibaba.mobileim.login;

public interface IYWConnectionListener {
    void onReConnecting();

    void onReConnected();

    void onDisconnect(int code, String msg);
}
