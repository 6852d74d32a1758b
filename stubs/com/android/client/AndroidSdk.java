// Stand-in for the ad and billing SDK (a service, not rebuilt): it logs what it is asked, plays ads later if the
// activity was in front when asked, and its store answers unpaid.
package com.android.client;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class AndroidSdk {

    private static final String TAG = "AndroidSdk";
    static boolean paid; // only test code sets it
    private static Activity activity;
    private static Builder builder;
    private static boolean inFront;

    public static class Builder {
        SdkResultListener sdkResultListener;
        PaymentSystemListener paymentListener;

        public void setSdkResultListener(SdkResultListener listener) {
            sdkResultListener = listener;
        }

        public void setPaymentListener(PaymentSystemListener listener) {
            paymentListener = listener;
        }
    }

    public static void onCreate(Activity activity, Builder builder) {
        AndroidSdk.activity = activity;
        AndroidSdk.builder = builder;
        builder.sdkResultListener.onInitialized();
        builder.paymentListener.onPaymentSystemValid();
    }

    public static void onStart() {
        Log.d(TAG, "onStart");
    }

    public static void onResume(Activity activity) {
        Log.d(TAG, "onResume");
        inFront = true;
    }

    public static void onPause() {
        Log.d(TAG, "onPause");
        inFront = false;
    }

    public static void onStop() {
        Log.d(TAG, "onStop");
    }

    public static void onDestroy() {
        Log.d(TAG, "onDestroy");
        activity = null;
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult " + requestCode);
    }

    public static void showBanner(String tag, int position) {
        Log.d(TAG, "banner " + tag + " shown at " + position);
    }

    public static void closeBanner(String tag) {
        Log.d(TAG, "banner " + tag + " closed");
    }

    public static void showRewardAd(String tag, AdListener listener) {
        showAd(listener, true);
    }

    public static void showFullAd(String tag, AdListener listener) {
        showAd(listener, false);
    }

    private static void showAd(AdListener listener, boolean rewarded) {
        boolean shown = inFront;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!shown) {
                listener.onAdShowFails();
                return;
            }
            listener.onAdShow();
            if (rewarded) {
                listener.onAdReward();
            }
            listener.onAdClosed();
        });
    }

    public static void query(int order) {
        pay(order);
    }

    public static void pay(int billId) {
        if (!inFront) {
            builder.paymentListener.onPaymentCanceled(billId);
        } else if (paid) {
            builder.paymentListener.onPaymentSuccess(billId);
        } else {
            builder.paymentListener.onPaymentFail(billId);
        }
    }

    public static void rateUs() {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName())));
    }

    public static void onQuit() {
        activity.finish();
    }
}
