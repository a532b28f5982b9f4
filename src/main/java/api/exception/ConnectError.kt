package api.exception

/**
 * 404 网络连接异常（重试用尽后仍连不上服务器）
 */
class ConnectError : SksException(NETWORK_ERROR_CODE, NETWORK_ERROR_MSG)
