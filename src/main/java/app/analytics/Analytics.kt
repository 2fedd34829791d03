package app.analytics

/** Callers name the event tracker Analytics too (Analytics.trackEvent, Analytics.EventTracker.trackX). */
typealias Analytics = EventTracker
