package app.notes

// --------------------- 数据模型 ---------------------
data class DiaryList(val items: List<DiaryItem>)
