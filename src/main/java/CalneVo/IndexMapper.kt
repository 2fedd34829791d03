package CalneVo

/** 索引映射器 */
interface IndexMapper {
    /** 映射索引 */
    fun mapIndex(index: Int): Int
}
