/*
 * Holds one non-null flag string as an immutable value.
 */
package app.wallet

data class WalletFlagInfo(val flag: String)
