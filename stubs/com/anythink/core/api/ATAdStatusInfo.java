// Stand-in for the TopOn ad SDK (com.anythink), not on Maven Central: the status of a placement; with no ad loaded there is no top ad.
package com.anythink.core.api;

public class ATAdStatusInfo {

    public ATAdInfo getATTopAdInfo() {
        return null;
    }
}
