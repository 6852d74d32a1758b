// Stand-in for the ad and billing SDK's ad callbacks (a service, not rebuilt): each does nothing unless overridden.
package com.android.client;

public class AdListener {

    public void onAdShow() {
    }

    public void onAdReward() {
    }

    public void onAdClosed() {
    }

    public void onAdShowFails() {
    }
}
