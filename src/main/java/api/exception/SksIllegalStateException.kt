package api.exception

/**
 * 403 非法字段数据
 */
class SksIllegalStateException : SksException(ILLEGAL_STATE_CODE, ILLEGAL_STATE_MSG)
