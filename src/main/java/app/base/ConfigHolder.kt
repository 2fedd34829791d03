package app.base

data class ConfigHolder(
    val version: Long?,
    val enabled: Boolean?,
    val debug: Boolean?,
    val name: String,
    val token: String,
    val count: Int?,
    val metrics: Metrics?,
    val section: Section?,
    val group: Group?
)
