package com.adjust.sdk;

/**
 * Stand-in for the Adjust SDK's attribution, which only Adjust's servers hand out; here
 * Adjust.playServerAttribution makes one.
 */
public class AdjustAttribution {
    public String network;

    @Override
    public String toString() {
        return "network:" + network;
    }
}
