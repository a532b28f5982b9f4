/*
 * Prepares process-wide state when the app starts. attachBaseContext installs MultiDex first.
 * onCreate then records the singleton, configures local libraries and the refresh-layout defaults,
 * selects the production environment, and calls initAfterAgreement. That last step starts the
 * third-party SDKs, push, crash reporting and the API client settings, but only once the
 * protocol-agreement flag stored through SpHelper is true. Being public, initAfterAgreement can be
 * run again after that flag is set.
 */
package com.dorrorio.dorrorio;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;

import cn.jpush.android.api.JPushInterface;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;

import java.util.ArrayList;

import ext.sdk.core.init.SdkInitializer;
import biz.brisarex.config.BizCommonConstants;
import app.image.ImageLoader;
import common.permission.PermissionSettings;
import app.service.EnvUtils;
import app.service.UserUtils;
import app.build.BuildConfig;
import com.dorrorio.dorrorio.activity.WelcomeActivity;
import app.hook.Plugin;
import app.api.retrofit.ApiManager;
import api.config.ApiConfig;
import com.evrilin.android.common.utils.AppUtils;
import com.evrilin.android.common.utils.CrashReportHelper;
import com.evrilin.android.common.utils.DeviceInfo;
import com.evrilin.android.common.utils.LogUtils;
import com.evrilin.android.common.utils.NetworkUtils;
import com.evrilin.android.common.utils.SpHelper;
import com.evrilin.android.common.utils.ToastHelper;
import com.evrilin.android.common.utils.ChannelUtils;
import com.previewlibrary.ZoomMediaLoader;
import com.scwang.smart.drawable.PaintDrawable;
import com.scwang.smart.drawable.ProgressDrawable;
import com.scwang.smart.refresh.classics.ArrowDrawable;
import androidx.multidex.MultiDex;

public class MApplication extends Application {
    private ArrayList<Plugin> plugins;
    /**
     * Assigned in initCore during onCreate, so getInstance returns null before then.
     */
    private static MApplication instance;

    /**
     * Starts true but is replaced by AppUtils.isThirdPartyEnabled in initAfterAgreement before
     * initPush and initAnalytics read it, and each of those returns early when it is false.
     */
    private boolean thirdPartyEnabled;
    private boolean debugMode;
    public static MApplication getInstance() {
        return instance;
    }

    {
        thirdPartyEnabled = true;
        debugMode = false;
        plugins = new ArrayList<>();
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Loads the secondary dex files before onCreate runs code that may live in them.
        MultiDex.install(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initCore();
    }

    private void initCore() {
        // Set before any library setup, so getInstance is non-null for code run during that setup.
        instance = this;
        BizCommonConstants.INSTANCE.setMApplication(this);
        // Must precede initAfterAgreement, which reads the agreement flag through SpHelper, and
        // SpHelper is initialized in initLibraries.
        initLibraries();
        initEnvironment();
        initAfterAgreement();
    }

    /**
     * Fills the ApiConfig singleton with the channel, version name, device id and current user id,
     * then initializes ApiManager, so these values are in place before that call.
     */
    private void initNetworkConfig() {
        ApiConfig config = ApiConfig.Companion.getInstance();
        String channel = ChannelUtils.getChannel(this);
        config.setChannel(channel);
        String version = AppUtils.getVersionName(this);
        config.setVersion(version);
        String deviceId = DeviceInfo.getDeviceId(this);
        config.setDeviceId(deviceId);
        config.setUserId(UserUtils.INSTANCE.getUserId());
        ApiManager.Companion.getInstance().init(this);
    }

    private void initAnalytics() {
        if (!thirdPartyEnabled) {
            return;
        }
        String channel = ChannelUtils.getChannel(this);
        // Reports are tagged with the build's commit, the channel, the debug flag and the user id.
        CrashReportHelper.INSTANCE.init(this, BizCommonConstants.INSTANCE.getBUGLY_ID(), BuildConfig.GIT_COMMIT, channel, debugMode, UserUtils.INSTANCE.getUserId());
    }

    private void initEnvironment() {
        EnvUtils.INSTANCE.setParamsByEnv(BizCommonConstants.ENV_PROD);
    }

    private void initPush() {
        if (!thirdPartyEnabled) {
            return;
        }
        JPushInterface.init(this);
    }

    private void initLibraries() {

        debugMode = false;
        NetworkUtils.setDebug(debugMode);
        PermissionSettings.appId = "com.dorrorio.dorrorio.android";
        LogUtils.init();
        // Uses the package name as the preferences name, and the flag read in initAfterAgreement
        // depends on this call having run.
        SpHelper.getInstance().init(this, this.getPackageName());

        // Default header for any SmartRefreshLayout that sets none: blue background, white arrow,
        // spinner and text, and no last-updated time.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            ClassicsHeader header = new ClassicsHeader(context);
            header.setBackgroundColor(Color.parseColor("#0175F9"));
            PaintDrawable arrowDrawable = new ArrowDrawable();
            arrowDrawable.setColor(Color.WHITE);
            header.setArrowDrawable(arrowDrawable);
            PaintDrawable progressDrawable = new ProgressDrawable();
            progressDrawable.setColor(Color.WHITE);
            header.setProgressDrawable(progressDrawable);
            header.setPrimaryColor(Color.WHITE);
            header.setAccentColor(Color.WHITE);
            header.setEnableLastTime(false);
            return header;
        });

        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            ClassicsFooter footer = new ClassicsFooter(context);
            footer.setNoMoreData(false);
            return footer;
        });

        ToastHelper.INSTANCE.init(this);

        ZoomMediaLoader.getInstance().init(new ImageLoader());

    }

    public void initAfterAgreement() {
        // The flag defaults to false when it is absent, so a fresh install skips everything below
        // until the user agrees.
        if (SpHelper.getInstance().getBoolean(WelcomeActivity.HAS_AGREE_PROTOCOL, false)) {
            // Read first because initPush and initAnalytics both check it.
            thirdPartyEnabled = AppUtils.isThirdPartyEnabled(this);
            SdkInitializer.init(this);
            initPush();
            initAnalytics();
            // The user id is read at call time; a user who logs in later is set by UserUtils.saveUserInfo.
            initNetworkConfig();
        }
    }
}
