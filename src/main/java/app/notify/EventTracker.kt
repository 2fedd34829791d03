/*
 * Empty class holding no fields; instances carry no data at all.
 */
package app.notify

class EventTracker
