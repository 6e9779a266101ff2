package app.qa

/**
 * QA配置类
 */
data class QaConfig(val passTimes: Int)
