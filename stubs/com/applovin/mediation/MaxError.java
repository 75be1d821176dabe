package com.applovin.mediation;

/**
 * Stand-in for an AppLovin MAX error (an ad service); the stand-in ads never fail.
 */
public class MaxError {
}
