/*
 * Presenter for the me page. Reading the user sends the id from UserUtils and gives the view the
 * model, or null on error. Uploading turns each file into one multipart part and passes the
 * server's list of stored files on. Storing a new avatar is followed by reading the user again,
 * which ends in onGetUserInfo.
 */
package app.presenter

import app.api.retrofit.ApiManager
import app.service.UserUtils
import biz.brisarex.mvp.presenter.BasePresenter
import com.dorrorio.dorrorio.model.UploadFileModel
import com.dorrorio.dorrorio.model.UserModel
import com.evrilin.android.common.api.model.IRequestObjApi
import com.evrilin.android.common.utils.ToastHelper
import java.io.File
import kotlinx.coroutines.CoroutineScope
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * The me page: reads the user, uploads a picture and makes it the avatar.
 */
class MainMePresenter(
    coroutineScope: CoroutineScope,
    private val mIMainMePresenter: IMainMePresenter
) : BasePresenter(coroutineScope) {

    /**
     * Built on first use and kept for the presenter's life.
     */
    private val api: IDorroRioApi by lazy {
        ApiManager.instance.create(IDorroRioApi::class.java)
    }

    interface IMainMePresenter {
        fun onGetUserInfo(userModel: UserModel?)
        fun onUploadFileSuc(list: ArrayList<UploadFileModel>)
    }

    fun getUserInfo() {
        // The user id is read at call time, so a change in UserUtils is picked up by the next
        // call.
        requestObj(api.getUserInfo(UserUtils.getUserId()), object : IRequestObjApi<UserModel>() {
            override fun onSuccess(code: String, result: UserModel?) {
                mIMainMePresenter.onGetUserInfo(result)
            }

            override fun onError(code: String, msg: String) {
                // Null stands for failure; the view decides what to show.
                mIMainMePresenter.onGetUserInfo(null)
            }
        })
    }

    fun uploadPics(files: ArrayList<File>) {
        // One part per file, all under the form field "file" with the file's own name; two files
        // give two "file" parts in list order.
        val parts = arrayListOf<MultipartBody.Part>()
        files.forEach {
            // Every file is sent as multipart/form-data, whatever its real type; the body reads
            // the file when the request is written.
            val requestBody = it.asRequestBody("multipart/form-data".toMediaTypeOrNull())
            parts.add(MultipartBody.Part.createFormData("file", it.name, requestBody))
        }
        requestObj(api.uploadPics(parts), object : IRequestObjApi<ArrayList<UploadFileModel>>() {
            override fun onSuccess(code: String, result: ArrayList<UploadFileModel>?) {
                // onUploadFileSuc reads the first item, so an empty answer is shown as an error.
                if (result.isNullOrEmpty()) {
                    // showDefaultErrorMsg comes from the base presenter.
                    showDefaultErrorMsg()
                } else {
                    mIMainMePresenter.onUploadFileSuc(result)
                }
            }

            override fun onError(code: String, msg: String) {
                // Upload errors go only to a toast; the view is not told.
                ToastHelper.showToast(msg)
            }
        })
    }

    /**
     * After the avatar is stored the user is read again, so the page shows the new one.
     */
    fun editUserAvatar(src: String) {
        requestObj(api.editUserAvatar(src), object : IRequestObjApi<Any>() {
            override fun onSuccess(code: String, result: Any?) {
                getUserInfo()
            }

            override fun onError(code: String, msg: String) {
                // On failure the user is not read again.
                ToastHelper.showToast(msg)
            }
        })
    }
}
