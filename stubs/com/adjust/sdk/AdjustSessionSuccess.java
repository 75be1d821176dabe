package com.adjust.sdk;

/**
 * Stand-in for the Adjust SDK's AdjustSessionSuccess: Adjust's servers that report it can't be reached here,
 * so the type only carries the listener signatures.
 */
public class AdjustSessionSuccess {
}
