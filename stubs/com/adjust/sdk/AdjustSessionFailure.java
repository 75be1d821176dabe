package com.adjust.sdk;

/**
 * Stand-in for the Adjust SDK's AdjustSessionFailure: Adjust's servers that report it can't be reached here,
 * so the type only carries the listener signatures.
 */
public class AdjustSessionFailure {
}
