/*
 * Keeps the logged-in user in memory and as JSON under the ACache key "user", and holds the WeChat
 * API handle. onCreate restores the user, registers with WeChat and publishes the instance that
 * getInstance returns, so calling getInstance before onCreate fails as an uninitialised lateinit.
 * setUser updates memory and cache together.
 */
package com.jalberia.eyb

import android.app.Application
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.jalberia.eyb.activity.MainActivity
import com.jalberia.eyb.feature.user.model.User
import com.jalberia.eyb.util.ACache
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 保存登录用户(内存中一份，ACache的"user"中一份，重启后恢复)和微信接口。
 *
 * Kotlin而非Java：Context自带隐藏的getUser(): UserHandle，Java里无法再声明返回User的getUser()；
 * 这里用@JvmName得到同名的getUser(): User，Java的getUser().getToken()照常可用。
 */
class MyApplication : Application() {

    /**
     * Every read queries ACache, so user and user_2 both follow cache removals made without going
     * through setUser.
     */
    private var mUser: User = User()
        // ACache的"user"被别处删除(如被踢下线)时即为未登录
        get() = if (ACache.get(this).getAsString("user") == null) User() else field

    /**
     * 未登录时是一个空的User(token为空)，不会返回null
     */
    val user: User
        @JvmName("getUser") get() = mUser

    val user_2: User
        get() = mUser

    lateinit var iwxapi: IWXAPI
        private set

    override fun onCreate() {
        super.onCreate()
        instance = this
        val userJson = ACache.get(this).getAsString("user")
        // An empty or missing cache entry gives a blank User, never null.
        mUser = if (TextUtils.isEmpty(userJson)) User() else JSON.parseObject(userJson, User::class.java)
        // The true argument turns on the SDK's app signature check.
        iwxapi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true)
        iwxapi.registerApp(WX_APP_ID)
    }

    /**
     * 传入null表示退出登录
     */
    fun setUser(user: User?) {
        if (user == null) {
            mUser = User()
            ACache.get(this).remove("user")
        } else {
            mUser = user
            ACache.get(this).put("user", JSON.toJSONString(user))
        }
    }

    /**
     * 登录失效(token过期或被踢下线)：由首页弹出重新登录的提示
     */
    fun onLoginFailure(msg: String?) {
        // Without a live, non-finishing MainActivity the failure message is dropped.
        val mainActivity = MainActivity.getInstance()
        if (mainActivity != null && !mainActivity.isFinishing) {
            mainActivity.showLoginFailureDialog(msg)
        }
    }

    companion object {
        private const val WX_APP_ID = "YOUR_WECHAT_APP_ID"

        private lateinit var instance: MyApplication

        @JvmStatic
        fun getInstance(): MyApplication = instance
    }
}
