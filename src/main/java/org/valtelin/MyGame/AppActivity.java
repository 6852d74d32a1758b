/*
 * Hosts a Cocos2d-x JavaScript game in an Android activity and connects it to AndroidSdk for ads,
 * payments, rating and quitting. Activity lifecycle events are passed on to AndroidSdk. The static
 * methods start SDK actions. SDK and ad callbacks send results back through callJs, which queues a
 * call to a cc.vv.invSdkMgr function on the GL thread. The static instance set in onCreate is
 * shared state: every ad callback goes through it, so onCreate must run before any ad callback
 * fires.
 */
package org.valtelin.MyGame;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.android.client.AdListener;
import com.android.client.AndroidSdk;
import com.android.client.PaymentSystemListener;
import com.android.client.SdkResultListener;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class AppActivity extends Cocos2dxActivity {

	
	/**
	 * Assigned in onCreate and never cleared. The anonymous ad listeners reach callJs only through
	 * this field, because the static methods have no activity of their own.
	 */
	public static AppActivity instance;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        instance = this;

        // Both listeners must be set on the builder before AndroidSdk.onCreate receives it, so the
        // SDK has them from the start.
        AndroidSdk.Builder builder = new AndroidSdk.Builder();
        builder.setSdkResultListener(new SdkResultListener() {

            @Override
            public void onInitialized() {
                Log.e("cocos2d", "sdk initialized");
            }

            @Override
            public void onReceiveServerExtra(String extra) {
                Log.e("cocos2d", "server data: " + extra);
            }

            @Override
            public void onReceiveNotificationData(String data) {
                Log.e("cocos2d", "noti: " + data);
            }
        });
        // Each payment outcome is passed to JavaScript with its bill id. For example, a success
        // with billId 3 evaluates cc.vv.invSdkMgr.paySuccess('3'). onPaymentSystemValid only logs.
        builder.setPaymentListener(new PaymentSystemListener() {

            @Override
            public void onPaymentSuccess(int billId) {
                Log.d("cocos2d","payment success: "+billId);
                callJs("paySuccess",billId);
            }

            @Override
            public void onPaymentFail(int billId) {
                Log.d("cocos2d","payment fail: "+billId);
                callJs("payFailed",billId);
            }

            @Override
            public void onPaymentCanceled(int billId) {
                Log.d("cocos2d","payment cancel: "+billId);
                callJs("payCancel",billId);
            }

            @Override
            public void onPaymentSystemValid() {
                Log.d("cocos2d","pay system is valid");
            }
        });

        AndroidSdk.onCreate(this,builder);
        if (isTaskRoot()) {
            Log.d("cocos2d","no have sdkwrapper");
        }
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // Requests an RGB565 colour buffer with no alpha, a 16-bit depth buffer and an 8-bit
        // stencil buffer.
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        return glSurfaceView;
    }

    @Override
    protected void onResume() {
        super.onResume();
        AndroidSdk.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AndroidSdk.onPause();
    }

    @Override
    protected void onDestroy() {
        // The SDK is torn down before the superclass destroys the activity, the reverse of the
        // order used in onCreate.
        AndroidSdk.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The SDK sees every activity result first; the superclass call follows.
        AndroidSdk.onActivityResult(requestCode,resultCode,data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStop() {
        AndroidSdk.onStop();
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onRestoreInstanceState(Bundle state) {
        super.onRestoreInstanceState(state);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        AndroidSdk.onStart();
    }

    public static void showBanner() {
		AndroidSdk.showBanner("default",4);
    }
    
    public static void closeBanner() {
		AndroidSdk.closeBanner("default");
    }
    
	/**
	 * Shared by all reward-ad calls. The reward callback reads the current value when the reward
	 * arrives, not the value passed to the call that showed the ad.
	 */
	static int rewardId = 1;
    public static void showVideoAd(int id) {
        rewardId = id;
        Log.e("cocos2d","1 showVideoAd:"+rewardId);
    	// Both a successful show and a granted reward send videoLoadingEnd with 1, while a show
    	// failure sends 0. Only onAdReward sends videoAdResult, carrying rewardId.
    	AndroidSdk.showRewardAd("shop", new AdListener() {
            @Override
            public void onAdReward() {
                instance.callJs("videoLoadingEnd",1);

				//这里表明视频已经播放完毕,通过此处下发奖励
				Log.e("cocos2d","video is played and rewardId is: "+rewardId);
				instance.callJs("videoAdResult",rewardId);
            }
            
            @Override
            public void onAdShow() {
				//这里表明广告显示成功
				instance.callJs("videoLoadingEnd",1);
            }
            
            @Override
            public void onAdShowFails() {
				//这里表明广告显示失败
				instance.callJs("videoLoadingEnd",0);
            }
            
        });
    }
    
    //显示全屏广告，一般在关底调用
    public static void showFullAd() {
		Log.e("cocos2d","showFullAd");
		// Closing the "passlevel" ad sends adClosed with 0.
		AndroidSdk.showFullAd("passlevel", new AdListener() {
			@Override
			public void onAdClosed() {
				super.onAdClosed();
				Log.d("cocos2d","ad closed");
				instance.callJs("adClosed",0);
			}
		});
    }
    
    public static void showFullAdUnlockScreen() {
		Log.e("cocos2d","showFullAdUnlockScreen");
		// Sends the same adClosed event with 0 as showFullAd, so JavaScript cannot tell which
		// placement closed.
		AndroidSdk.showFullAd("homecustom", new AdListener() {
			@Override
			public void onAdClosed() {
				super.onAdClosed();
				Log.d("cocos2d","ad closed");
				instance.callJs("adClosed",0);
			}
		});
    }
    
    /**
     * Only starts the purchase; the outcome arrives later through the payment listener registered
     * in onCreate.
     */
    public static void pay(int priceId) {
        Log.e("cocos2d","pay:"+priceId);
		AndroidSdk.pay(priceId);
	}

    public static void query(int order) {
        Log.e("cocos2d","query:"+order);
		AndroidSdk.query(order);
	}

	public static void rateUs() {
        Log.e("cocos2d","rateUs");
		AndroidSdk.rateUs();
	}
	/**
	 * Evaluates the JavaScript on the GL thread through runOnGLThread rather than on the calling
	 * thread. The value is wrapped in quotes, so JavaScript receives a string; for example,
	 * funcName videoAdResult with value 2 evaluates cc.vv.invSdkMgr.videoAdResult('2'). funcName
	 * is inserted into the script unchanged.
	 */
	void callJs(final String funcName,final int value){
            this.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    String str = "cc.vv.invSdkMgr." + funcName + "('" + value + "')";
                    Log.e("cocos2d","str:"+str);
                    Cocos2dxJavascriptJavaBridge.evalString(str);
                }
            });
	}

    public static void exitGame() {
        AndroidSdk.onQuit();
    }

    int[] bannerPos = {5,4,3,2,1,7,6};

}
