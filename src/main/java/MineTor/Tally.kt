package MineTor

data class Tally(var count: Int = 8, var money: Int = 128)
