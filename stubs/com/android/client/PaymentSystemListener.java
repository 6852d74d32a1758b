// Stand-in for the ad and billing SDK's payment callbacks (a service, not rebuilt).
package com.android.client;

public interface PaymentSystemListener {

    void onPaymentSuccess(int billId);

    void onPaymentFail(int billId);

    void onPaymentCanceled(int billId);

    void onPaymentSystemValid();
}
