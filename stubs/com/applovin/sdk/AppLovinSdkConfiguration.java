package com.applovin.sdk;

/**
 * Stand-in for the configuration the AppLovin SDK (an ad service) hands over once initialized.
 */
public class AppLovinSdkConfiguration {
}
