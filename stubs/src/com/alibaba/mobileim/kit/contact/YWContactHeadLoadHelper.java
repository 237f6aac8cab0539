// Stands in for the OpenIM (com.alibaba.mobileim) SDK, a chat service that cannot be had here; holds only the members the app calls.
package com.alibaba.mobileim.kit.contact;

/** Handed to custom message views; the stand-in loads no heads. */
public class YWContactHeadLoadHelper {
}
