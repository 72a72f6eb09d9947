/*
 * Runs the launch screen that takes the user from consent through a policy check to either a
 * splash ad or the main page. On first launch a consent dialog is shown; accepting initializes the
 * SDK, stores both preference flags and starts the check, while declining closes the screen. Later
 * launches start the check directly. Passed, rejected and skipped results record policy state, go
 * on to the ad-or-main decision and run app initialization, but an error goes straight to the main
 * page. toMain finishes this activity after starting the chosen screen, and adViewContent must be
 * set in initView before any ad is shown.
 */
package com.briteren

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.valmelor.android.base_api_keep.BaseApplication
import com.valmelor.android.wifimaster.splash.BaseWelcomActivity
import com.ss.aa.utils.CheckUtils
import com.agreement.dialog.AdShowStrategy
import com.base.privacy.PrivacyFragmentDialog
import ad.splash.util.view.ReportManager
import com.base.util.WindowHelper
import com.valmelor.android.ad.outpage.OutPageRegistry
import com.valmelor.android.ad.permission.PermissionUtil
import com.valmelor.android.ad.policy.PolicyChecker
import com.valmelor.android.ad.policy.PolicyState
import com.valmelor.android.base_api_interface.PrivacyModeInterface
import app.sdk.ads.splash.welcome.ad.AdLoader
import com.valmelor.android.common.AppConfig
import com.valmelor.android.common.AppInitializer
import com.valmelor.android.common.SPreference
import com.valmelor.android.launch.MainPageHolder
import com.valmelor.android.sdk.init.SdkInitializer
import com.valmelor.android.track.SplashTarget

class WelcomeActivity : BaseWelcomActivity(){

    private var adViewContent: FrameLayout? = null

    private val TAG = "WelcomeActivity"

    /**
     * Reads and writes go through the SPreference delegate under the key "isFirst", defaulting to
     * true until the user accepts the consent dialog.
     */
    private val isFirstDelegate = SPreference("isFirst", true)
    private var isFirst by isFirstDelegate

    private val isPrivacyDelegate = SPreference("isPrivacy", false)
    private var isPrivacy by isPrivacyDelegate

    /**
     * The application context is not an Activity, so FLAG_ACTIVITY_NEW_TASK is required to start
     * an activity from it.
     */
    private fun toStory(aClass: Class<*>) {
        val intent = Intent(BaseApplication.getContext(), aClass)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        BaseApplication.getContext().startActivity(intent)
    }

    private fun checkPerPri() {
        realToMain()
    }


    /**
     * Shows the splash ad if either switch is on, otherwise goes straight to the main page.
     * */
    private fun realToMain() {
        // Either switch alone is enough to try the ad; showSplash can still fall back to toMain
        // when no launch target is set.
        if (PolicyChecker.isAdEnabled() || PolicyChecker.isPolicyPassed()) {
            showSplash()
        } else {
            toMain()
        }
    }

    /**
     * The caller's flag is replaced by "client_audit" only when CheckUtils.check fails and
     * skipAudit is false, e.g. "from_welcom_later" becomes "client_audit" in that case.
     */
    private fun checkImeiPer(flag: String) {
        if (!CheckUtils.check(BaseApplication.getContext())
            && !AppConfig.skipAudit) {
            reqCheckPolicy("client_audit")
        } else {
            reqCheckPolicy(flag)
        }
    }

    /**
     * Runs the policy check and continues according to its result
     * */
    private fun reqCheckPolicy(flag: String) {
        // Passed saves the result as well as marking it checked, skipped only marks it checked,
        // and rejected marks it unchecked; all three then continue to the ad decision and run
        // rmFromNet, whereas onError calls neither.
        PolicyChecker().check(flag, object : PolicyChecker.Callback {
            override fun onPassed() {
                PolicyState.markChecked(BaseApplication.getContext())
                PolicyState.saveResult(BaseApplication.getContext())
                runCheckPerPri(this@WelcomeActivity)
                rmFromNet()
            }

            override fun onRejected() {
                PolicyState.markUnchecked(BaseApplication.getContext())
                runCheckPerPri(this@WelcomeActivity)
                rmFromNet()
            }

            override fun onError() {
                toMain()
            }

            override fun onSkipped() {
                PolicyState.markChecked(BaseApplication.getContext())
                runCheckPerPri(this@WelcomeActivity)
                rmFromNet()
            }
        })
    }

    /**
     * Opens the page registered for an "outpage:" extra, otherwise the main page
     * */
    fun toMain() {
        // When the policy has not passed, the main class is swapped for the registered norm class,
        // so the fallback at the end of this method opens that page instead.
        if (!PolicyChecker.isPolicyPassed()) {
                if (MainPageHolder.getNormClass() != null) {
                    MainPageHolder.setMainClass(MainPageHolder.getNormClass())
                }
        }

        val intent: Intent = getIntent()

        val originUrl = intent.getStringExtra("OpenApi")
        if (!TextUtils.isEmpty(originUrl)) {
            // For "outpage:news" the split gives ["outpage", "news"] and "news" is looked up in
            // OutPageRegistry.pageMap; "outpage:" gives an empty second part and falls through to
            // the main page.
            if(originUrl!!.startsWith("outpage:")){
                val s = originUrl.split(":".toRegex()).toTypedArray()
                if (s.size>1){
                    val webSitePackage = s[1]
                    if (!TextUtils.isEmpty(webSitePackage)){
                        val forOther = OutPageRegistry.pageMap
                            .get(webSitePackage)
                        if (forOther != null) {
                            // This local intent shadows the launch intent read above.
                            val intent = Intent(this, forOther)
                            startActivity(intent)
                            finish()
                            return
                        }
                    }
                }
            }
        }


        startActivity(Intent(this, MainPageHolder.getMainClass()))
        finish()

    }

    override fun createPrivaceFragmentDialog(): PrivacyModeInterface {
        return PrivacyFragmentDialog { }
    }

    override fun getContentViewId(): Int {
        return R.id.adview_container
    }

    override fun getContentView(): View {
        // Valid only after initView has assigned the container; an earlier call throws on the
        // non-null assertion.
        return adViewContent!!
    }



    override fun createMainNormActivity(): Class<out AppCompatActivity> {
        return com.briteren.easybrowser.Ui.MainActivity::class.java
    }


    override fun createMainActivity(): Class<out AppCompatActivity> {
        return MainActivity::class.java
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_splash
    }

    override fun showView(): Boolean {
        return false
    }

    override fun initView() {
        ReportManager.init(this)
        adViewContent = findViewById(R.id.adview_container);

        // A layout without tv_version is handled by the safe call, and other exceptions are only
        // printed so startup continues.
        try {
            val viewById: TextView? = findViewById(R.id.tv_version)
            viewById?.text = AppConfig.versionName+"版本"

        }catch (ex1:Exception){
            ex1.printStackTrace()
        }

        // Declining keeps isFirst true, so the dialog appears again on the next launch.
        if(isFirst){
            val dialog = AdShowStrategy()
            dialog.show(getSupportFragmentManager(), "dialog");

            dialog.initViews(object : AdShowStrategy.Callback() {
                override fun onResult(it: Boolean) {
                    if(it){
                        // The SDK is initialized before the flags are stored and before the policy
                        // check, which runs with "from_welcom_first".
                        SdkInitializer.init(BaseApplication.getContext())
                        setPrivacyFor(this@WelcomeActivity,true)
                        setFirstFor(this@WelcomeActivity,false)
                        checkImeiPerFor(this@WelcomeActivity, "from_welcom_first")
                    }else{
                        setPrivacyFor(this@WelcomeActivity,false)
                        finish()
                    }
                }
            })
        }else{
            checkImeiPer("from_welcom_later")
        }

    }


    private fun showSplash() {
        try{
            // With no launch target there is nothing to show, and any exception from the lookup
            // also leads to the main page.
            if (SplashTarget.getInstance().getLaunchTarget() == null || SplashTarget.getInstance().getLaunchTarget().isEmpty()) {
                toMain()
                return
            }
        }catch (ex1:Exception){
            ex1.printStackTrace()
            toMain()
            return
        }
        // When loading ends, the callback routes through onSplashDone to toMain, which finishes
        // this activity.
        AdLoader().loadSplash(this, adViewContent)
        {
            onSplashDone(this)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window and status bar setup run before super.onCreate, which lets the base class build
        // the screen.
        WindowHelper.setupWindow(this)
        WindowHelper.setupStatusBar(this)
        super.onCreate(savedInstanceState)
    }

    //处理读取手机状态权限的请求结果，然后继续策略检查
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The policy check runs again with "from_welcom_first" whether or not the permission was
        // granted, and it goes straight to reqCheckPolicy, so checkImeiPer's audit substitution
        // does not apply.
        if (requestCode == PermissionUtil.REQUEST_PHONE_STATE) {
            if (PermissionUtil.hasPermission(this, Manifest.permission.READ_PHONE_STATE)) {
                PermissionUtil.onPhoneStateGranted();
            }
            reqCheckPolicy("from_welcom_first");
        }
    }


    override fun onResume() {
        super.onResume()
        ReportManager.onPageResume(ReportManager.SPLASH, this)
    }

    /**
     * App initialization is limited to the main process and runs after each non-error policy
     * result.
     */
    fun rmFromNet(){
        if (BaseApplication.isMainProcess()) {
            AppInitializer.init(BaseApplication.instance);
        }
    }
    private fun onSplashDone(activityTemp: WelcomeActivity) {
        activityTemp.toMain()
    }

    companion object {
        /**
         * These companion helpers only forward to the given instance's private members and
         * properties.
         */
        private fun checkImeiPerFor(activityTemp: WelcomeActivity, flag: String) {
            activityTemp.checkImeiPer(flag)
        }


        private fun setFirstFor(activityTemp: WelcomeActivity, isFirst: Boolean) {
            // Writing the property stores the value through its SPreference delegate.
            activityTemp.isFirst = isFirst
        }

        private fun setPrivacyFor(activityTemp: WelcomeActivity, hasPrivacy:Boolean) {
            activityTemp.isPrivacy = hasPrivacy
        }

        private fun runCheckPerPri(activityTemp: WelcomeActivity) {
            activityTemp.checkPerPri()
        }

    }

}
