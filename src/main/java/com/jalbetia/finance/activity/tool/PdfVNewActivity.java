/*
 * Shows a PDF from a local file path given in the intent and lets the user share the document's
 * remote link through ShareSDK or copy it to the clipboard. onCreate reads the intent extras
 * first, because initViews, the page listener and setupShare all read the fields they fill.
 * setupShare builds the share params and a result listener once, and each share entry then hands
 * both to a ShareSDK platform in addWXPlatform. Share results come back through UIHandler to a
 * callback that shows a toast. For a "promotion" source, an upload entry opens the upload sheet
 * screen with the document id.
 */
package com.jalbetia.finance.activity.tool;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.mob.tools.utils.UIHandler;
import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.activity.dxzf.DxzfUploadSheetActivity;
import com.jalbetia.finance.model.WxSharedInfoEntity;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilString;

import java.io.File;
import java.util.HashMap;

public class PdfVNewActivity extends BaseActivity implements View.OnClickListener {

    protected String link;
    protected Handler.Callback handlerCallback;
    protected PlatformActionListener shareListener;
    protected Platform.ShareParams shareParams = new Platform.ShareParams();
    private String intentCode;
    private String intentPdfUrl;
    private String intentId;
    private String intentName;
    private String documentTitle;
    private boolean intentCanShare;
    /**
     * Holds the most recently created screen and is cleared in onDestroy only if it still refers
     * to that screen, so an older screen's teardown cannot wipe a newer one's reference.
     */
    public static PdfVNewActivity instance;

    LinearLayout pdfContainer;
    ImageView backButton,shareButton;
    TextView headTitle;
    PDFView pdfView;
    Context context;
    String source;
    LinearLayout uploadLayout;
    BottomSheetLayout bottomSheet;
    View shareSheetView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance=this;
        setContentView(R.layout.pdf_view);
        setFlingFinishEnabled(false);
        context=this;
        // Must run before initViews, which reads source, documentTitle and intentCanShare to set
        // up the header and buttons.
        loadIntentExtras();
        initViews();
        setListen();
        setupShare();
    }

    private void loadIntentExtras() {
        intentCode= getIntent().getStringExtra("code");
        intentName =getIntent().getStringExtra("name");
        documentTitle = getIntent().getStringExtra("title");
        intentPdfUrl =getIntent().getStringExtra("pdfUrl");
        intentId =getIntent().getStringExtra("id");
        source =getIntent().getStringExtra("from");
        // A missing canShare extra counts as true, so the share button is hidden only when a
        // caller passes false explicitly.
        intentCanShare=getIntent().getBooleanExtra("canShare",true);
    }

    private void initViews() {
        pdfContainer = (LinearLayout) findViewById(R.id.llPdfView);
        backButton= (ImageView) findViewById(R.id.ivBack);
        shareButton= (ImageView) findViewById(R.id.ivShare);
        bottomSheet = (BottomSheetLayout) findViewById(R.id.bottom_sheet);
        pdfView= (PDFView) findViewById(R.id.pdfView);
        headTitle= (TextView) findViewById(R.id.tv_head);
        if (intentCanShare){
            Util.setVisible(shareButton);
        }else{
            Util.setGone(shareButton);
        }
        uploadLayout= (LinearLayout) findViewById(R.id.llUpload);
        // The upload entry starts visible for a promotion document, and the page listener below
        // then switches it as pages change.
        if(UtilString.isEqual(source,"promotion")){
            Util.setVisible(uploadLayout);
        }
        if (!UtilString.isEmpty(documentTitle)){
            headTitle.setText(documentTitle);
        }
        // The sheet view is inflated once, using the bottom sheet only for layout params without
        // attaching it; onClick later shows this same view each time.
        shareSheetView=LayoutInflater.from(context).inflate(R.layout.view_bottom_share,bottomSheet,false);
        TextView wechatBtn= (TextView) shareSheetView.findViewById(R.id.tv_share_wechat);
        TextView wechatFriendBtn= (TextView) shareSheetView.findViewById(R.id.tv_share_wechatfriend);
        TextView urlBtn= (TextView) shareSheetView.findViewById(R.id.tv_share_link);
        // The three share entries and the upload entry all go to this activity's onClick, which
        // tells them apart by view id.
        Util.setOnClickListeners(PdfVNewActivity.this,wechatBtn,wechatFriendBtn,urlBtn,uploadLayout);
        String pdfFilePath=getIntent().getStringExtra("pdfFilePath");
        // With no pdfFilePath extra nothing is loaded and the viewer stays empty; pdfUrl is used
        // only as the shared link.
        if(pdfFilePath!=null){
            pdfView.fromFile(new File(pdfFilePath))
                    .enableSwipe(true)
                    .swipeHorizontal(false)
                    .enableDoubletap(true)
                    .defaultPage(0)
                    .enableAnnotationRendering(false)
                    .password(null).scrollHandle(null)
                    .onPageChange(new OnPageChangeListener() {
                        @Override
                        public void onPageChanged(int page, int pageCount) {
                            // the upload entry is only shown on the last page of a promotion document
                            if(UtilString.isEqual(source,"promotion")){
                                // Pages are zero-based, so for a 5-page document the entry shows
                                // only on page 4.
                                if(page==pageCount-1){
                                    Util.setVisible(uploadLayout);
                                }else{
                                    Util.setGone(uploadLayout);

                                }
                            }
                        }
                    }).load();
        }
    }

    protected void setupShare() {
        // A missing name or code extra appears as the text "null" here, because string
        // concatenation turns null into that text.
        String title = "定增公告 | " + intentName + " [" + intentCode + "]";
        String content =documentTitle;
        String imageUrl="http://res.app.example/wx_logo_new.jpg";

        final WxSharedInfoEntity info = new WxSharedInfoEntity();
        info.title = title;
        info.content = content;
        // The link shared is the remote pdfUrl, not the local file; link keeps a copy for the
        // copy-link entry.
        info.link = intentPdfUrl;
        info.iconUrl=imageUrl;

        if (info == null) {
            return;
        }

        if (info != null) {
            shareParams.setTitle(info.title);
            shareParams.setText(info.content);
            shareParams.setShareType(Platform.SHARE_WEBPAGE);
            shareParams.setUrl(info.link);
            link=info.link;
            shareParams.setImageUrl(info.iconUrl);
        }

        // Runs on the UI thread via UIHandler. arg1 holds the outcome code set by shareListener (1
        // complete, 2 error, 3 cancel), and arg2 holds the action, which actionToString turns into
        // the base toast text.
        handlerCallback = new Handler.Callback() {
            public boolean handleMessage(Message msg) {
                String text = UtilString.actionToString(msg.arg2);
                switch (msg.arg1) {
                    case 1: {
                        // 成功
                        text = ((Platform) msg.obj).getName() + " completed at " + text;
                    }
                    break;
                    // Here obj is the Throwable, not a Platform. Only the two exception classes
                    // matched by simple name swap in the string resource; any other error leaves
                    // just the action text.
                    case 2: {
                        // 失败
                        if ("WechatClientNotExistException".equals(msg.obj.getClass().getSimpleName())) {
                            text = context.getString(R.string.wechat_client_inavailable);
                        } else if ("WechatTimelineNotSupportedException".equals(msg.obj.getClass().getSimpleName())) {
                            text = context.getString(R.string.wechat_client_inavailable);
                        }

                    }
                    break;
                    case 3: {
                        // 取消
                        text = ((Platform) msg.obj).getName() + " canceled at " + text;
                    }
                    break;
                }
                Util.showToast(context, text);
                return false;
            }
        };

        // Each callback packs its result into a Message and posts it to handlerCallback rather
        // than showing the toast itself. The arg1 codes set here must match the cases in
        // handlerCallback.
        shareListener = new PlatformActionListener() {
            public void onError(Platform platform, int action, Throwable t) {
                t.printStackTrace();

                Message msg = new Message();
                msg.arg1 = 2;
                msg.arg2 = action;
                msg.obj = t;
                UIHandler.sendMessage(msg, handlerCallback);
            }

            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                Message msg = new Message();
                msg.arg1 = 1;
                msg.arg2 = action;
                msg.obj = platform;
                UIHandler.sendMessage(msg, handlerCallback);
            }

            public void onCancel(Platform platform, int action) {
                Message msg = new Message();
                msg.arg1 = 3;
                msg.arg2 = action;
                msg.obj = platform;
                UIHandler.sendMessage(msg, handlerCallback);
            }
        };

    }

    @Override
    protected void addWXPlatform(String type) {
        // An exception thrown while getting the platform or starting the share is only printed; no
        // toast is shown for it.
        try {
            Platform wechat = ShareSDK.getPlatform(type);
            wechat.setPlatformActionListener(shareListener);
            wechat.share(shareParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void setListen() {
        Util.setOnClickListeners(this, backButton,shareButton);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ivBack:
                finish();
                overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                break;
            case R.id.ivShare:
                // The share button toggles the sheet, so a second tap closes it.
                if(bottomSheet.isSheetShowing()){
                    bottomSheet.dismissSheet();
                }else{
                    bottomSheet.showWithSheetView(shareSheetView);
                }
                break;
            case R.id.tv_share_wechat:

                addWXPlatform("Wechat");
                if (bottomSheet.isSheetShowing()) {
                    bottomSheet.dismissSheet();
                }
                break;
            case R.id.tv_share_wechatfriend:
                addWXPlatform("WechatMoments");
                if (bottomSheet.isSheetShowing()) {
                    bottomSheet.dismissSheet();
                }
                break;
            case R.id.tv_share_link:
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Falls back to a fixed site address when link is null or empty. That happens when
                // the pdfUrl extra was missing, since setupShare copies link from it.
                if (UtilString.isEmpty(link)) {
                    cmb.setPrimaryClip(ClipData.newPlainText("data", "http://m.app.example"));
                } else {
                    cmb.setPrimaryClip(ClipData.newPlainText("data", link));
                }

                Util.showToast(context, "分享内容已经复制成功");

                if (bottomSheet.isSheetShowing()) {
                    bottomSheet.dismissSheet();
                }
                break;
            case R.id.llUpload:
                    // Passes the document id along and marks the upload sheet as opened from a
                    // promotion.
                    startActivityForAnima(new Intent(context, DxzfUploadSheetActivity.class)
                            .putExtra("id",intentId)
                            .putExtra("title","上传意向认购书")
                            .putExtra("from","promotion"));
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen with the same slide animation as the back button, and the key
        // event is still passed on to super.
        if (keyCode==KeyEvent.KEYCODE_BACK){
            finish();
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
