/*
 * Declares an empty outer class wrapping an empty nested class.
 */
package app.ads.adapter

class AdHolder {
    class Placeholder
}
