// Stand-in for the ShareSDK sharing SDK: a share platform on a phone without the WeChat client.
package cn.sharesdk.framework;

import android.graphics.Bitmap;

public class Platform {

    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * The WeChat platforms share through the WeChat client, which this host lacks: the listener
     * hears an error, as on a phone without WeChat.
     */
    public void share(ShareParams params) {
        if (listener != null) {
            listener.onError(this, ACTION_SHARE, new WechatClientNotExistException());
        }
    }

    public static class WechatClientNotExistException extends Exception {
    }

    public static class ShareParams {
        private String title;
        private String text;
        private int shareType;
        private String url;
        private String imageUrl;
        private Bitmap imageData;
        private String[] tags;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setImageData(Bitmap imageData) {
            this.imageData = imageData;
        }

        public void setTags(String[] tags) {
            this.tags = tags;
        }

        public String[] getTags() {
            return tags;
        }
    }
}
