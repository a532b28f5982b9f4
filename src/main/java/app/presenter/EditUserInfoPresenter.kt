/*
 * Sends a new nickname to the server and, on success, posts an EditUserInfoSucEvent before telling
 * the listener through onCommitSuc. The API client is created when the presenter is constructed.
 * The start, completion and error overrides do nothing beyond their super calls, so the listener
 * hears only about success.
 */
package app.presenter

import app.api.retrofit.ApiManager
import biz.brisarex.mvp.presenter.BasePresenter
import com.evrilin.android.common.api.model.IRequestObjApi
import com.dorrorio.dorrorio.event.EditUserInfoSucEvent
import com.evrilin.android.common.utils.event.EventBus
import kotlinx.coroutines.CoroutineScope

class EditUserInfoPresenter(
    coroutineScope: CoroutineScope,
    mIEditUserInfoPresenter: IEditUserInfoPresenter) :
    BasePresenter(coroutineScope) {

    val coroutineScope = coroutineScope
    val mIEditUserInfoPresenter: IEditUserInfoPresenter = mIEditUserInfoPresenter
    private val api: IDorroRioApi =
        ApiManager.instance.create(IDorroRioApi::class.java)

    fun commitContent(name: String) {
        requestObj(api.editUserNickName(name), object :
            IRequestObjApi<Any>() {

            override fun onStart() {
                super.onStart()
            }

            override fun onCompletion() {
                super.onCompletion()
            }

            override fun onSuccess(code: String, o: Any?) {
                super.onSuccess(code, o)
                // The event is posted before onCommitSuc runs, so subscribers see the change
                // before the listener reacts.
                EventBus.getDefault()
                    .post(EditUserInfoSucEvent())
                mIEditUserInfoPresenter.onCommitSuc()
            }

            override fun onError(code: String, msg: String) {
                super.onError(code, msg)
            }
        })
    }

    interface IEditUserInfoPresenter {
        fun onCommitSuc()
    }
}
