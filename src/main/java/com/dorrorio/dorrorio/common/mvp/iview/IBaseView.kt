/*
 * Three loading hooks with no default bodies, so every implementing screen has to supply all of
 * them.
 */
package com.dorrorio.dorrorio.common.mvp.iview

/**
 * What a presenter may ask of its screen while a request runs.
 */
interface IBaseView {
    fun showLoading()
    fun dismissLoading()
    fun hideLoading()
}
