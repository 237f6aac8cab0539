/*
 * Shows and hides loading, and reports failures with a code and a message.
 */
package com.jalberia.eyb.base

interface BaseView {

    fun showLoading()

    fun hideLoading()

    fun onFailure(code: Int, msg: String)
}
