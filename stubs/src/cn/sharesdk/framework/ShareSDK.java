// Stand-in for the ShareSDK sharing SDK: hands out a platform by its name ("Wechat", "WechatMoments").
package cn.sharesdk.framework;

public class ShareSDK {

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
