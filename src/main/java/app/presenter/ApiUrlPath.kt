/*
 * Gathers the server paths used by requests as compile-time string constants, so they can be used
 * wherever a constant expression is required. The object has no state and no behaviour. All but
 * REGISTER_BY_DEVICE start with "/api/front/", and several share a prefix: for example,
 * NETSCAN_DEVICE is the start of NETSCAN_DEVICE_DETAIL_URL and NETSCAN_DEVICE_SAVE.
 * GET_USER_INFO_URL ends with a slash, so whatever is appended to it goes straight after that
 * slash.
 */
package app.presenter

/**
 * A singleton holder, so each path is read as ApiUrlPath.NAME and exists only once.
 */
object ApiUrlPath {
   /**
    * Path for the order list. Like the rest, it starts with a slash and carries no host, so it
    * only becomes a full address when joined to a base URL elsewhere.
    */
   const val ORDER_LIST_URL = "/api/front/prodOrder/listByUserId"

   /**
    * 创建推荐好有的订单
    */
   const val CREATE_ORDER_URL = "/api/front/prodOrder/saveThirdOrder"

   /**
    * 查询订单信息
    */
   const val QUERY_ORDER_URL = "/api/front/prodOrder/getResult"

   /**
    * 获取支付方式
    */
   const val GET_PAYMENT_WAY_URL = "/api/front/paymentWay"

   /**
    * 修改设备别名
    */
   const val UPDATE_DEVICE_NAME = "/api/front/netscanDevice/updateName" //修改设备别名

   /**
    * 获取系统配置
    */
   const val FRONT_CONFIG_INFO_URL = "/api/front/config/info"

   /**
    * 获取公告列表
    */
   const val FRONT_NEWS_ARTICLE_URL = "/api/front/newsArticle"

   /**
    * 获取消息中心界面数据
    */
   const val NOTICES_TOTAL_URL = "/api/front/notices/total"


   /**
    * 上传文件
    */
   const val UPPICTURES_URL = "/api/front/storage/upPictures"

   /**
    * 发表话题
    */
   const val COMMIT_TOPIC_URL = "/api/front/topic"

   /**
    * 获取社群列表
    */
   const val TOPIC_LIST_URL = "/api/front/topic/list"

   /**
    * 获取消息列表
    */
   const val UN_READ_LIST_URL = "/api/front/notices"

   /**
    * 举报
    */
   const val REPORT_TOPIC_URL = "/api/front/topicUserOpt/report"

   /**
    * 关注，点赞，赞赏
    */
   const val UNLIKE_TOPIC_URL = "/api/front/topicUserOpt"

   /**
    * 删除话题
    */
   const val DELETE_TOPIC_URL = "/api/front/topic/delete"

   /**
    * 删除评论
    */
   const val DELETE_COMMENT_URL = "/api/front/comment/delete"

   /**
    * 获取话题详情
    */
   const val TOPIC_DETAIL_URL = "/api/front/topic/detail"

   /**
    * 获取用户信息
    */
   const val GET_USER_INFO_URL = "/api/front/user/"

   /**
    * 编辑用户昵称
    */
   const val EDIT_USER_NICK_NAME_URL = "/api/front/user/upNickname"

   /**
    * 根据设备注册用户
    */
   const val REGISTER_BY_DEVICE = "/registerByDevice"

   /**
    * 提交极光推送ID
    */
   const val SAVE_JG_TOKEN = "/api/front/config/saveJgToken"

   /**
    * 修改用户头像
    */
   const val EDIT_USER_AVATER_URL = "/api/front/user/upAvatar"

   /**
    * 修改公告阅读状态
    */
   const val NOTICES_READ_URL = "/api/front/notices/read"

   /**
    * 发表评论
    */
   const val SEND_COMMENT_URL = "/api/front/comment"

   /**
    * 获取扫码产品详情
    */
   const val NETSCAN_DEVICE_DETAIL_URL = "/api/front/netscanDevice/detail"

   /**
    * 保存扫码记录
    */
   const val NETSCAN_HISTORY_SAVE = "/api/front/netscanHistory/save"

   /**
    * 保存扫码产品
    */
   const val NETSCAN_DEVICE_SAVE = "/api/front/netscanDevice/save"

   /**
    * 读取产品
    */
   const val NETSCAN_PRODUCTS_URL = "/api/front/products"

   /**
    * 读取设备
    */
   const val NETSCAN_DEVICE = "/api/front/netscanDevice"

   /**
    * 读取扫码记录
    */
   const val NETSCAN_HISTORY_LIST_URL = "/api/front/netscanHistory"




}
