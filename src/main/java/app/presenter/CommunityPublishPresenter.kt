/*
 * Uploads local image files and then publishes a topic made of text and a list of strings, with
 * both requests going through BasePresenter.requestObj. Results go to the listener given at
 * construction. Unlike the detail presenter, these callbacks do not call super, so any base start,
 * completion or error handling is skipped. Errors show the server message as a toast. A successful
 * upload reaches the listener only when the server returns a non-empty list.
 */
package app.presenter

import com.evrilin.android.common.utils.JsonUtils
import app.api.retrofit.ApiManager
import com.evrilin.android.common.utils.ToastHelper
import biz.brisarex.mvp.presenter.BasePresenter
import com.evrilin.android.common.api.model.IRequestObjApi
import com.dorrorio.dorrorio.model.UploadFileModel
import java.io.File
import kotlinx.coroutines.CoroutineScope
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class CommunityPublishPresenter(
    val coroutineScope: CoroutineScope,
    val mICommunityPublishPresenter: ICommunityPublishPresenter
) : BasePresenter(coroutineScope) {
    private val api = ApiManager.instance.create(IDorroRioApi::class.java)

    interface ICommunityPublishPresenter {
        fun onPublishSuc()
        fun onUploadFileSuc(list: ArrayList<UploadFileModel>)
    }

    fun uploadPics(files: List<File>) {
        val parts = arrayListOf<MultipartBody.Part>()
        files.forEach {
            // Each file is streamed from disk as its body, with the media type fixed to
            // multipart/form-data rather than worked out from the file.
            val requestBody = it.asRequestBody("multipart/form-data".toMediaTypeOrNull())
            // Every part uses the same field name "file" and keeps the file's own name. For
            // example, a.jpg and b.png become two "file" parts. An empty list still sends a
            // request with no parts.
            val part = MultipartBody.Part.createFormData("file", it.name, requestBody)
            parts.add(part)
        }
        requestObj(api.uploadPics(parts), object : IRequestObjApi<ArrayList<UploadFileModel>?>() {
            override fun onCompletion() {
            }

            override fun onError(code: String, msg: String) {
                ToastHelper.showToast(msg)
            }

            override fun onStart() {
            }

            override fun onSuccess(code: String, t: ArrayList<UploadFileModel>?) {
                // A null or empty result counts as failure here, so the screen never gets an empty
                // list.
                if (t == null || t.isEmpty()) {
                    showDefaultErrorMsg()
                } else {
                    mICommunityPublishPresenter.onUploadFileSuc(t)
                }
            }

        })

    }


    fun publishContent(content: String, list: List<String>) {
        // The list is turned into JSON text by JsonUtils and passed first, with the content
        // second. This is the reverse of this method's own parameter order.
        requestObj(api.publishContent(JsonUtils.parseObj2Json(list), content), object :
            IRequestObjApi<Any?>() {
            override fun onCompletion() {
            }

            override fun onError(code: String, msg: String) {
                ToastHelper.showToast(msg)
            }

            override fun onStart() {
            }

            override fun onSuccess(code: String, t: Any?) {
                mICommunityPublishPresenter.onPublishSuc()
            }

        })
    }
}
