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
) {
    // The names the callers read, joined to the fields parsed by JsonCodec.parseEnvelope
    val rewardConfig: Metrics? = metrics
    val shortcuts: Group? = group
    val appId: String = name
    val mapKey: String = token
    val multiplier: Int? = count
}
