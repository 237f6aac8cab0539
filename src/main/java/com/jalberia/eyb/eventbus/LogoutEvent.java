/*
 * A plain event object; the no-argument constructor leaves Logout false.
 */
package com.jalberia.eyb.eventbus;

/**
 * 退出登录事件，Logout为true时退出后打开登录页
 */
public class LogoutEvent {

    public boolean Logout;

    public LogoutEvent() {
    }

    public LogoutEvent(boolean logout) {
        this.Logout = logout;
    }
}
