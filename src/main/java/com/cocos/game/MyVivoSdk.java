/*
 * Wraps the Vivo union SDK (login, real-name check, exit dialog) and the Vivo ad SDK
 * (interstitial, rewarded video, banner, float icon, native express) behind one lazily created
 * singleton. The Application side calls initSDkInApp and initADSDK with a Context. setSelfAct then
 * stores the CocosActivity, builds the banner and native containers, starts the float icon load,
 * and begins login; every later method relies on that stored activity. Each show or load call
 * builds a fresh ad object, loads it, and displays it from the SDK's ready callback. A rewarded
 * video reports back to the game's JavaScript, and a failed native ad falls back to an
 * interstitial.
 */
package com.cocos.game;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.cocos.lib.CocosActivity;
import com.cocos.lib.CocosHelper;
import com.cocos.lib.CocosJavascriptJavaBridge;
import com.vivo.ad.video.VideoAdListener;
import com.vivo.mobilead.banner.BannerAdParams;
import com.vivo.mobilead.banner.VivoBannerAd;
import com.vivo.mobilead.interstitial.InterstitialAdParams;
import com.vivo.mobilead.interstitial.VivoInterstitialAd;
import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAd;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAdListener;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;
import com.vivo.mobilead.video.VideoAdParams;
import com.vivo.mobilead.video.VivoVideoAd;
import com.vivo.unionsdk.open.FillRealNameCallback;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;
import com.yyz.yzzel.vivo.R;

public class MyVivoSdk {
    /**
     * Created on the first getInstance call and then reused, so all callers share the activity and
     * views stored below.
     */
    private static MyVivoSdk instance;
    /**
     * Set only by setSelfAct; every dialog, toast, ad constructor and view lookup uses it, so it
     * is null until then.
     */
    private CocosActivity mainActivity;
    /**
     * The fl_container view from the inflated native layout; native ads are placed here and
     * removed on close.
     */
    private FrameLayout nativeExpressContainer;
    /**
     * Holds the view from the latest onAdReady; each LoadNativeExpressAd call can replace it.
     */
    private VivoNativeExpressView nativeExpressView;
    private UnifiedVivoNativeExpressAd nativeExpressAd;
    /**
     * Keeps the most recent interstitial; each showVivoInsAD call overwrites it with a new
     * instance.
     */
    private VivoInterstitialAd mVivoInterstialAd;
    private VivoVideoAd mVivoVideoAd;
    /**
     * Bottom-anchored vertical wrapper around the banner view; showBanner and hideBanner only
     * toggle its visibility.
     */
    private LinearLayout adMiniLayout;
    private VivoBannerAd mBottomVivoBannerAd;
    /**
     * Read inside its own listener, so it must be assigned before loadAd lets onAdReady fire.
     */
    private UnifiedVivoFloatIconAd unifiedVivoFloaticonAd;


    public static MyVivoSdk getInstance() {
        if (instance == null) {
            instance = new MyVivoSdk();
        }

        return instance;
    }

    /**
     * Takes a plain Context, so it can run from the Application before any activity exists.
     */
    public void initSDkInApp(Context context) {
        VivoUnionSDK.initSdk(context, Constans.SDKUNION_APPID, false);
    }

    /**
     * Shows the SDK's exit prompt; cancel only logs, while confirm finishes the activity and then
     * ends the whole process with System.exit(0).
     */
    public void doExit() {
        VivoUnionSDK.exit(mainActivity, new VivoExitCallback() {
            @Override
            public void onExitCancel() {  // 用户取消退出,请继续完成游戏的逻辑
                Log.e("test", "onExitCancel");

            }
            @Override
            public void onExitConfirm() {  // 用户点击确认退出,请完成游戏数据的缓存、销毁等一系列退出逻辑
                Log.e("test", "onExitConfirm");

                mainActivity.finish();
                System.exit(0);

            }
        });
    }

    /**
     * Must run before any show or load method, because the views and ad objects they use are
     * created here. The native container is added before the banner container, so where they
     * overlap the banner is drawn on top. Login is started last, after the ad views are in place.
     */
    public void setSelfAct(CocosActivity activity) {
        this.mainActivity = activity;

        initNativeExpressAd();
        initBanner();
        initFloatIcon();

        setLoginListion();
    }

    private void setLoginListion() {
        // Callbacks are registered before login() is called, so the login result is delivered to
        // them.
        VivoUnionSDK.registerAccountCallback(mainActivity, new VivoAccountCallback() {
            @Override
            public void onVivoAccountLogin(String userName, String openId, String authToken) {
                /*vivo账号登陆完成,请在此处获取用户的账号信息，分别为userName（账号昵称）、openId（加密的账号id）、authToken（票据信息）*/
                fillRealName();
                // A successful login triggers the real-name check before anything else; the
                // account details are only logged.
                Log.d("test", "onVivoAccountLogin: " + userName + openId);

            }

            @Override
            public void onVivoAccountLogout(int i) {
                /*vivo账号退出登录,可在此自行处理游戏的退出操作*/
                Log.d("test", "onVivoAccountLogout: " + i);
                // Logout and login cancel both route to the same modal prompt, which loops until
                // the user logs in or quits.
                showLoginTips();
            }

            @Override
            public void onVivoAccountLoginCancel() {
                /*用户取消登录,提示重新登录*/
                showLoginTips();
            }
        });
        VivoUnionSDK.login(mainActivity);
    }

    /**
     * Gives the user exactly two outcomes: retry login or exit. A retry that is cancelled again
     * re-enters this method through onVivoAccountLoginCancel, so the prompt reappears.
     */
    private void showLoginTips() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setTitle("提示");
        builder.setMessage("请登录vivo账号，拒绝将退出游戏");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                VivoUnionSDK.login(mainActivity); // 再次弹出登录框
            }
        });
        builder.setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                /* 结束当前登录游戏的activity并退出进程*/
                dialog.dismiss();
                mainActivity.finish();
                System.exit(0);
            }
        });
        // Non-cancelable, so the back key or an outside touch cannot dismiss the dialog without
        // choosing a button.
        builder.setCancelable(false);
        builder.create().show();
    }

    /**
     * Asks the SDK for the real-name status and reacts in the callback; only a failure ends the
     * game.
     */
    private void fillRealName() {
        VivoUnionSDK.fillRealNameInfo(mainActivity, new FillRealNameCallback() {
            @Override
            public void onRealNameStatus(int status) {
                // Status 2 finishes the activity without System.exit, unlike the exit paths above.
                // Codes 0, 1, 3, 4 and 5 only show a toast, and any other code is just logged.
                switch (status) {
                    case 0:
                        Toast.makeText(mainActivity, "用户已实名制", Toast.LENGTH_SHORT).show();
                        break;
                    case 1:
                        Toast.makeText(mainActivity, "实名制成功", Toast.LENGTH_SHORT).show();
                        break;
                    case 2:
                        Toast.makeText(mainActivity, "实名制失败", Toast.LENGTH_SHORT).show();
                        //实名认证失败，请退出游戏
                        mainActivity.finish();
                        break;
                    case 3:
                        Toast.makeText(mainActivity, "实名状态未知", Toast.LENGTH_SHORT).show();
                        break;
                    case 4:
                        Toast.makeText(mainActivity, "apk版本不支持，请去应用商店更新vivo服务安全插件", Toast.LENGTH_SHORT).show();
                        break;
                    case 5:
                        Toast.makeText(mainActivity, "非vivo手机不支持", Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        Log.e("test", "onRealNameStatus: " + status);
                }
            }
        });
    }

    /**
     * Needs the Application object, so it is called from application setup rather than from the
     * activity.
     */
    public void initADSDK(Application myApplication) {
        VivoAdManager.getInstance().init(myApplication, Constans.SDK_ADAPPID);
        VivoAdManager.getInstance().repairNavigationBar(true);
    }

    /**
     * Returns silently when setSelfAct has not run. Each call builds, loads and then auto-shows a
     * new interstitial, and nothing is shown until onAdReady.
     */
    public void showVivoInsAD() {
        if (mainActivity == null) return;

        /* 第一步：构建插屏广告参数*/
        InterstitialAdParams.Builder builder = new InterstitialAdParams.Builder(Constans.SDK_INTERSTIAL_ID);
        // A one-element final array lets the anonymous listener reach the ad being constructed.
        // The element is filled when the constructor returns, before load(), so onAdReady sees a
        // non-null ad.
        final VivoInterstitialAd[] interstitialAd = new VivoInterstitialAd[1];
        mVivoInterstialAd = interstitialAd[0] = new VivoInterstitialAd(mainActivity, builder.build(), new IAdListener() {
            /* 第二步：设置插屏广告监听器，监听广告生命周期事件*/
            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                Log.e("test", "vivoAdError " + vivoAdError.getErrorMsg());
            }

            @Override
            public void onAdReady() {
                /* 第四步：成功加载广告，展示插屏广告*/
                interstitialAd[0].showAd();
            }

            @Override
            public void onAdShow() {
               /*广告展示时回调*/
            }

            @Override
            public void onAdClick() {
               /*广告点击时回调*/
            }

            @Override
            public void onAdClosed() {
               /*广告关闭时回调*/
            }
        });
        /*第三步：加载广告*/
        mVivoInterstialAd.load();
    }

    /**
     * Expects setSelfAct to have run, since mainActivity is passed straight to the ad and to the
     * failure toast. The ad is shown as soon as it loads, and the reward is granted only through
     * onRewardVerify.
     */
    public void ShowVideo() {
        VideoAdParams.Builder builder = new VideoAdParams.Builder(Constans.VIDEO_POSITION_ID);
        /*第一步：获取广告对象实例*/
        final VivoVideoAd[] videoAd = new VivoVideoAd[1];
        // Uses the same array trick as showVivoInsAD, so onAdLoad can call showAd on this exact
        // instance.
        mVivoVideoAd = videoAd[0] = new VivoVideoAd(mainActivity, builder.build(), new VideoAdListener() {
            /*第二步：根据广告不同事件实现不同的回调函数*/
            @Override
            public void onAdLoad() {
                /*广告准备完毕*/
                /*第三步：调用ShowAd方法*/
                videoAd[0].showAd(mainActivity);
            }

            @Override
            public void onAdFailed(String reason) {
                Log.e("test", "video onAdFailed " + reason);
                // Any load failure tells the user no ad is available; nothing is sent to the game,
                // so no reward is granted.
                Toast.makeText(mainActivity, "暂无广告", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onRequestLimit() {
                /*请求受限时的回调*/
            }

            @Override
            public void onVideoCached() {
                /*视频缓存完成回调*/
            }

            @Override
            public void onVideoStart() {
                /*视频开始播放回调*/
            }

            @Override
            public void onVideoCompletion() {
                /*视频播放完成回调*/
                Log.e("test", "video onVideoCompletion ");

            }

            @Override
            public void onVideoClose(int i) {
                /*当播放视频过程中关闭的回调，取值点击跳过或点击关闭*/
                Log.e("test", "video onVideoClose " + i);

            }

            @Override
            public void onVideoCloseAfterComplete() {
                /*播放完毕关闭视频广告之后的回调*/
                Log.e("test", "video onVideoCloseAfterComplete ");

            }

            @Override
            public void onVideoError(String reason) {
                /*视频播放失败回调*/
                Log.e("test", "video onVideoError " + reason);

            }

            @Override
            public void onNetError(String reason) {
                /*网络原因导致的视频播放失败回调*/
                Log.e("test", "video onNetError " + reason);

            }

            // The only path that calls completeVideo; the completion and close callbacks merely
            // log.
            @Override
            public void onRewardVerify() {
                /*视频播放完毕后的奖励回调，如需发放奖励请在此处处理*/
                completeVideo();
            }

            @Override
            public void onFrequency() {
                /*触发频控时的回调*/
            }

        });
        /*第四步：加载广告*/
        mVivoVideoAd.loadAd();
    }

    /**
     * SDK callbacks do not run on the Cocos game thread, so the script call is posted there with
     * runOnGameThread. It evaluates the global path cc.adCtl._adMgr.completeVideo, which must
     * exist in the game's JavaScript when this runs.
     */
    public void completeVideo() {
        CocosHelper.runOnGameThread(new Runnable() {
            @Override
            public void run() {
                CocosJavascriptJavaBridge.evalString("cc.adCtl._adMgr.completeVideo()");
            }
        });
    }

    /**
     * Builds the bottom banner once: a full-width wrapper anchored at bottom center, holding the
     * banner ad view. Later show and hide calls never recreate the ad.
     */
    private void initBanner() {
        adMiniLayout = new LinearLayout(mainActivity);
        adMiniLayout.setOrientation(LinearLayout.VERTICAL);
        FrameLayout.LayoutParams adBoxWidgetLP = new FrameLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        adBoxWidgetLP.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        mainActivity.addContentView(adMiniLayout, adBoxWidgetLP);

        // Setting a 30-second refresh interval means the same ad view rotates its content rather
        // than being rebuilt.
        String bannerId = Constans.SDK_BANNER_ID;
        /*第一步：构建banner广告参数*/
        BannerAdParams.Builder builder = new BannerAdParams.Builder(bannerId);
        /*刷新间隔*/
        builder.setRefreshIntervalSeconds(30);
        /*第二步：设置Banner广告监听器*/
        mBottomVivoBannerAd = new VivoBannerAd(mainActivity, builder.build(), new IAdListener() {
            @Override
            public void onAdShow() {
                /*广告曝光回调*/
                Log.d("test", "onAdShow: Bottom");
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                /*广告失败回调*/
                Log.d("test", "reason: Bottom" + vivoAdError);

            }

            @Override
            public void onAdReady() {
                /*广告加载成功回调*/
                Log.d("test", "onAdReady: Bottom");

            }

            @Override
            public void onAdClick() {
                /*广告被点击回调*/
                Log.d("test", "onAdClick: Bottom");

            }

            @Override
            public void onAdClosed() {
                /*广告关闭回调*/
                Log.d("test", "onAdClosed: Bottom");

            }
        });
        // The ad view is attached to the wrapper right after construction, so the wrapper holds it
        // for the activity's lifetime.
        View view = mBottomVivoBannerAd.getAdView();
        adMiniLayout.addView(view);
        // Starts hidden until the game calls showBanner.
        adMiniLayout.setVisibility(View.GONE);
    }

    /**
     * Both toggles dereference adMiniLayout, so calling them before setSelfAct throws
     * NullPointerException.
     */
    public void showBanner() {
        adMiniLayout.setVisibility(View.VISIBLE);
    }
    public void hideBanner() {
        adMiniLayout.setVisibility(View.GONE);
    }


    /**
     * Runs once from setSelfAct; the float icon loads right away and is shown as soon as it is
     * ready, with no game call needed.
     */
    public void initFloatIcon() {
        AdParams adParams = new AdParams.Builder(Constans.FLOATICON_POSITION_ID).build();
        unifiedVivoFloaticonAd = new UnifiedVivoFloatIconAd(mainActivity, adParams, new UnifiedVivoFloatIconAdListener() {

            @Override
            public void onAdReady() {
                unifiedVivoFloaticonAd.showAd(mainActivity);
            }



            @Override
            public void onAdFailed(com.vivo.mobilead.unified.base.VivoAdError vivoAdError) {
                // 广告加载失败
            }

            @Override
            public void onAdClose() {
                // 广告关闭
            }

            @Override
            public void onAdClick() {
                // 广告点击监听
            }

            @Override
            public void onAdShow() {
                // 广告上报曝光监听
            }

        });
        unifiedVivoFloaticonAd.loadAd();

    }

    /**
     * Prepares the centered area where native ads appear; no ad is loaded here.
     */
    public void initNativeExpressAd() {
        DisplayMetrics dm = new DisplayMetrics();
        mainActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;

        LinearLayout adMiniLayout_native = new LinearLayout(mainActivity);
        adMiniLayout_native.setOrientation(LinearLayout.VERTICAL);
        FrameLayout.LayoutParams adBoxWidgetLP = new FrameLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        adBoxWidgetLP.gravity = Gravity.CENTER;
        // The wrapper is centered and wrap-height, so an empty container takes no visible space.
        mainActivity.addContentView(adMiniLayout_native, adBoxWidgetLP);

        View nativeExpressLayout = mainActivity.getLayoutInflater().inflate(R.layout.activity_native_express, null);
        adMiniLayout_native.addView(nativeExpressLayout);

        // The lookup goes through the activity, so it only finds fl_container because the inflated
        // layout was attached through addContentView just above. Doing this lookup before the
        // addView call would leave the field null.
        nativeExpressContainer = mainActivity.findViewById(R.id.fl_container);
    }

    /**
     * Each call creates and loads a new native ad. Ready shows it, close empties the container,
     * and failure falls back to showVivoInsAD. It requires initNativeExpressAd to have set
     * nativeExpressContainer.
     */
    public void LoadNativeExpressAd() {

        AdParams.Builder builder = new AdParams.Builder(Constans.SDK_NATIVE_ID);
        builder.setVideoPolicy(2);

        nativeExpressAd = new UnifiedVivoNativeExpressAd(
                mainActivity,
                builder.build(),
                new UnifiedVivoNativeExpressAdListener() {
                    @Override
                    public void onAdReady(VivoNativeExpressView adView) {
                        Log.i("test", "onAdReady................");
                        // A null view is ignored, so nothing changes on screen.
                        if (adView != null) {
                            nativeExpressView = adView;
                            showNativeAD();
                        }

                    }

                    @Override
                    public void onAdClose(VivoNativeExpressView adView) {
                        // Clears the whole container, not just this adView, so the native area
                        // goes empty on close.
                        nativeExpressContainer.removeAllViews();
                    }

                    @Override
                    public void onAdFailed(com.vivo.mobilead.unified.base.VivoAdError vivoAdError) {
                        Log.i("test", "onAdFailed................" + vivoAdError.getMsg() + "---" + vivoAdError.getCode());
                        // Any native failure immediately requests an interstitial instead, which
                        // then auto-shows when ready.
                        showVivoInsAD();
                    }

                    @Override
                    public void onAdClick(VivoNativeExpressView adView) {

                    }

                    @Override
                    public void onAdShow(VivoNativeExpressView adView) {

                    }

                });

        nativeExpressAd.loadAd();

    }

    /**
     * Attaches a media listener that only logs video errors, then swaps the current view into the
     * container.
     */
    private void showNativeAD() {
        if (nativeExpressView == null) {
            return;
        }

        nativeExpressView.setMediaListener(new MediaListener() {
            @Override
            public void onVideoStart() {
            }

            @Override
            public void onVideoPlay() {
            }

            @Override
            public void onVideoPause() {
            }

            @Override
            public void onVideoError(com.vivo.mobilead.unified.base.VivoAdError adError) {
                Log.i("test", "onVideoError................" + adError.getMsg());

            }

            @Override
            public void onVideoCompletion() {
            }

            @Override
            public void onVideoCached() {
            }
        });


        // Clearing first keeps at most one native view in the container when ads load back to
        // back.
        nativeExpressContainer.removeAllViews();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);

        params.gravity = Gravity.CENTER;

        nativeExpressContainer.addView(nativeExpressView, params);

    }
}
