package app.exchange

import app.rates.ExchangeRates

/** Coins as cash units at the current rate. */
fun ExchangeRates.toCash(coins: Float): Float = coins / cashConfig().rate()
