package com.adjust.sdk;

/**
 * Stand-in for the Adjust SDK's log levels (Adjust is an attribution service that can't be reached
 * here).
 */
public enum LogLevel {
    /**
     * Only VERBOSE here; the real enum has more levels.
     */
    VERBOSE
}
