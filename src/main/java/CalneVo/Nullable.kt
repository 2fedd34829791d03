/*
 * Empty class; it declares no members and has no behaviour.
 */
package CalneVo

class Nullable
