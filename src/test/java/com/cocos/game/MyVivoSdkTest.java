/*
 * Drives MyVivoSdk end to end under Robolectric with the vivo and Cocos stubs. Each test starts
 * the app and the game activity. It then plays the services' part by calling the callbacks the
 * stubs keep in static fields, and checks the outcome through logs, toasts, dialogs, views and
 * whether the activity is finishing. The stubs log each call under their class name, so logs(tag)
 * reads back, in order, what the code asked of each SDK. Work posted to the main looper only runs
 * after idle().
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vivo.mobilead.interstitial.VivoInterstitialAd;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;
import com.vivo.mobilead.video.VivoVideoAd;
import com.vivo.unionsdk.open.VivoUnionSDK;
import com.yyz.yzzel.vivo.R;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Tests below expect SecurityException from the quit paths, which only this runner raises.
 * Instrumenting com.cocos.game lets its interceptor reach that package's exit calls.
 */
@RunWith(ExitInterceptingRunner.class)
@Config(instrumentedPackages = "com.cocos.game")
public class MyVivoSdkTest {
    private AppActivity activity;
    private final MyVivoSdk sdk = MyVivoSdk.getInstance();

    @Before
    public void startGameScreen() {
        // setup() runs the activity through create and resume, so onCreate has handed it to
        // MyVivoSdk before each test. MyApplication's onCreate has already run by then.
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    private static List<String> logs(String tag) {
        // ShadowLog keeps messages per tag in arrival order, so index comparisons and exact list
        // equality check the order of calls.
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    private static void idle() {
        // Runs tasks posted to the paused main looper. This covers work sent through
        // CocosHelper.runOnGameThread and dialog button handlers, which AlertDialog delivers by
        // message.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ViewGroup bannerWrapper() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Child 0 of the content view is the native layout and child 1 the banner wrapper, as
        // checked at game start; adding views in another order breaks this.
        return (ViewGroup) content.getChildAt(1);
    }

    @Test
    public void appStartInitialisesBothSdksWithTheirIds() {
        // The manifest must name MyApplication, or neither SDK would have been initialised.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertTrue(logs("VivoUnionSDK").contains("initSdk " + Constans.SDKUNION_APPID));
        // An exact list: init must come before repairNavigationBar, and each must run only once.
        assertEquals(List.of("init " + Constans.SDK_ADAPPID, "repairNavigationBar true"), logs("VivoAdManager"));
    }

    @Test
    public void gameScreenStartLaysOutAdsAndStartsLogin() {
        View container = activity.findViewById(R.id.fl_container);
        assertTrue(container instanceof FrameLayout);
        View nativeLayout = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(Gravity.CENTER, ((FrameLayout.LayoutParams) nativeLayout.getLayoutParams()).gravity);

        ViewGroup banner = bannerWrapper();
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        // The banner starts hidden but already holds the stub's ad view, so showBanner only has to
        // change visibility.
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(1, banner.getChildCount());
        assertTrue(logs("VivoBannerAd").contains("getAdView " + Constans.SDK_BANNER_ID));

        assertTrue(logs("UnifiedVivoFloatIconAd").contains("loadAd " + Constans.FLOATICON_POSITION_ID));
        List<String> account = logs("VivoUnionSDK");
        // The callback must be registered before login, or the login answer would have nowhere to
        // go.
        assertTrue(account.indexOf("registerAccountCallback") < account.indexOf("login"));
    }

    @Test
    public void loginLeadsToTheRealNameCheck() {
        // Answering as the service would, the login must trigger the real-name request, which
        // stores realNameCallback for the next line.
        VivoUnionSDK.accountCallback.onVivoAccountLogin("name", "openId", "token");
        assertTrue(logs("VivoUnionSDK").contains("fillRealNameInfo"));
        VivoUnionSDK.realNameCallback.onRealNameStatus(1);
        assertEquals("实名制成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachRealNameStatusShowsItsToastAndOnlyAFailureFinishes() {
        VivoUnionSDK.accountCallback.onVivoAccountLogin("name", "openId", "token");
        // The index is the status: 0 already verified, 1 success, 2 failure, 3 unknown, 4 plugin
        // too old, 5 not a vivo phone.
        String[] toasts = {"用户已实名制", "实名制成功", "实名制失败", "实名状态未知",
                "apk版本不支持，请去应用商店更新vivo服务安全插件", "非vivo手机不支持"};
        for (int status = 0; status < toasts.length; status++) {
            VivoUnionSDK.realNameCallback.onRealNameStatus(status);
            assertEquals(toasts[status], ShadowToast.getTextOfLatestToast());
            assertEquals(status == 2, activity.isFinishing());
            // Only status 2 finishes the activity, and isFinishing stays true afterwards, so a
            // fresh activity keeps the later checks meaningful.
            if (status == 2) {
                activity = Robolectric.buildActivity(AppActivity.class).setup().get();
            }
        }
        int shown = ShadowToast.shownToastCount();
        // A status past 5 shows no toast and only writes a line under tag test; the unchanged
        // count proves nothing new was shown.
        VivoUnionSDK.realNameCallback.onRealNameStatus(6);
        assertEquals(shown, ShadowToast.shownToastCount());
        assertTrue(logs("test").contains("onRealNameStatus: 6"));
    }

    @Test
    public void logoutOrCancelShowsAnUncancellableDialogThatLogsInAgainOrQuits() {
        VivoUnionSDK.accountCallback.onVivoAccountLogout(0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog must not be cancellable, so back or an outside touch cannot skip the choice.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Two logins: one from activity start and one from the positive button.
        assertEquals(2, logs("VivoUnionSDK").stream().filter("login"::equals).count());

        VivoUnionSDK.accountCallback.onVivoAccountLoginCancel();
        AlertDialog refuse = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button ends the process. idle sits inside the lambda so the exception
        // thrown while the posted click runs still counts.
        assertThrows(SecurityException.class, () -> {
            refuse.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            idle();
        });
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backKeyAsksTheExitThatCancelKeepsAndConfirmEnds() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // A full back press, down then up, reaches onBackPressed, which only opens the SDK's exit
        // dialog.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(logs("VivoUnionSDK").contains("exit"));
        VivoUnionSDK.exitCallback.onExitCancel();
        assertFalse(activity.isFinishing());
        // Confirming ends the process, thrown as SecurityException by the runner, and the activity
        // is left finishing.
        assertThrows(SecurityException.class, VivoUnionSDK.exitCallback::onExitConfirm);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void interstitialLoadsAndShowsOnceReady() {
        sdk.showVivoInsAD();
        // The ad is only loaded at first; showing waits for onAdReady.
        assertEquals(List.of("load " + Constans.SDK_INTERSTIAL_ID), logs("VivoInterstitialAd"));
        VivoInterstitialAd.listener.onAdReady();
        assertTrue(logs("VivoInterstitialAd").contains("showAd " + Constans.SDK_INTERSTIAL_ID));
    }

    @Test
    public void rewardVideoShowsOnceLoadedAndRewardsTheScriptOnTheGameThread() {
        sdk.ShowVideo();
        assertEquals(List.of("loadAd " + Constans.VIDEO_POSITION_ID), logs("VivoVideoAd"));
        VivoVideoAd.listener.onAdLoad();
        assertTrue(logs("VivoVideoAd").contains("showAd " + Constans.VIDEO_POSITION_ID));
        VivoVideoAd.listener.onRewardVerify();
        // The reward is posted to the game thread, which the stubs map to the main looper, so
        // nothing reaches the script until idle().
        assertTrue(logs("CocosJavascriptJavaBridge").isEmpty());
        idle();
        // The script text is checked word for word.
        assertEquals(List.of("evalString cc.adCtl._adMgr.completeVideo()"), logs("CocosJavascriptJavaBridge"));
    }

    @Test
    public void bannerIsShownAndHidden() {
        // Showing and hiding change the wrapper's visibility only; the ad view stays inside it.
        sdk.showBanner();
        assertEquals(View.VISIBLE, bannerWrapper().getVisibility());
        sdk.hideBanner();
        assertEquals(View.GONE, bannerWrapper().getVisibility());
    }

    @Test
    public void nativeExpressAdFillsTheContainerAndClosingEmptiesIt() {
        sdk.LoadNativeExpressAd();
        assertTrue(logs("UnifiedVivoNativeExpressAd").contains("loadAd " + Constans.SDK_NATIVE_ID));
        ViewGroup container = activity.findViewById(R.id.fl_container);
        VivoNativeExpressView first = new VivoNativeExpressView(activity);
        VivoNativeExpressView second = new VivoNativeExpressView(activity);
        UnifiedVivoNativeExpressAd.listener.onAdReady(first);
        UnifiedVivoNativeExpressAd.listener.onAdReady(second);
        // A second ready ad replaces the first rather than stacking, so the container holds only
        // the newest view.
        assertEquals(1, container.getChildCount());
        assertSame(second, container.getChildAt(0));
        UnifiedVivoNativeExpressAd.listener.onAdClose(second);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void floatIconIsShownOnceReady() {
        // The float icon was already loaded at activity start, so only the ready answer is needed
        // to see it shown.
        UnifiedVivoFloatIconAd.listener.onAdReady();
        assertTrue(logs("UnifiedVivoFloatIconAd").contains("showAd " + Constans.FLOATICON_POSITION_ID));
    }

    @Test
    public void adFailuresAreLoggedToastedOrFallBackToAnInterstitial() {
        // A fresh instance, unlike the singleton, was never given the activity, so asking for an
        // interstitial creates no ad at all.
        new MyVivoSdk().showVivoInsAD();
        assertTrue(logs("VivoInterstitialAd").isEmpty());

        sdk.showVivoInsAD();
        VivoInterstitialAd.listener.onAdFailed(new VivoAdError("no fill", 1));
        // Interstitial failures are only logged, under tag test, with the error message.
        assertTrue(logs("test").contains("vivoAdError no fill"));

        sdk.ShowVideo();
        VivoVideoAd.listener.onAdFailed("no fill");
        // A failed video tells the player so with a toast meaning "no ad for now".
        assertEquals("暂无广告", ShadowToast.getTextOfLatestToast());

        // Clears earlier logs, so the next check sees only the fallback's calls.
        ShadowLog.clear();
        sdk.LoadNativeExpressAd();
        UnifiedVivoNativeExpressAd.listener.onAdFailed(new com.vivo.mobilead.unified.base.VivoAdError("no fill", 1));
        // A failed native ad falls back to loading an interstitial with the interstitial id; it is
        // shown only once that ad reports ready.
        assertEquals(List.of("load " + Constans.SDK_INTERSTIAL_ID), logs("VivoInterstitialAd"));
    }
}
