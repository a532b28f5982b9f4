/*
 * The Retrofit service for every server endpoint the app uses, grouped by screen. ApiManager
 * builds the implementation, and the presenters pass each returned Call to requestObj. Every
 * answer is an ApiResponse wrapping the model, parsed by the project's converter factory. Data
 * goes out in five ways: path segments, query strings, form fields, JSON text as @Body, and
 * multipart parts for files.
 */
package app.presenter;

import com.dorrorio.dorrorio.model.CommunityDetailPageModel;
import com.dorrorio.dorrorio.model.ConfigInfoModel;
import com.dorrorio.dorrorio.model.HistoryDetailModel;
import com.dorrorio.dorrorio.model.HistorySaveResult;
import com.dorrorio.dorrorio.model.ListModel;
import com.dorrorio.dorrorio.model.MainBottomRecommendModel;
import com.dorrorio.dorrorio.model.NoticeModel;
import com.dorrorio.dorrorio.model.OrderModel;
import com.dorrorio.dorrorio.model.PayTypeModel;
import com.dorrorio.dorrorio.model.TopicListInfoModel;
import com.dorrorio.dorrorio.model.UnreadListInfoModel;
import com.dorrorio.dorrorio.model.UploadFileModel;
import com.dorrorio.dorrorio.model.UserModel;
import com.dorrorio.dorrorio.model.VipProductModel;
import com.dorrorio.dorrorio.model.WifiDeviceModel;
import com.evrilin.android.common.api.model.ApiResponse;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The app's server calls, on the paths of ApiUrlPath. The user is known to the server from the
 * user_id and device_id headers HeaderInterceptor adds. A Java interface, so Kotlin reads the
 * no-argument getters as properties (api.products, api.payTypes).
 */
public interface IDorroRioApi {

    // ---- user
    @POST(ApiUrlPath.REGISTER_BY_DEVICE)
    Call<ApiResponse<UserModel>> registerUser();

    /**
     * The id is URL-encoded and put where {id} sits, right after the constant's text; for id 42
     * the path is GET_USER_INFO_URL's value followed by 42.
     */
    @GET(ApiUrlPath.GET_USER_INFO_URL + "{id}")
    Call<ApiResponse<UserModel>> getUserInfo(@Path("id") String id);

    @FormUrlEncoded
    @POST(ApiUrlPath.EDIT_USER_NICK_NAME_URL)
    Call<ApiResponse<Object>> editUserNickName(@Field("nickname") String name);

    @FormUrlEncoded
    @POST(ApiUrlPath.EDIT_USER_AVATER_URL)
    Call<ApiResponse<Object>> editUserAvatar(@Field("avatar") String src);

    @FormUrlEncoded
    @POST(ApiUrlPath.SAVE_JG_TOKEN)
    Call<ApiResponse<Object>> registerPush(@Field("jgToken") String pushId);

    /**
     * Each part in the list is sent as it is, so the caller names the form field; MainMePresenter
     * uses "file" for every part. The answer lists one stored file per part.
     */
    @Multipart
    @POST(ApiUrlPath.UPPICTURES_URL)
    Call<ApiResponse<ArrayList<UploadFileModel>>> uploadPics(@Part List<MultipartBody.Part> parts);

    // ---- start page
    @GET(ApiUrlPath.FRONT_CONFIG_INFO_URL)
    Call<ApiResponse<ConfigInfoModel>> getConfigInfo();

    /**
     * The answer is a list of articles for the start page's bottom section.
     */
    @GET(ApiUrlPath.FRONT_NEWS_ARTICLE_URL)
    Call<ApiResponse<ArrayList<MainBottomRecommendModel>>> getNewsArticle();

    @GET(ApiUrlPath.NOTICES_TOTAL_URL)
    Call<ApiResponse<NoticeModel>> getNoticeInfo();

    // ---- scan
    @POST(ApiUrlPath.NETSCAN_HISTORY_SAVE)
    Call<ApiResponse<HistorySaveResult>> saveHistory(@Body String json);

    /**
     * The JSON text is handed whole to the converter factory's request converter, as with
     * saveHistory and createOrder.
     */
    @POST(ApiUrlPath.NETSCAN_DEVICE_SAVE)
    Call<ApiResponse<WifiDeviceModel>> saveDevice(@Body String json);

    /**
     * The device id goes in the query string as id.
     */
    @GET(ApiUrlPath.NETSCAN_DEVICE_DETAIL_URL)
    Call<ApiResponse<WifiDeviceModel>> getDeviceDetail(@Query("id") String deviceId);

    /**
     * Both fields go in one form body: id, then aliasName.
     */
    @FormUrlEncoded
    @POST(ApiUrlPath.UPDATE_DEVICE_NAME)
    Call<ApiResponse<Boolean>> updateDeviceName(@Field("id") String id, @Field("aliasName") String name);

    @GET(ApiUrlPath.NETSCAN_HISTORY_LIST_URL)
    Call<ApiResponse<ArrayList<HistoryDetailModel>>> getHistoryList();

    @GET(ApiUrlPath.NETSCAN_DEVICE)
    Call<ApiResponse<ArrayList<WifiDeviceModel>>> getDeviceList(@Query("netId") String historyId);

    // ---- membership
    @GET(ApiUrlPath.NETSCAN_PRODUCTS_URL)
    Call<ApiResponse<ArrayList<VipProductModel>>> getProducts();

    @GET(ApiUrlPath.GET_PAYMENT_WAY_URL)
    Call<ApiResponse<ArrayList<PayTypeModel>>> getPayTypes();

    @POST(ApiUrlPath.CREATE_ORDER_URL)
    Call<ApiResponse<OrderModel>> createOrder(@Body String json);

    @GET(ApiUrlPath.QUERY_ORDER_URL)
    Call<ApiResponse<Boolean>> queryOrder(@Query("orderId") String orderId);

    /**
     * The user is named in the query here besides the headers.
     */
    @GET(ApiUrlPath.ORDER_LIST_URL)
    Call<ApiResponse<ListModel<OrderModel>>> getOrderList(@Query("userId") String userId);

    // ---- community
    @GET(ApiUrlPath.TOPIC_LIST_URL)
    Call<ApiResponse<TopicListInfoModel>> getTopicList(@Query("current") int current, @Query("size") int size);

    /**
     * The topic id goes in the query as id; the answer holds the topic and its comments.
     */
    @GET(ApiUrlPath.TOPIC_DETAIL_URL)
    Call<ApiResponse<CommunityDetailPageModel>> getDetailInfo(@Query("id") String id);

    /**
     * imgs carries the whole picture list as a single JSON string in one form field.
     */
    @FormUrlEncoded
    @POST(ApiUrlPath.COMMIT_TOPIC_URL)
    Call<ApiResponse<Object>> publishContent(@Field("imgs") String imgsJson, @Field("content") String content);

    @FormUrlEncoded
    @POST(ApiUrlPath.DELETE_TOPIC_URL)
    Call<ApiResponse<Object>> deleteTopic(@Field("id") String id);

    @FormUrlEncoded
    @POST(ApiUrlPath.REPORT_TOPIC_URL)
    Call<ApiResponse<Object>> reportTopic(@Field("topicId") String topicId);

    /**
     * optType says which action this is; MainCommunityPresenter sends "UNLIKE".
     */
    @FormUrlEncoded
    @POST(ApiUrlPath.UNLIKE_TOPIC_URL)
    Call<ApiResponse<Object>> unlikeTopic(@Field("topicId") String topicId, @Field("optType") String optType);

    /**
     * The comment's text comes first and the topic's id second, sent as topicId.
     */
    @FormUrlEncoded
    @POST(ApiUrlPath.SEND_COMMENT_URL)
    Call<ApiResponse<Object>> commitContent(@Field("content") String content, @Field("topicId") String id);

    @FormUrlEncoded
    @POST(ApiUrlPath.DELETE_COMMENT_URL)
    Call<ApiResponse<Object>> deleteComment(@Field("id") String id);

    /**
     * Paged like getTopicList, with current and size in the query.
     */
    @GET(ApiUrlPath.UN_READ_LIST_URL)
    Call<ApiResponse<UnreadListInfoModel>> getUnreadList(@Query("current") int current, @Query("size") int size);

    /**
     * No parameters: every notice of the user is marked read.
     */
    @POST(ApiUrlPath.NOTICES_READ_URL)
    Call<ApiResponse<Object>> readNotices();
}
