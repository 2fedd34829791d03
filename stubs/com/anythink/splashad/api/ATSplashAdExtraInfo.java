// Stand-in for the TopOn ad SDK (com.anythink), not on Maven Central: extra info passed when a splash closes (never produced: loads report no fill).
package com.anythink.splashad.api;

public class ATSplashAdExtraInfo {
}
