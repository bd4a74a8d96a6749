/*
 * Keeps the logged-in user's session state in one lazily created process-wide instance. The
 * current UserInfo lives both in memory and in ACache under USER_KEY. getCurUserInfo reloads it
 * from ACache whenever the field is null, and every role and verification check reads through it,
 * returning false when no user is stored. The login token is kept apart in SpUtils under
 * LOGIN_TOKEN, while the location and the isExamineHide flag live only in memory. clear drops the
 * in-memory user, wipes the whole ACache, then writes back only the values it was given to keep.
 */
package cn.jalrobex.slb.config;

import android.text.TextUtils;
import android.util.Log;

import cn.jalrobex.slb.bean.UserInfo;
import cn.jalrobex.slb.utils.SpUtils;

import com.amap.api.location.AMapLocation;
import com.jalrobex.common.baseapp.BaseApplication;
import com.jalrobex.common.commonutils.ACache;
import com.jalrobex.common.commonutils.StringUtils;
import com.orhanobut.logger.Logger;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.security.PublicKey;
import java.util.Collections;
import java.util.List;

public class SLBAppCache {
    public static final String TENANT_KEY = "TENANT_INFO_";
    public static final String USER_KEY = "USER_INFO_";
    public static final String REDPACK_LINK = "REDPACK_LINK";
    public static final String LOGIN_TOKEN = "LOGIN_TOKEN";

    /**
     * volatile makes a thread that skips the lock in getInstance see a fully constructed instance,
     * not a half-published one.
     */
    private static volatile SLBAppCache sInstance;

    private final static String APP_TOKEN_KEY = "APP_TOKEN_KEY_";
    private PublicKey publicKey;
    private String appToken = "";
    /**
     * Held only in memory, so every new process starts again at "1" until setIsExamineHide is
     * called.
     */
    private String isExamineHide = "1"; //默认是1 审核状态


    /**
     * Null until setLocation is first called, and not persisted anywhere.
     */
    AMapLocation amapLocation;

    private SLBAppCache() {
    }

    public static SLBAppCache getInstance() {
        if (sInstance == null) {
            synchronized (SLBAppCache.class) {

                // The second check stops two threads that both passed the outer null test from
                // each creating their own instance.
                if (sInstance == null) {
                    sInstance = new SLBAppCache();
                }
            }
        }
        return sInstance;
    }

    /**
     * Null means the user is either not loaded yet or was cleared; getCurUserInfo fills it from
     * ACache on demand.
     */
    private UserInfo curUserInfo;

    public boolean hasLogin() {
        return getInstance().getCurUserInfo() != null && StringUtils.isNotEmpty(getInstance().getUserId());
    }


    /**
     * Falls back to "" only when no user exists in memory or in ACache; with a user present the
     * account is concatenated with "", so a null account becomes the text "null".
     */
    public String getUserId() {

        if (curUserInfo == null) {
            curUserInfo = getCurUserInfo();
        }

        if (curUserInfo != null) {
            return curUserInfo.getAccount() + "";
        }
        return "";

    }

    /**
     * Returns the same account value as getUserId, not a separate token, and null when no user is
     * stored.
     */
    public String getToken() {
        if (curUserInfo == null) {
            curUserInfo = getCurUserInfo();
        }
        return curUserInfo == null ? null : curUserInfo.getAccount();
    }

    /**
     * Each role check returns false without a stored user and otherwise compares user_type with
     * one AppConstant code, e.g. a type of "3" makes only isDriver true.
     */
    public boolean isBusiness() {
        if (getCurUserInfo() == null) {
            return false;
        }
        return getCurUserInfo().getUser_type().equals(AppConstant.USERTYPE_BUSINESS);

    }

    public boolean isMiner() {
        if (getCurUserInfo() == null) {
            return false;
        }
        return getCurUserInfo().getUser_type().equals(AppConstant.USERTYPE_MINER);
    }

    public boolean isBigBus() {
        if (getCurUserInfo() == null) {
            return false;
        }
        return getCurUserInfo().getUser_type().equals(AppConstant.USERTYPE_BIG);
    }

    public boolean isDriver() {
        if (getCurUserInfo() == null) {
            return false;
        }
        return getCurUserInfo().getUser_type().equals(AppConstant.USERTYPE_VISIT);
    }

    public boolean isMineReseller() {
        if (getCurUserInfo() == null) {
            return false;
        }
        String type = getCurUserInfo().getMine_reseller();
        // "1".equals is already false for null or empty text, so the result is true only for
        // exactly "1".
        return !(TextUtils.isEmpty(type)) && "1".equals(type);
    }

    public boolean isFixedTrace() {
        if (getCurUserInfo() == null) {
            return false;
        }
        String type = getCurUserInfo().getFixed_trace();
        return !(TextUtils.isEmpty(type)) && "1".equals(type);
    }


    /**
     * isDriver runs first and short-circuits, so getCurUserInfo is known to be non-null when
     * driver_audit_status is read; status 0 means under review, 2 means failed, 1 passes
     * checkDriverValidate.
     */
    public boolean driverReView() {
        return this.isDriver() && getCurUserInfo().driver_audit_status == 0;
    }

    public boolean driverSHFaild() {
        return this.isDriver() && 2 == getCurUserInfo().driver_audit_status;
    }


    /**
     * The cache wipe must come before writing MOBILE, or the wipe would erase it. The SpUtils
     * LOGIN_TOKEN entry is outside ACache and stays untouched.
     */
    public void clear(String mobile) {
        curUserInfo = null;
        appToken = "";
        ACache.get(BaseApplication.getBaseAppContext()).clear();
        if (StringUtils.isNotEmpty(mobile)) {
            ACache.get(BaseApplication.getBaseAppContext()).put("MOBILE", mobile);
        }
        // getCurUserInfo here reads ACache again, so the log shows whether any user object is
        // still reachable after the wipe.
        Logger.d("clear:" + curUserInfo + "   " + getCurUserInfo());

    }

    /**
     * Same reset as clear(mobile), but it also keeps the tenant value under "TENANT" alongside the
     * mobile.
     */
    public void clear(String mobile, String tenant, String otherTenant) {
        curUserInfo = null;
        appToken = "";
        ACache.get(BaseApplication.getBaseAppContext()).clear();
        if (StringUtils.isNotEmpty(mobile)) {
            ACache.get(BaseApplication.getBaseAppContext()).put("MOBILE", mobile);
        }
        if (StringUtils.isNotEmpty(tenant)) {
            ACache.get(BaseApplication.getBaseAppContext()).put("TENANT", tenant);
        }

        if (StringUtils.isNotEmpty(otherTenant)) {
            ACache.get(BaseApplication.getBaseAppContext()).put("TENANT", tenant);
        }
        Logger.d("clear:" + curUserInfo + "   " + getCurUserInfo());


    }

    /**
     * Only the first call after a reset reads ACache; the cast assumes whatever is stored under
     * USER_KEY is a UserInfo.
     */
    public UserInfo getCurUserInfo() {
        if (curUserInfo == null) {
            Object object = ACache.get(BaseApplication.getBaseAppContext()).getAsObject(USER_KEY);
            if (object == null) {
                return null;
            }
            curUserInfo = (UserInfo) object;
        }
        return curUserInfo;
    }

    /**
     * A null argument is ignored, so this cannot log a user out; both the field and the ACache
     * copy are written so the user survives a restart.
     */
    public void setCurUserInfo(UserInfo curUserInfo) {
        if (curUserInfo == null) {
            return;
        }
        this.curUserInfo = curUserInfo;
        ACache.get(BaseApplication.getBaseAppContext()).put(USER_KEY, curUserInfo);

    }

    /****
     * 设置密码设置成功后调用当前接口
     */
    public void hasSetPayPwd() {
        // Tests the field, not getCurUserInfo, so a user saved in ACache but not yet loaded into
        // memory is not re-saved; changes made on the loaded object are persisted by this put.
        if (curUserInfo == null) {
            return;
        }
        ACache.get(BaseApplication.getBaseAppContext()).put(USER_KEY, curUserInfo);
    }

    public boolean checkHasValidate() {
        UserInfo userInfo = getCurUserInfo();
        if (userInfo == null) {
            return false;
        }
        // When both statuses are empty the user counts as never submitted; otherwise both must be
        // "1", so tl "1" with pa "0" returns false.
        if (StringUtils.isEmpty(userInfo.getTl_status()) && StringUtils.isEmpty(userInfo.getPa_status())) {
            return false;
        }
        return "1".equals(userInfo.getTl_status()) && "1".equals(userInfo.getPa_status());
    }

    //审核中
    public boolean checkVerifying() {
        UserInfo userInfo = getCurUserInfo();
        if (userInfo == null) {
            return false;
        }
        if (StringUtils.isEmpty(userInfo.getTl_status()) && StringUtils.isEmpty(userInfo.getPa_status())) {
            return false;
        }
        // True when either status differs from "-1", so tl "" with pa "-1", and also a fully
        // passed user with both "1", return true.
        return !"-1".equals(userInfo.getTl_status()) || !"-1".equals(userInfo.getPa_status());
    }

    //审核未通过
    public boolean checkNoValidate() {
        UserInfo userInfo = getCurUserInfo();
        if (userInfo == null) {
            return false;
        }
        if (StringUtils.isEmpty(userInfo.getTl_status()) && StringUtils.isEmpty(userInfo.getPa_status())) {
            return false;
        }
        // Failure needs both statuses to be exactly "-1"; a single "-1" is not enough.
        return "-1".equals(userInfo.getTl_status()) && "-1".equals(userInfo.getPa_status());
    }



    //判断是否身份证实名制
    public boolean checkHasValidateID(){
        UserInfo userInfo = getCurUserInfo();
        if (userInfo == null) {
            return false;
        }
        // All three must hold: a non-empty name, a non-empty ID number and an identity type of
        // exactly "1".
        return StringUtils.isNotEmpty(userInfo.getIdName()) && StringUtils.isNotEmpty(userInfo.getIdentityNo()) && ("1".equals(userInfo.getIdentityType()) );
    }


    public boolean checkDriverValidate() {
        UserInfo userInfo = getCurUserInfo();
        if (userInfo == null) {
            return false;
        }

        if(!this.isDriver()){
            return false;
        }
        return userInfo.driver_audit_status == 1;
    }


    /**
     * is_user "0" marks a personal account and "1" an enterprise one, matching IS_USER_PERSONAL
     * and IS_USER_ENTERPRISE.
     */
    public boolean isPersonalUsers() {
        if (getCurUserInfo() == null) {
            return false;
        }
        return getCurUserInfo().getIs_user().equals(AppConstant.IS_USER_PERSONAL);
    }

    public boolean isEnterpriseUsers() {
        if (getCurUserInfo() == null) {
            return false;
        }
        return getCurUserInfo().getIs_user().equals(AppConstant.IS_USER_ENTERPRISE);
    }


    public boolean checkCompanyInfo() {
        UserInfo userInfo = getCurUserInfo();
        if (userInfo == null) {
            return false;
        }
        // Only a company_info value of "3" counts; any other value or a missing user gives false.
        if ("3".equals(userInfo.getCompany_info())) {
            return true;
        }

        return false;
    }

    public boolean checkCompanyAuth() {
        // getCompanyAuth is called twice, each time going through getCurUserInfo; the result is
        // true only when company_auth is exactly "1".
        return !(TextUtils.isEmpty(this.getCompanyAuth())) && "1".equals(this.getCompanyAuth());
    }

    public String getCompanyAuth() {
        UserInfo userInfo = getCurUserInfo();
        if (userInfo == null) {
            return null;
        }
        return userInfo.getCompany_auth();
    }





    public String getIsExamineHide() {
        return this.isExamineHide;
    }

    public void setIsExamineHide(String isExamineHide) {
        this.isExamineHide = isExamineHide;
    }


    public void setUToken(String token) {
        // Stored through SpUtils instead of ACache, so clear does not remove it and getUToken
        // keeps returning it.
        SpUtils.putString(BaseApplication.getBaseAppContext(),LOGIN_TOKEN,token);
    }


    public void setLocation(AMapLocation amapLocation) {
        this.amapLocation = amapLocation;
    }

    public AMapLocation getLocation() {
        return this.amapLocation;
    }



    /**
     * Walks interfaces and their addresses in enumeration order and returns the first IPv4 address
     * that is not loopback; IPv6 addresses are skipped, and "" comes back when none match or the
     * lookup throws.
     */
    public static String getIPAddress() {
        try {
            List<NetworkInterface> networkInterfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : networkInterfaces) {
                List<InetAddress> inetAddresses = Collections.list(nif.getInetAddresses());
                for (InetAddress inetAddress : inetAddresses) {
                    if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            Log.e("getIPAddress", e.toString());
        }
        return "";
    }

    public String getUToken() {
        return SpUtils.getString(BaseApplication.getBaseAppContext(),LOGIN_TOKEN);
    }

    public void setRedpackLink(String link) {
        // Kept in ACache, so either clear overload removes it.
        ACache.get(BaseApplication.getBaseAppContext()).put(REDPACK_LINK, link);
    }

    public String getRedpackLink() {
        return ACache.get(BaseApplication.getBaseAppContext()).getAsString(REDPACK_LINK);
    }
}
