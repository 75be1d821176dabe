package com.applovin.mediation;

/**
 * Stand-in for the reward an AppLovin MAX rewarded ad (an ad service) grants.
 */
public class MaxReward {
}
