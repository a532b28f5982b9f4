/*
 * Each public method makes one server call through the base presenter's requestObj and turns the
 * answer into one callback on the view interface passed in. A failed page load still calls
 * onGetTopicList, with null, so the view hears of every page request, and the refresh flag comes
 * back unchanged. The three topic actions show the server's message as a toast on failure and, on
 * success, report the same id they were given.
 */
package app.presenter

import app.api.retrofit.ApiManager
import biz.brisarex.mvp.presenter.BasePresenter
import com.evrilin.android.common.api.model.IRequestObjApi
import com.evrilin.android.common.utils.ToastHelper
import com.dorrorio.dorrorio.model.TopicListInfoModel
import kotlinx.coroutines.CoroutineScope

/**
 * The community list: loads a page of topics, and deletes, reports or unlikes one. Results go back
 * through IMainCommunityPresenter.
 */
class MainCommunityPresenter(
    val coroutineScope: CoroutineScope,
    val mIMainCommunityPresenter: IMainCommunityPresenter
) : BasePresenter(coroutineScope) {

    /**
     * Created when the presenter is built, not on first use.
     */
    private val api = ApiManager.instance.create(IDorroRioApi::class.java)

    /**
     * Implemented by the view; every method is called with a request's outcome.
     */
    interface IMainCommunityPresenter {
        fun onGetTopicList(model: TopicListInfoModel?, refresh: Boolean)
        fun onReportSuc(id: String)
        fun onUnlikeSuc(id: String)
        fun onDeleteSuc(id: String)
    }

    /**
     * pageIndex and pageSize are sent as the current and size query values.
     */
    fun getTopicList(pageIndex: Int, pageSize: Int, refresh: Boolean) {
        requestObj(api.getTopicList(pageIndex, pageSize), object : IRequestObjApi<TopicListInfoModel?>() {
            override fun onError(code: String, msg: String) {
                mIMainCommunityPresenter.onGetTopicList(null, refresh)
            }

            override fun onSuccess(code: String, model: TopicListInfoModel?) {
                mIMainCommunityPresenter.onGetTopicList(model, refresh)
            }
        })
    }

    fun reportTopic(id: String) {
        requestObj(api.reportTopic(id), object : IRequestObjApi<Any?>() {
            override fun onError(code: String, msg: String) {
                ToastHelper.showToast(msg)
            }

            override fun onSuccess(code: String, t: Any?) {
                // The id comes from the method argument, not the answer, so the view knows which
                // topic to update.
                mIMainCommunityPresenter.onReportSuc(id)
            }
        })
    }

    fun unlikeTopic(id: String) {
        // The fixed "UNLIKE" value tells the endpoint which action this is.
        requestObj(api.unlikeTopic(id, "UNLIKE"), object : IRequestObjApi<Any?>() {
            override fun onError(code: String, msg: String) {
                ToastHelper.showToast(msg)
            }

            override fun onSuccess(code: String, t: Any?) {
                mIMainCommunityPresenter.onUnlikeSuc(id)
            }
        })
    }

    fun deleteTopic(id: String) {
        requestObj(api.deleteTopic(id), object : IRequestObjApi<Any?>() {
            override fun onError(code: String, msg: String) {
                ToastHelper.showToast(msg)
            }

            override fun onSuccess(code: String, t: Any?) {
                mIMainCommunityPresenter.onDeleteSuc(id)
            }
        })
    }
}
