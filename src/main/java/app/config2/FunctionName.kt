package app.config2

/**
 * 值对象：功能名称。
 */
data class FunctionName(val functionName: String)
