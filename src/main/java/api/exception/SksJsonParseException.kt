package api.exception

/**
 * 401 json 解析异常
 */
class SksJsonParseException : SksException(JSON_PARSE_CODE, JSON_PARSE_ERROR_MSG)
