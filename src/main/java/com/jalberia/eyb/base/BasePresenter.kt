/*
 * Presenter side of a view pairing: attachView binds, detachView releases.
 */
package com.jalberia.eyb.base

interface BasePresenter<in V : BaseView> {

    fun attachView(view: V)

    fun detachView()
}
