// Stand-in for the ad and billing SDK's result callbacks (a service, not rebuilt).
package com.android.client;

public interface SdkResultListener {

    void onInitialized();

    void onReceiveServerExtra(String extra);

    void onReceiveNotificationData(String data);
}
