/*
 * Fixed-order list of the three categories, built once on first access.
 */
package app.navigation

val categories: List<Category> by lazy {
    listOf(
        Category.CategorySecond,
        Category.CategoryThird,
        Category.CategoryFirst
    )

}
