package api.exception

/**
 * 400 其他未知的请求异常
 */
class UnknownError : SksException(DEFAULT_ERROR_CODE, DEFAULT_ERROR_MSG)
