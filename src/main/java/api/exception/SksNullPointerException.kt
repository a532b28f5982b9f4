package api.exception

/**
 * 402 空指针
 */
class SksNullPointerException : SksException(NULL_POINTER_CODE, NULL_POINTER_MSG)
