/*
 * Names the six activity lifecycle stages, from creation to destruction.
 */
package com.library.common.http;

public enum ActivityLifeCycleEvent {
    CREATE,
    START,
    RESUME,
    PAUSE,
    STOP,
    DESTROY
}
