/*
 * Closed set of three singleton categories, each taking its name from shared strings.
 */
package app.navigation

import app.strings.Strings

sealed class Category(val name: String) {
    object CategorySecond : Category(Strings.category_second)
    object CategoryThird : Category(Strings.category_third)
    object CategoryFirst : Category(Strings.category_first)
}
