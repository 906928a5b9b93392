package com.ixvovel.whatswebscanpro.utility;

public class AdConfig {
    public static int adThreshold = 5; // an interstitial is shown when adCounter reaches this value
    /**
     * Starts at 1, so with a threshold of 5 the fifth tap shows an interstitial.
     */
    public static int adCounter = 1;
}
