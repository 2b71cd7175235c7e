/*
 * Gathers device, app and network facts into public static fields that other code reads, mainly by
 * calling refreshNetworkState. That method reads SIM state, model, Wi-Fi MAC, IMEI, check code,
 * phone number and app version. It then sorts the active connection into the 0-5 networkType codes
 * by matching its lowercased extra info against the APN name fields, and for wap or unknown links
 * it also consults the system default proxy. IMEI, model and check code are cached in static
 * fields and in the sp_device_information preferences, and companyName is filled once from
 * preferences or a bundled asset.
 */
package com.jalbetia.finance.net;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.jalbetia.finance.base.RoadShowApp;
import com.jalbetia.finance.util.DES;
import com.jalbetia.finance.util.UtilString;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;

public class Apn {

    /* 网络类型  0-N/A, 1-Net, 2-3GNet, 3-3GWap, 4-Wap, 5-Wifi */
    public static int networkType = 5;

    /* 代理服务器IP地址 */
    public static String proxyHost = null;

    /* 代理服务器端口 */
    public static int proxyPort = 80;

    /* 代理服务器类型,0-其他 ,1-中国移动cmwap */
    public static byte proxyKind = 0;

    /** 是否使用代理服务器 */
    public static boolean useProxy = false;

    /** 当前网络是否为WIFI或较快的移动网络 */
    public static boolean hasDataConnection = false;

    /** WIFI的MAC地址 */
    public static String wifiMacAddress = "";

    /** 中国移动WAP */
    public static String cmwapApn = "cmwap";
    /** 中国移动NET */
    public static String cmnetApn = "cmnet";

    /** 中国联通WAP */
    public static String threeGWapApn = "3gwap";
    /** 中国联通NET */
    public static String threeGNetApn = "3gnet";

    /** 中国联通WAP */
    public static String uniWapApn = "uniwap";
    /** 中国联通NET */
    public static String uniNetApn = "uninet";

    /** 中国电信WAP */
    public static String ctWapApn = "ctwap";
    /** 中国电信NET */
    public static String ctNetApn = "ctnet";

    /** 公司名称 */
    public static String companyName = "";
    /** 手机IMEI */
    public static String imei = "";
    /** 手机号码 */
    public static String phoneNumber = "";
    /** APP版本名称 */
    public static String versionName = "";
    /** APP版本号 */
    public static int versionCode = 0;
    /** 操作系统版本 */
    public static final String osVersion = android.os.Build.VERSION.RELEASE;
    /** 操作系统MODEL */
    public static String deviceModel = android.os.Build.MODEL;
    /** 网络方式名称 */
    public static String networkTypeName = "";
    /** SIM卡是否可用 */
    public static String simReady = "";
    /** 保留参数 */
    public static int reservedInt = 0;
    /** 保留字段 */
    public static String reservedText = "";
    /**无线客户端验证码*/
    public static String checkCode = "";
    
    /**
     * @param type 网络方式
     * @return 网络方式名称
     */
    public static String getNetworkTypeName(int type) {
        // Turns the networkType codes into the labels stored in networkTypeName; any code outside
        // 0-5, such as -1, falls to the default and reads N/A, just like 0.
        String name;
        switch (type) {
            case 0:
                name = "N/A";
                break;
            case 1:
                name = "Net";
                break;
            case 2:
                name = "3GNet";
                break;
            case 3:
                name = "3GWap";
                break;
            case 4:
                name = "Wap";
                break;
            case 5:
                name = "Wifi";
                break;
            default:
                name = "N/A";
        }
        return name;
    }

    /**
     * 更新当前联网状态
     */
    public static void refreshNetworkState() {
        // The active network is read before the try block, so an exception from that call reaches
        // the caller instead of being printed.
        Context context = RoadShowApp.getInstance();
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = cm.getActiveNetworkInfo();
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        // The phone identity reads have their own catch, so a denied phone permission leaves only
        // imei, checkCode and phoneNumber stale. If any other call throws, the later fields keep
        // their old values, including networkType and networkTypeName.
        try {
            if (TelephonyManager.SIM_STATE_READY == tm.getSimState()) {
                simReady = "1";
            } else {
                simReady = "0";
            }
            // getDeviceField(1) writes deviceModel itself and prefers a model saved in preferences
            // over Build.MODEL, so the value stays the one first saved.
            deviceModel = getDeviceField(1);
            wifiMacAddress = getWifiMacAddress();
            try {
                // Order matters: the check code is built from the IMEI read just above, and a
                // throw from the IMEI read skips both later reads.
                imei = getDeviceField(0);
                checkCode = getWirelessCheckCode();
                phoneNumber = tm.getLine1Number();
            } catch (Exception ne) {
                ne.printStackTrace();
            }
            versionName = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionName;
            versionCode = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionCode;

            // netType -1 marks that there is no active network: it differs from TYPE_WIFI, and
            // with extraInfo still null the else branch sets code 0. In that case
            // hasDataConnection is not written and keeps its previous value.
            int netType = -1;
            networkType = 0;

            String extraInfo = null;

            if (activeNetInfo != null) {
                hasDataConnection = isSupportedNetwork(
                        activeNetInfo.getType(), activeNetInfo.getSubtype());
                netType = activeNetInfo.getType();
                extraInfo = activeNetInfo.getExtraInfo();
                if (null == extraInfo) {
                    networkType = 0;
                } else {
                    // Trimming and lowercasing lets the substring checks below match whatever the
                    // case, e.g. "CMWAP" becomes "cmwap" and matches cmwapApn.
                    extraInfo = extraInfo.trim().toLowerCase();
                }
            }

            // Wi-Fi wins over any extra info and never uses a proxy; proxyHost and proxyPort are
            // not cleared here, so they keep values from an earlier mobile refresh.
            if (netType == ConnectivityManager.TYPE_WIFI) {
                networkType = 5;
                useProxy = false;
            } else {
                // The first match decides: wap names are tested before net names, and 3gwap before
                // 3gnet. For example "uniwap" gives 4, "3gwap" gives 3, "uninet" gives 1, and a
                // name matching none gives 0.
                if (null == extraInfo) {
                    networkType = 0;
                } else if (extraInfo.contains(cmwapApn)
                        || extraInfo.contains(uniWapApn)
                        || extraInfo.contains(ctWapApn)) {
                    networkType = 4;
                } else if (extraInfo.contains(threeGWapApn)) {
                    networkType = 3;
                } else if (extraInfo.contains(cmnetApn)
                        || extraInfo.contains(uniNetApn)
                        || extraInfo.contains(ctNetApn)) {
                    networkType = 1;
                } else if (extraInfo.contains(threeGNetApn)) {
                    networkType = 2;
                } else {
                    networkType = 0;
                }

                // Cleared first so that a mobile link with code 1, 2 or 3, which skips the proxy
                // check, ends with useProxy false.
                useProxy = false;
                // Only code 4 (a wap APN) or 0 (unknown or missing extra info) consults the
                // default proxy, and the result can overwrite the APN-based code.
                if (needsProxyCheck(networkType)) {

                    // The port is stored whether or not a host is found, so proxyPort can change
                    // even when useProxy ends false.
                    proxyHost = android.net.Proxy.getDefaultHost();
                    proxyPort = android.net.Proxy.getDefaultPort();

                    if (proxyHost != null) {
                        proxyHost = proxyHost.trim();
                    }

                    // A non-blank host forces code 4 and useProxy true even if the APN matched
                    // nothing. A blank host forces code 1, so an unknown APN without a proxy
                    // counts as a direct net link.
                    if (null != proxyHost && !"".equals(proxyHost)) {
                        useProxy = true;

                        networkType = 4;
                        // proxyKind is 1 only for this exact host string and 0 for any other proxy
                        // host; it is left unchanged when no proxy is found.
                        if ("10.0.0.200".equals(proxyHost)) {
                            proxyKind = 1;
                        } else {
                            proxyKind = 0;
                        }
                    } else {
                        useProxy = false;

                        networkType = 1;
                    }
                }

            }

            // Derived last so the label matches the code after the proxy override; for example, a
            // wap APN with no proxy reports Net.
            networkTypeName = getNetworkTypeName(networkType);

        } catch (Exception ne) {
            ne.printStackTrace();
        }

        // 如果companyName没有初始化，首先从SharedPreferences读取
        if (UtilString.isEmpty(companyName)) {
            // Runs outside the try above, so it still executes after a network-classification
            // failure; exceptions from preferences here are not caught.
            SharedPreferences sp = RoadShowApp.getInstance().getSharedPreferences(
                    "sp_company",
                    Context.MODE_PRIVATE);
            companyName = sp.getString("sp_company", "");
            // 如果SharedPreferences里面没有相应值
            if (UtilString.isEmpty(companyName)) {
                try {
                    InputStream inputStream = RoadShowApp.getInstance()
                            .getAssets().open("sp_company" + ".txt");
                    companyName = UtilString.streamToString(inputStream).trim();
                } catch (Exception ne) {

                }
                // The file is cleared and rewritten even when the asset read failed, so an empty
                // string can be saved, and the next refresh then tries the asset again.
                sp.edit().clear()
                        .putString("sp_company", companyName)
                        .commit();
            }
        }
    }

    /**
     * Feeds hasDataConnection. The networkType parameter is a ConnectivityManager type, not this
     * class's 0-5 code, and it shadows the static field.
     */
    public static boolean isSupportedNetwork(int networkType, int subType) {

        boolean isSupported;

        if (networkType == ConnectivityManager.TYPE_WIFI) {
            System.out.println("CONNECTED VIA WIFI");
            isSupported = true;
            return isSupported;
        }

        else if (networkType == ConnectivityManager.TYPE_MOBILE) {

            // Only EVDO_0, EVDO_A, HSDPA, HSPA, HSUPA and UMTS return true; the other listed
            // subtypes, including LTE and HSPAP, and any unlisted subtype end at false below.
            switch (subType) {
                case TelephonyManager.NETWORK_TYPE_LTE:
                    isSupported = false;
                    return isSupported;

                case TelephonyManager.NETWORK_TYPE_EHRPD:
                    isSupported = false;
                    return isSupported;

                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    isSupported = false;
                    return isSupported;

                case TelephonyManager.NETWORK_TYPE_1xRTT:
                    isSupported = false;
                    return isSupported;

                case TelephonyManager.NETWORK_TYPE_CDMA:
                    isSupported = false;
                    return isSupported;

                case TelephonyManager.NETWORK_TYPE_EDGE:
                    isSupported = false;
                    return isSupported;

                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    isSupported = true;
                    return isSupported;

                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    isSupported = true;
                    return isSupported;

                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    isSupported = false;
                    return isSupported;

                case TelephonyManager.NETWORK_TYPE_GPRS:
                    isSupported = false;
                    return isSupported;

                case TelephonyManager.NETWORK_TYPE_HSDPA:
                    isSupported = true;
                    return isSupported;

                case TelephonyManager.NETWORK_TYPE_HSPA:
                    isSupported = true;
                    return isSupported;

                case TelephonyManager.NETWORK_TYPE_HSUPA:
                    isSupported = true;
                    return isSupported;

                case TelephonyManager.NETWORK_TYPE_UMTS:
                    isSupported = true;
                    return isSupported;
            }
        }

        // Reached for any connection type other than Wi-Fi or mobile, and for mobile subtypes the
        // switch does not list.
        isSupported = false;

        return isSupported;
    }

    /**
     * 如果无法使用net方式联网，需要检查代理
     * 
     * @param networkType 网络类型
     * @return 是否需要检查代理
     */
    private static boolean needsProxyCheck(int networkType) {
        // Uses the codes from refreshNetworkState: 4 is a recognized wap APN and 0 means missing
        // or unknown extra info, while codes 1-3 are taken as direct links.
        return (networkType == 4) || (networkType == 0);
    }

    /**
     * 获取设备的无线网卡MAC地址
     * 
     * @return
     */
    public static String getWifiMacAddress() {
        // Runs cat on the wlan0 address file, keeps the first line trimmed and replaces colons
        // with dashes, e.g. "aa:bb:cc:dd:ee:ff" becomes "aa-bb-cc-dd-ee-ff"; it returns null when
        // the command fails or prints nothing.
        String macSerial = null;
        String line = "";
        InputStreamReader ir;
        LineNumberReader input = null;
        Process pp = null;
        try {
            pp = Runtime.getRuntime().exec(
                    "cat /sys/class/net/wlan0/address ");
            ir = new InputStreamReader(pp.getInputStream());
            input = new LineNumberReader(ir);
            // The loop stops at the first non-null line, so at most one line is read; reaching end
            // of stream leaves macSerial null.
            for (; null != line;) {
                line = input.readLine();
                if (null != line) {
                    macSerial = line.trim();
                    break;
                }
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (pp != null) {
                pp.destroy();
            }
        }
        if (!UtilString.isEmpty(macSerial)) {
            macSerial = macSerial.replace(":", "-");
        }
        return macSerial;
    }
    
    /**
     * 获取设备的硬件字段 IMEI,Model
     * 
     * @param fieldCode
     *            0:imei ,1:model
     * @return
     */
    public static String getDeviceField(int fieldCode) {
        // Code 0 looks in the static imei, then preferences, then the system; code 1 skips the
        // static field and looks in preferences, then Build.MODEL. A value found lower down is
        // saved upward, and any other fieldCode returns null and changes nothing.
        String str = null;
        Context context = RoadShowApp.getInstance();
        SharedPreferences sp = context
                .getSharedPreferences("sp_device_information",
                        Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = null;

        switch (fieldCode) {
            case 0:// Imei
                if (!UtilString.isEmpty(imei)) {// 从静态变量获取
                    str = imei;
                } else {
                    // 从SharedPreference 获取
                    str = sp.getString("imei", "");
                    if (UtilString.isEmpty(str)) {// 如果保存的IMEI为空
                        // 从手机系统获取
                        TelephonyManager tm = (TelephonyManager) context
                                .getSystemService(Context.TELEPHONY_SERVICE);
                        // getDeviceId throws a SecurityException when phone-state permission is
                        // missing; it leaves this method uncaught, which is why
                        // refreshNetworkState wraps the call.
                        str = tm.getDeviceId();
                        // 从新保存
                        editor = sp.edit();
                        editor.putString("imei", str);
                        editor.commit();
                    }
                    // 保存到静态变量
                    imei = str;
                }
                break;
            case 1:// model
                // 从SharedPreference 获取
                str = sp.getString("model", "");
                // The static deviceModel is never consulted here, so a model saved earlier keeps
                // being returned even if Build.MODEL differs.
                if (UtilString.isEmpty(str)) {// 如果保存的model为空
                    // 从手机系统获取
                    str = Build.MODEL;
                    // 从新保存
                    editor = sp.edit();
                    editor.putString("model", str);
                    editor.commit();
                }
                // 保存到静态变量
                deviceModel = str;
                break;
        }
        return str;
    }
    
    /**
     * 获取无线客户端验证码（身份识别：IMEI，Model）
     * 
     * @return
     */
    public static String getWirelessCheckCode() {
        // Returns the static code if set, else the saved one, else encrypts "imei;model" with DES
        // and saves it. If either part is empty nothing is built, checkCode becomes the empty
        // string, and the next call tries again.
        String str = null;
        if (!UtilString.isEmpty(checkCode)) {// 从静态变量获取
            str = checkCode;
        } else {
            Context context = RoadShowApp.getInstance();
            SharedPreferences sp = context
                    .getSharedPreferences("sp_device_information",
                            Context.MODE_PRIVATE);
            // 从SharedPreference 获取
            str = sp.getString("wirelessCheckCode", "");
            // The getDeviceField calls sit outside the try, so a failure reading the IMEI leaves
            // this method by exception rather than returning an empty code.
            if (UtilString.isEmpty(str)) {// 如果保存的验证码为空
                // 获取IMEI
                String imei = getDeviceField(0);
                // 获取Model
                String model = getDeviceField(1);
                // A DES failure is printed and leaves str as the empty preference value, so
                // nothing is saved and a later call retries.
                try {
                    // IMEI与Model都不为空时才生成
                    if (!UtilString.isEmpty(imei) && !UtilString.isEmpty(model)) {
                        // 加密IMEI;MODEL
                        str = DES.encrypt(imei + ";" + model);
                        // 保存
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putString(
                                "wirelessCheckCode",
                                str);
                        editor.commit();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // 保存到静态变量
            checkCode = str;
        }
        return str;
    }
    
    /**
     * 得到软件版本名称
     */
    public static String getAppVersionName() {
        // Also refreshes the static imei as a side effect; if getPackageInfo throws, neither is
        // updated and the previous versionName, initially empty, is returned.
        Context context = RoadShowApp.getInstance();
        try {
            versionName = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionName;
            imei = Apn.getDeviceField(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }
}
