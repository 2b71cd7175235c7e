/*
 * Lets a user take or pick a picture of a subscription intent document, uploads it through the
 * inherited upload flow, previews it, then submits its URL together with an email address. The
 * upload success listener stores the image URL in `uploadImageUrl`, and both the preview tap and
 * `submitUpload` read it from there. The sample template URL is fetched once at start-up and kept
 * in `sampleUrl`, so a later tap on the template link can open it without another request. Three
 * containers show the before-upload, uploading and done states; `onUploadStart` and `setLoading`
 * switch between them. `onCreate` has to bind views before `init`, which already touches bound
 * fields.
 */
package com.jalbetia.finance.activity.dxzf;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseUploadImageActivity;
import com.jalbetia.finance.activity.tool.ImageShowerActivity;
import com.jalbetia.finance.activity.tool.PdfVNewActivity;
import com.jalbetia.finance.base.DefaultAdapterPositiveMyDialog;
import com.jalbetia.finance.model.UploadImage;
import com.jalbetia.finance.model.dxzf.DxzfUploadFileResult;
import com.jalbetia.finance.model.dxzf.GetFileTemplateUrlResult;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MultipartRequestParams;
import com.jalbetia.finance.net.MyDefaultErrorListener;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.view.MyDialogFragment;
import com.jalbetia.finance.view.ProgressView;

import java.util.Map;
import java.util.TreeMap;

public class DxzfUploadSheetActivity extends BaseUploadImageActivity {
    @Bind(R.id.tvUploadTips)
    TextView tvUploadTips;
    @Bind(R.id.tvUploadPre)
    TextView tvUploadPre;
    @Bind(R.id.llUploadPreContainer)
    LinearLayout llUploadPreContainer;
    @Bind(R.id.pvUploading)
    ProgressView pvUploading;
    @Bind(R.id.llUploadIngContainer)
    LinearLayout llUploadIngContainer;
    @Bind(R.id.ivCardUploadDone)
    ImageView ivCardUploadDone;
    @Bind(R.id.tvDoneReUpload)
    TextView tvDoneReUpload;
    @Bind(R.id.llDoneReUploadContainer)
    LinearLayout llDoneReUploadContainer;
    @Bind(R.id.llUploadDoneContainer)
    LinearLayout llUploadDoneContainer;
    @Bind(R.id.atvUploadEmail)
    AutoCompleteTextView atvUploadEmail;
    @Bind(R.id.tvCommit)
    TextView tvCommit;
    @Bind(R.id.tvCheckTemplate)
    TextView tvCheckTemplate;
    @Bind(R.id.bottom_sheet)
    BottomSheetLayout bottomSheet;
    /**
     * Inflated once in `setupBottomSheet` and handed to the sheet each time one of the upload
     * triggers is tapped.
     */
    View bottomSheetView;
    /**
     * `source` comes from the "from" extra, and the value "promotion" changes the header title,
     * the success dialog texts and what gets closed afterwards. `uploadImageUrl` and `sampleUrl`
     * stay null until their requests succeed.
     */
    String uploadImageUrl, dxzfId, source, sampleUrl;
    /**
     * Set to true only once the preview bitmap has actually been shown, and back to false whenever
     * `setLoading(false)` runs.
     */
    boolean uploadDone;
    /**
     * Requests the template URL with the `rgyxBookSample.cmd` command and caches it in
     * `sampleUrl`. When `openIt` is true, it also opens the image viewer, or shows a network toast
     * if the server returned an empty URL. A response whose result is not 1, or whose data is
     * null, changes nothing and shows nothing.
     */
    private void showSampleTemplate(final boolean openIt) {
        Map<String, String> params = new TreeMap<>();
        params.put(HttpApi.commandKey, "rgyxBookSample.cmd");
        HttpApi.requestWithoutCache(params, new MySuccessListener<GetFileTemplateUrlResult>(params, GetFileTemplateUrlResult.class) {
            @Override
            public void handleResult(GetFileTemplateUrlResult getFileTemplateUrlResult) {
                if (getFileTemplateUrlResult.result == 1 && getFileTemplateUrlResult.data != null) {
                    sampleUrl = getFileTemplateUrlResult.data.sampleUrl;
                    // The `else` below belongs to the inner `isEmpty` check, so the network toast
                    // appears only when `openIt` is true and the URL came back empty.
                    if(openIt)
                        if (!UtilString.isEmpty(sampleUrl))
                            startActivityForAnima(new Intent(mContext, ImageShowerActivity.class).putExtra("url", sampleUrl).putExtra("whitebg", true).putExtra("title", "认购意向书模板"));
                        else
                            toast("网络连接异常，请稍后再试");
                }
            }
        }, new MyDefaultErrorListener(mContext));
    }
    private void setupBottomSheet() {
        bottomSheet = (BottomSheetLayout) findViewById(R.id.bottom_sheet);
        // The view is inflated with `attachToRoot` false because `showWithSheetView` adds it to
        // the sheet later, each time the sheet opens.
        bottomSheetView = LayoutInflater.from(mContext).inflate(R.layout.view_bottom_picture, bottomSheet, false);
        // The three sheet buttons route to this activity's `onClick`, which dispatches on their
        // IDs.
        Util.setOnClickListeners(this, (Button) bottomSheetView.findViewById(R.id.btn_bottom_take_picture), (Button) bottomSheetView.findViewById(R.id.btn_bottom_photo_album), (Button) bottomSheetView.findViewById(R.id.btn_bottom_picture_cancel));
    }

    private void submitUpload() {
        // The checks run in order: an uploaded image is required first, then a valid email
        // address. Only when both pass is a request sent.
        if (UtilString.isEmpty(uploadImageUrl))
            toast("请上传意向认购书");
        else if (!UtilString.isEmail(atvUploadEmail.getText().toString()))
            toast("请输入正确的邮箱地址");
        else {
            // Both callbacks below call `Util.sendDelayedDialogMessage(0)` first, pairing with
            // this dialog on the success path and the error path alike.
            Util.showUploadingDialog(getSupportFragmentManager(), false);
            Map<String, String> params = new TreeMap<>();
            params.put("dxzfId", dxzfId);
            // mApp.getUserHost() is dereferenced, so a user must be set before submitting.
            params.put("userId", String.valueOf(mApp.getUserHost().id));
            params.put("rgyxUrl", uploadImageUrl);
            params.put("email", atvUploadEmail.getText().toString().trim());
            params.put(HttpApi.commandKey, "rgyxSubmit.cmd");
            HttpApi.requestWithoutCache(params, new MySuccessListener<DxzfUploadFileResult>(params, DxzfUploadFileResult.class) {
                @Override
                public void handleResult(DxzfUploadFileResult commonResult) {
                    Util.sendDelayedDialogMessage(0);
                    if (commonResult.result == 1) {
                        // Sent on every successful submit, whatever the value of `source`, so any
                        // receiver listening for this action hears about it.
                        sendBroadcast(new Intent("com.jalbetia.finance.intent.action.dxzfdetail.upload.promotion"));
                        // For example, with `source` equal to "promotion", the dialog uses the
                        // second title and body ("认购意向书已提交"); with any other value, including
                        // null, it uses "提交成功" and the email-delivery message.
                        final boolean showNoticeDialog = UtilString.isEqual(source, "promotion");
                        showMyDialogSuccess(R.layout.dialog_commit_success, !showNoticeDialog ? "提交成功" : "认购意向书已提交", !showNoticeDialog ? "资料将在1~3个工作日内发送至您的邮箱, 请注意查收" : "我们会尽快取得推介材料，请耐心等待", "知道了", "", new DefaultAdapterPositiveMyDialog() {
                            @Override
                            public void onPositiveAction(View view, MyDialogFragment dialog) {
                                dialog.dismiss();
                                // When the screen was opened from the promotion flow, the static
                                // `PdfVNewActivity` instance is closed too, so the user does not
                                // return to it. This screen is finished in every case.
                                if (UtilString.isEqual(source, "promotion") && PdfVNewActivity.instance != null)
                                    PdfVNewActivity.instance.finish();
                                finish();
                            }
                        });
                    } else
                        toast(commonResult.message);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    Util.sendDelayedDialogMessage(0);
                    Util.showToast(mContext, "发送失败，请稍后再试");
                }
            });
        }

    }

    @Override
    protected void onUploadStart() {
        // Only the uploading container stays visible while the request is in flight.
        Util.setVisible(llUploadIngContainer);
        Util.setGone(llUploadPreContainer, llUploadDoneContainer);
    }

    @Override
    protected void beforeResult() {
        bottomSheet.dismissSheet();
        // Dismisses the picker sheet before the picked or captured image is handled, and sets the
        // inherited `imageName` field.
        imageName = "uploadImage.cmd";
    }

    @Override
    protected void initUploadListeners(String commandKey) {
        // A fresh request-parameter object is created on every call, so values from an earlier
        // upload are not carried over.
        requestParams = new MultipartRequestParams();
        requestParams.put(HttpApi.commandKey, commandKey);
        successListener = new MySuccessListener<UploadImage>(null, UploadImage.class) {
            @Override
            public void handleResult(UploadImage uploadImage) {
                // On success the returned URL is stored, and `setLoading(true)` then loads it back
                // as the preview. Any other result goes straight to the failure layout.
                if (uploadImage.result == 1) {
                    toast("上传成功");
                    // The camera temp file reference is dropped once its upload has succeeded.
                    tempCameraFile = null;
                    if (uploadImage != null && uploadImage.data != null) {
                        uploadImageUrl = uploadImage.data.imageUrl;
                        setLoading(true);
                    }
                } else {
                    toast("上传失败");
                    setLoading(false);
                }
            }
        };
        errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // The error may arrive as null, so the stack trace is printed only when an error
                // object exists. The failure toast and layout are shown in both cases.
                if (volleyError != null)
                    volleyError.printStackTrace();
                toast("上传失败");
                setLoading(false);
            }
        };
    }

    @Override
    protected void init() {
        // `init` runs after `onCreate` has set the default header title, so for the promotion
        // source this replaces it.
        source = getIntent().getStringExtra("from");
        if (UtilString.isEqual(source, "promotion"))
            setHeaderBar("上传认购意向书");
        dxzfId = getIntent().getStringExtra("id");
        Util.setVisible(llUploadPreContainer);
        // Prefetches the template URL with `openIt` false, so the later template tap can open it
        // directly.
        showSampleTemplate(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.a_dxzf_upload_sheet, LAYOUT_TYPE_HEADER);
        setHeaderBar("获取资料");
        // The views must be bound before `init`, which makes `llUploadPreContainer` visible.
        ButterKnife.bind(this);
        init();
        setupBottomSheet();
        setListen();
    }

    @Override
    protected void setListen() {
        super.setListen();
        // `llUploadPreContainer`, `tvUploadPre` and `llDoneReUploadContainer` all open the picture
        // sheet. The sheet's own buttons were registered in `setupBottomSheet`.
        Util.setOnClickListeners(this, llUploadPreContainer, tvUploadPre, llDoneReUploadContainer, ivCardUploadDone, tvCheckTemplate, tvCommit);
    }

    @Override
    public void onClick(View v) {
        // The base class gets the click first, then this switch handles the IDs it knows. Any
        // other ID falls through without action.
        super.onClick(v);
        switch (v.getId()) {
            // These three cases share one body, so the first upload and a re-upload open the same
            // picker sheet.
            case R.id.llDoneReUploadContainer:
            case R.id.tvUploadPre:
            case R.id.llUploadPreContainer:
                MobEvent.trackEvent(dxzfId, 63);
                bottomSheet.showWithSheetView(bottomSheetView);
                break;
            case R.id.btn_bottom_take_picture:
                takePhoto();
                bottomSheet.dismissSheet();
                break;
            case R.id.btn_bottom_photo_album:
                pickImage();
                bottomSheet.dismissSheet();
                break;
            case R.id.btn_bottom_picture_cancel:
                bottomSheet.dismissSheet();
                break;
            case R.id.ivCardUploadDone:
                // The full-size preview opens only after an upload has produced a URL.
                if (!UtilString.isEmpty(uploadImageUrl))
                    startActivity(new Intent(mContext, ImageShowerActivity.class).putExtra("url", uploadImageUrl));
                break;
            case R.id.tvCommit:
                MobEvent.trackEvent(dxzfId, 64);
                // `submitUpload` runs only when `checkUserScore` returns true.
                if (Util.checkUserScore(getSupportFragmentManager(), 5))
                    submitUpload();
                break;
            case R.id.tvCheckTemplate:
                MobEvent.trackUmengEvent(mContext, "dxzfitem_hqzl_ckrgyxsmb_click");
                MobEvent.trackEvent(dxzfId, 65);
                // Opens the cached URL directly if there is one; otherwise it fetches the URL with
                // `openIt` true, which opens the viewer when the response arrives.
                if (!UtilString.isEmpty(sampleUrl))
                    startActivityForAnima(new Intent(mContext, ImageShowerActivity.class).putExtra("url", sampleUrl).putExtra("whitebg", true).putExtra("title", "认购意向书模板"));
                else
                    showSampleTemplate(true);
                break;
        }
    }

    @Override
    protected void setLoading(boolean loading) {
        if (loading) {
            Util.setGone(llUploadPreContainer);
            // Shows the launcher icon as the default image until the uploaded image arrives at
            // `uploadImageUrl`.
            HttpApi.loadImageWithListener(ivCardUploadDone, uploadImageUrl, R.mipmap.ic_launcher, new ImageLoader.ImageListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    // A failed preview load sends the screen back to the retry layout through
                    // `setLoading(false)`.
                    Util.showToast(mContext, "名片上传失败，请您重新上传吧", "名片上传失败");
                    setLoading(false);
                }

                @Override
                public void onResponse(ImageLoader.ImageContainer imageContainer, boolean isImmediate) {
                    // Volley can call `onResponse` with a null bitmap before the image is loaded,
                    // so the done layout switches in only once a real bitmap arrives.
                    if (imageContainer.getBitmap() == null)
                        return;
                    ivCardUploadDone.setImageBitmap(imageContainer.getBitmap());
                    Util.setGone(llUploadIngContainer);
                    Util.setVisible(llUploadDoneContainer);
                    uploadDone = true;
                }
            });
        } else {
            // In the failure state the before-upload container comes back, and its text changes to
            // a retry prompt.
            Util.setVisible(llUploadPreContainer);
            Util.setGone(llUploadDoneContainer, llUploadIngContainer);
            // Colours the prompt text grey and the "重新上传" (re-upload) link blue.
            tvUploadPre.setText(Html.fromHtml("<font color=\"#7c8594\">上传失败，请</font><font color=\"#389cff\">重新上传</font>"));
            uploadDone = false;
        }
    }
}
