package com.b.w.mobile.ui.map.core

/** The kind of map a [app.navigation.MapView] draws. */
enum class MapType
