/*
 * Stores the signed-in user's id and name through SpHelper and copies the id into ApiConfig's
 * userId. saveUserInfo fills both, plus the in-memory user type; clearUserInfo blanks only the id.
 */
package app.service

import com.dorrorio.dorrorio.model.UserModel
import com.dorrorio.dorrorio.model.UserType
import api.config.ApiConfig
import com.evrilin.android.common.utils.SpHelper

object UserUtils {

    const val USER_ID = "USER_ID"
    const val USER_NAME = "USER_NAME"

    /**
     * Memory only: starts as TRIAL and changes only in saveUserInfo.
     */
    var currentUserType:UserType = UserType.TRIAL

    var localRouterIp:String = ""

    var localDeviceIp:String = ""

    fun getUserName(): String {
        return SpHelper.getInstance().get(USER_NAME,"")
    }

    fun getUserId(): String {
        return SpHelper.getInstance().get(USER_ID,"")
    }

    fun checkIsMe(userId:String?): Boolean {
        // A null userId never matches, since getUserId returns a non-null String.
        return userId == getUserId()
    }

    fun saveUserInfo(model: UserModel) {
        SpHelper.getInstance().put(USER_ID,model.id)
        SpHelper.getInstance().put(USER_NAME,model.nickname)
        ApiConfig.instance.userId = model.id
        currentUserType = UserType.getFromStr(model.vipType)
    }

    /**
     * Leaves USER_NAME and currentUserType as they are; only the id (stored and sent) resets.
     */
    fun clearUserInfo() {
        SpHelper.getInstance().put(USER_ID,"")
        ApiConfig.instance.userId = ""
    }

}
