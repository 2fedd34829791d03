package app.fuel

/** A home tab's marker: none, "hot" or "new". */
enum class ItemType {
    NORMAL, HOT, NEW
}
