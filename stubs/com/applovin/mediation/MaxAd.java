package com.applovin.mediation;

/**
 * Stand-in for an ad served by AppLovin MAX (an ad service): it carries its ad unit id, the network
 * that filled it, its placement and its revenue in USD.
 */
public class MaxAd {
    private final String adUnitId;
    private final String networkName;
    private final String placement;
    private final double revenue;

    public MaxAd(String adUnitId, String networkName, String placement, double revenue) {
        this.adUnitId = adUnitId;
        this.networkName = networkName;
        this.placement = placement;
        this.revenue = revenue;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getNetworkName() {
        return networkName;
    }

    public String getPlacement() {
        return placement;
    }

    public double getRevenue() {
        return revenue;
    }
}
