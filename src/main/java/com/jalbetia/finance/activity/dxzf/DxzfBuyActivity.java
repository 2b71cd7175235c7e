/*
 * Runs the form for subscribing to an offering, either as a new bid or as an edit of an existing
 * one, chosen by the "intentType" extra. onCreate inflates the layout, binds the views and calls
 * init. init calls loadIntentData, which fills the fields from the intent or from a serialized bid
 * entity and then wires the listeners. Attached images live in imageUrls, with a parallel row of
 * thumbnail slots in imageLayouts that is rebuilt after every change. Tapping the trailing empty
 * slot opens a bottom sheet for camera or album; the base upload class then crops the picture, and
 * the success listener adds the returned URL. submitBid validates the inputs and posts either a
 * create or an edit command, then offers navigation on success.
 */
package com.jalbetia.finance.activity.dxzf;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.google.gson.Gson;
import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseUploadImageActivity;
import com.jalbetia.finance.activity.MainTabActivity;
import com.jalbetia.finance.activity.me.MeMyBuyActivity;
import com.jalbetia.finance.activity.tool.PicBrowserActivity;
import com.jalbetia.finance.base.DefaultAdapterPositiveNegativeMyDialog;
import com.jalbetia.finance.model.DxzfBidInfo;
import com.jalbetia.finance.model.Result;
import com.jalbetia.finance.model.UploadImage;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MultipartRequestParams;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.view.MyDialogFragment;
import com.jalbetia.finance.view.manager.FeedContextMenuManager;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

public class DxzfBuyActivity extends BaseUploadImageActivity {

    @Bind(R.id.svDxzfBuy)
    ScrollView svDxzfBuy;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvCode)
    TextView tvCode;
    @Bind(R.id.tvDxzfBuyerName)
    TextView tvDxzfBuyerName;
    @Bind(R.id.etDxzfBuyCompany)
    EditText etDxzfBuyCompany;
    @Bind(R.id.etDxzfBuyAmount)
    EditText etDxzfBuyAmount;
    @Bind(R.id.etDxzfBuyPost)
    EditText etDxzfBuyPost;
    @Bind(R.id.ivSaveCompanyAndPost)
    ImageView ivSaveCompanyAndPost;
    @Bind(R.id.tvUploadPhoto)
    TextView tvUploadPhoto;
    @Bind(R.id.rlDxzfRemark)
    RelativeLayout rlDxzfRemark;
    @Bind(R.id.etDxzfRemark)
    EditText etDxzfRemark;
    @Bind(R.id.btnDxzfBuy)
    Button btnDxzfBuy;

    int pageCount;
    @Bind(R.id.llDxzfBuyImageViews)
    LinearLayout llDxzfBuyImageViews;
    @Bind(R.id.ivBuyDeleteCompany)
    ImageView ivBuyDeleteCompany;
    @Bind(R.id.ivBuyDeleteJob)
    ImageView ivBuyDeleteJob;
    /**
     * dxzfId identifies the offering and is sent with new bids and tracking events. intentType
     * selects edit mode only when it equals "bidModify". bidId is set only in edit mode.
     */
    private String dxzfId, intentType, bidId;
    private BottomSheetLayout bottomSheet;
    private View bottomSheetView;
    /**
     * Slot i holds image URL i for i < imageUrls.size(). When there are fewer than five URLs, one
     * extra empty slot follows as the add button.
     */
    private ArrayList<RelativeLayout> imageLayouts;
    private ArrayList<String> imageUrls;
    /**
     * Index of the slot last tapped. The upload success handler reads it to decide whether a new
     * URL replaces an existing one.
     */
    private int selectedImageIndex;
    private DxzfBidInfo.DataEntity.DxzfBidEntity bidEntity;

    /**
     * Upper limit for the entered amount, taken from the "amount" extra. It defaults to 999 when
     * the extra is absent.
     */
    private double maxAmount;
    /**
     * Sent as "1" or "0" with the bid. It starts true in loadIntentData and is toggled by the save
     * icon in setListen.
     */
    private boolean forceUpdateCareer;

    /**
     * 渲染表示图片的视图
     */
    private void renderImageViews(ArrayList<String> imageUrls, ArrayList<RelativeLayout> imageLayouts, LinearLayout llDxzfBuyImageViews) {
        // Starts from an empty container and slot list, so that rebuilding after an add or delete
        // does not duplicate slots.
        if (llDxzfBuyImageViews.getChildCount() > 0) {
            llDxzfBuyImageViews.removeAllViews();
            imageLayouts.clear();
        }
        for (int i = 0; i < imageUrls.size(); i++) {
            RelativeLayout rl = createImageItem();
            imageLayouts.add(rl);

            // Child 0 is the thumbnail and child 1 is the delete icon, in the order that
            // createImageItem adds them.
            ImageView iv = (ImageView) rl.getChildAt(0);
            ImageView ivDelete = (ImageView) rl.getChildAt(1);
            HttpApi.loadImageWithDefault(iv, imageUrls.get(i), R.drawable.sele_icon_photo);
            Util.setVisible(ivDelete);
            rl.setTag(imageUrls.get(i));
        }

        // Caps the row at five slots. For example, 3 URLs give 4 slots, and 5 URLs give 5 slots
        // with no add button.
        if (imageUrls.size() < 5) {
            imageLayouts.add(createImageItem());
        }

        for (int i = 0; i < imageLayouts.size(); i++) {
            llDxzfBuyImageViews.addView(imageLayouts.get(i));
        }

        // Listeners are rebound after every rebuild, because each listener captures its slot's
        // index.
        bindImageClickListeners();
    }

    private void loadIntentData() {
        forceUpdateCareer = true;
        imageLayouts = new ArrayList<>();
        imageUrls = new ArrayList<>();
        // Draws the single empty add slot before any data is loaded, so that the image row is
        // never blank.
        renderImageViews(imageUrls, imageLayouts, llDxzfBuyImageViews);
        intentType = getIntent().getStringExtra("intentType");
        maxAmount = getIntent().getDoubleExtra("amount", 999);
        // A null or empty value, or any value other than "bidModify", is treated as a new bid.
        if (UtilString.isEmpty(intentType) || !intentType.equals("bidModify")) {
            dxzfId = getIntent().getStringExtra("id");
            tvName.setText(getIntent().getStringExtra("listcoName"));
            tvCode.setText("[" + getIntent().getStringExtra("listcoCode") + "]");
            // For a new bid, the buyer's name, company and job are prefilled from the logged-in
            // user's profile.
            tvDxzfBuyerName.setText(mApp.getUserHost().realname);
            etDxzfBuyCompany.setText(mApp.getUserHost().company);
            etDxzfBuyPost.setText(mApp.getUserHost().job);
        } else {
            loadBidData();
        }
        setListen();
    }

    private void loadBidData() {
        // If the extra is missing, the form stays empty, and bidId and dxzfId stay null.
        bidEntity = (DxzfBidInfo.DataEntity.DxzfBidEntity) getIntent().getSerializableExtra("data_intent");
        if (bidEntity != null)
            fillBidFields();
    }

    private void fillBidFields() {
        bidId = String.valueOf(bidEntity.id);
        dxzfId = String.valueOf(bidEntity.dxzfId);
        tvName.setText(bidEntity.listcoName);
        tvCode.setText(bidEntity.listcoCode);
        tvDxzfBuyerName.setText(mApp.getUserHost().realname);
        etDxzfBuyCompany.setText(mApp.getUserHost().company);
        etDxzfBuyPost.setText(mApp.getUserHost().job);
        etDxzfBuyAmount.setText(String.valueOf(bidEntity.bidFee));
        // Text size 16 matches the size passed to applyTextSizeWatcher in setListen for this
        // field.
        etDxzfBuyAmount.setTextSize(16f);
        etDxzfBuyAmount.setTypeface(Typeface.DEFAULT_BOLD);

        // The default single add slot is replaced only when the bid carries at least one signed
        // file.
        if(bidEntity.signedFileList != null && bidEntity.signedFileList.size() > 0){
            imageUrls.clear();
            imageUrls.addAll(bidEntity.signedFileList);
            renderImageViews(imageUrls, imageLayouts, llDxzfBuyImageViews);
        }
        // The bid's own company and job overwrite the profile values set a few lines above.
        etDxzfBuyCompany.setText(bidEntity.company);
        etDxzfBuyPost.setText(bidEntity.job);
        etDxzfRemark.setText(bidEntity.memo);
    }

    private void submitBid() {
        if (utilMethod.toastIfEmpty(etDxzfBuyCompany, "请填写公司名称")) return;
        if (utilMethod.toastIfEmpty(etDxzfBuyPost, "请填写职务")) return;
        if (utilMethod.toastIfEmpty(etDxzfBuyAmount, "请填写意向认购量")) return;
        // Each check returns true when it has already shown a toast, which aborts the submission.
        if (utilMethod.checkNetworkWithToast()) return;
        // The amount is parsed with 0 as the fallback. The bid is rejected when maxAmount is not
        // positive or when the amount exceeds it. For example, with maxAmount 999, "1200" is
        // refused and "500" passes.
        if (!(maxAmount > 0 && UtilString.parseDouble(etDxzfBuyAmount.getText().toString() .trim(), 0) <= maxAmount)) {
            toast("意向认购量不能超过募集资金量");
            return;
        }

        showDialogUploading(false);

        Map<String, String> map = new TreeMap<>();
        map.put("bidFee", etDxzfBuyAmount.getText().toString() .trim());
        map.put("memo", etDxzfRemark.getText().toString() .trim());
        map.put("company", etDxzfBuyCompany.getText().toString() .trim());
        map.put("job", etDxzfBuyPost.getText().toString() .trim());
        map.put("forceUpdateCareer", forceUpdateCareer ? "1" : "0");

        // A new bid sends the images currently shown, and none when the list is empty. An edit
        // sends the images currently shown in the form.
        if (UtilString.isEmpty(intentType) || !intentType.equals("bidModify")) {
            //普通购买
            if(imageUrls.size() != 0) {
                map.put("signedFiles", new Gson().toJson(imageUrls));
            }
            map.put("dxzfId", dxzfId);
            map.put(HttpApi.commandKey, "dxzfBidPost.cmd");
        } else {
            //修改认购信息时
            map.put("dxzfBidId", String.valueOf(bidEntity.id));
            map.put(HttpApi.commandKey, "dxzfBidEdit.cmd");
            // Unlike the new-bid branch, this branch always sends the list under "signedImages",
            // as "[]" when it is empty.
            map.put("signedImages", new Gson().toJson(imageUrls));
        }

        HttpApi.requestWithoutCache(map, new MySuccessListener<Result>(map, Result.class) {
            @Override
            public void handleResult(Result result) {
                // A result of 1 means success. Any other result shows the server's message and
                // leaves the form open for correction.
                if (result.result == 1) {
                    showMyDialogSuccess(R.layout.dialog_commit_success, "提交成功", "我们会尽快与您联系\n请耐心等待", "查看项目", "返回首页",
                            new DefaultAdapterPositiveNegativeMyDialog() {
                                @Override
                                public void onPositiveAction(View v, MyDialogFragment dialog) {
                                    // After an edit, the open state screen is closed and a refresh
                                    // broadcast is sent, so that listeners can reload the bid.
                                    if (!UtilString.isEmpty(intentType) && "bidModify".equals(intentType)) {
                                        if (DxzfStateActivity.activeInstance != null) DxzfStateActivity.activeInstance.finish();
                                        Intent intent = new Intent("com.jalbetia.finance.intent.action.buyer.dxzf.refresh");
                                        sendBroadcast(intent);
                                        finish();
                                    } else {
                                        // After a new bid, the app switches to tab 3 and opens the
                                        // user's bid list. The detail and search screens are
                                        // closed if they are still alive.
                                        MainTabActivity.getInstance().selectTab(3);
                                        Intent intent = new Intent(mContext, MeMyBuyActivity.class);
                                        startActivity(intent);
                                        finish();
                                        if (DetailActivity.instance != null)  DetailActivity.instance.finish();
                                        if (DxzfSearchFilterActivity.instance != null) DxzfSearchFilterActivity.instance.finish();
                                    }
                                }

                                @Override
                                public void onNegativeAction(View v, MyDialogFragment dialog) {
                                    // Switches to tab 0 and brings up the main tab activity.
                                    MainTabActivity.getInstance().selectTab(0);
                                    Intent intent = new Intent(mContext, MainTabActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            });
                } else {
                    toast(result.message);
                }
            }
        }, null);
    }

    private void initBottomSheet() {
        bottomSheet = (BottomSheetLayout) findViewById(R.id.bottom_sheet);
        // The sheet view is inflated without attaching, because it is shown only later through
        // showWithSheetView. Its three buttons are routed to onClick.
        bottomSheetView = LayoutInflater.from(mContext).inflate(R.layout.view_bottom_picture, bottomSheet, false);
        Button btn_take_picture = (Button) bottomSheetView.findViewById(R.id.btn_bottom_take_picture);
        Button btn_photo_album = (Button) bottomSheetView.findViewById(R.id.btn_bottom_photo_album);
        Button btn_picture_cancel = (Button) bottomSheetView.findViewById(R.id.btn_bottom_picture_cancel);
        setClickListen(this, btn_take_picture, btn_photo_album, btn_picture_cancel);
    }

    private void bindImageClickListeners() {
        pageCount = imageLayouts.size();
        for (int i = 0; i < imageLayouts.size(); i++) {
            // Captured per iteration, so each listener keeps the index its slot had at this
            // rebuild.
            final int position = i;
            RelativeLayout rl = imageLayouts.get(i);
            ImageView iv = (ImageView) rl.getChildAt(0);
            ImageView ivDelete = (ImageView) rl.getChildAt(1);
            final View relativeLayout = rl;
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedImageIndex = position;
                    // The picker opens when the only slot is the add slot, or when the tapped slot
                    // is the last one while a placeholder exists. For example, with 2 URLs and 3
                    // slots, tapping index 2 opens the sheet and tapping index 0 opens the browser
                    // at position 0.
                    if (imageLayouts.size() == 1 || (selectedImageIndex == imageLayouts.size() - 1 && imageUrls.size() != imageLayouts.size())) {
                        // The sheet is read from the field when tapped. It is assigned in
                        // setListen, after the first render, so it is set by the time the user can
                        // tap.
                        bottomSheet.showWithSheetView(bottomSheetView);
                    } else {
                        if (imageUrls.size() > 0) {
                            String[] picUrls = imageUrls.toArray(new String[imageUrls.size()]);
                            Intent intent = new Intent(mContext, PicBrowserActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putStringArray("picUrls", picUrls);
                            intent.putExtra("picUrls", bundle);
                            intent.putExtra("position", selectedImageIndex);
                            startActivityForAnima(intent);
                        }
                    }
                }
            });
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A position beyond the URL list belongs to the add slot and has nothing to
                    // delete. For example, with 2 URLs, position 2 returns here.
                    if (imageUrls.size() - 1 < position) {
                        return;
                    }
                    imageUrls.remove(position);
                    relativeLayout.setVisibility(View.GONE);
                    // The rebuild shifts the remaining URLs left and restores the add slot if the
                    // count drops below five.
                    renderImageViews(imageUrls, imageLayouts, llDxzfBuyImageViews);
                }
            });
        }
    }

    /**
     * Builds one 42x48 dp slot with a 4 dp left margin. The 34x40 dp thumbnail leaves 8 dp at the
     * top and right, where the delete icon is pinned. The delete icon stays hidden until
     * renderImageViews shows it for slots that hold an image.
     */
    private RelativeLayout createImageItem() {
        RelativeLayout rl = new RelativeLayout(mContext);

        LinearLayout.LayoutParams LP1 = new LinearLayout.LayoutParams(Util.dp2px(42),
                Util.dp2px(48));
        LP1.leftMargin = Util.dp2px(4);
        rl.setLayoutParams(LP1);

        ImageView iv = new ImageView(mContext);
        RelativeLayout.LayoutParams LP2 = new RelativeLayout.LayoutParams(Util.dp2px(34),
                Util.dp2px(40));
        LP2.setMargins(0, Util.dp2px(8), Util.dp2px(8), 0);
        iv.setLayoutParams(LP2);
        iv.setImageResource(R.drawable.sele_icon_photo);

        ImageView ivDelete = new ImageView(mContext);
        RelativeLayout.LayoutParams LP3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        LP3.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        LP3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        ivDelete.setPadding(Util.dp2px(2), Util.dp2px(2),
                Util.dp2px(2), Util.dp2px(2));
        ivDelete.setImageResource(R.drawable.sele_icon_photo_delete);
        ivDelete.setVisibility(View.GONE);

        rl.addView(iv, LP2);
        rl.addView(ivDelete, LP3);
        return rl;
    }

    @Override
    protected void initUploadListeners(String commandKey) {
        // 上传图片 参数
        requestParams = new MultipartRequestParams();
        // The command key chosen by the caller is attached to every multipart upload request that
        // these params build.
        requestParams.put(HttpApi.commandKey, commandKey);
        // 上传图片 回调
        successListener = new MySuccessListener<UploadImage>(null, UploadImage.class) {
            @Override
            public void handleResult(UploadImage response) {
                if (response.result == 1) {
                    toast("上传成功");
                    // The camera file is dropped once the upload succeeds.
                    tempCameraFile = null;
                    if (response.data != null) {
                        // If the tapped slot already held a URL, that URL is removed before the
                        // new one is appended. For example, with 2 URLs and index 2 tapped, 2 >= 3
                        // fails and the URL is simply appended.
                        if(imageUrls.size() >= selectedImageIndex + 1){
                            imageUrls.remove(selectedImageIndex);
                        }
                        imageUrls.add(response.data.imageUrl);
                        renderImageViews(imageUrls, imageLayouts, llDxzfBuyImageViews);
                    }
                } else {
                    toast("上传失败");
                }
            }
        };
        errorListener = new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A null error is tolerated here; the failure toast is shown in either case.
                if (null != volleyError)
                    volleyError.printStackTrace();
                toast("上传失败");
            }
        };
    }

    @Override
    protected void beforeResult() {
        // Closes the picker before the crop result is processed. The fields set below configure
        // the upload: the command name, and a 340x400 crop output.
        bottomSheet.dismissSheet();
        imageName = "uploadImage.cmd";
        outputWidth = 340;
        outputHeight = 400;
    }

    @Override
    protected void init() {
        // Base initialization runs first, then the header title, then the form data and listeners.
        super.init();
        setHeaderBar("参与定增");
        loadIntentData();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tvUploadPhoto:
                //弹出上传图片的说明文字
                if (FeedContextMenuManager.getInstance().menu != null) FeedContextMenuManager.getInstance().dismiss();
                FeedContextMenuManager.getInstance().show(tvUploadPhoto, "认购意向书",
                        "认购意向书是投资者基于公开信息获知了上市公司的定向增发计划，发送给上市公司/承销券商表达拟参与此次定向增发意向的书面文件。\n（不构成正式报价和约束性认购要约，正式认购报价以《认购报价书》为准。）"
                );
                break;
            case R.id.btnDxzfBuy:
                MobEvent.trackUmengEvent(mContext, "cydz_submit_click");
                // Records the submit tap, with the offering id, before validation runs, so that
                // rejected attempts are counted too.
                MobEvent.trackEvent(dxzfId, 58);
                submitBid();
                break;
            case R.id.btn_bottom_take_picture:
                takePhotoAndCrop();
                break;
            case R.id.btn_bottom_photo_album:
                pickImageForCrop();
                break;
            case R.id.btn_bottom_picture_cancel:
                bottomSheet.dismissSheet();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind can find the views. mContext is assigned
        // before init because the image slots created during init are built with it.
        super.onCreate(savedInstanceState);
        setView(R.layout.a_dxzf_buy, LAYOUT_TYPE_HEADER);
        ButterKnife.bind(this);
        mContext = this;
        init();
    }

    @Override
    protected void setListen() {
        // Called at the end of loadIntentData, so the prefilled texts are already in place when
        // these watchers and clear icons are attached.
        utilMethod.applyTextSizeWatcher(etDxzfBuyAmount, 16);
        initBottomSheet();
        setClickListen(this, tvUploadPhoto, rlDxzfRemark, btnDxzfBuy, ivBuyDeleteCompany, ivBuyDeleteJob, etDxzfBuyCompany, etDxzfBuyPost);
        utilMethod.setTouchDismissListener(svDxzfBuy);
        // Each clear icon is paired with the field it empties.
        utilMethod.bindClearIcon(etDxzfBuyCompany, ivBuyDeleteCompany);
        utilMethod.bindClearIcon(etDxzfBuyPost, ivBuyDeleteJob);

        ivSaveCompanyAndPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag and swaps the icon to match, so the checkbox image always
                // reflects the value sent in submitBid.
                if (forceUpdateCareer) {
                    forceUpdateCareer = false;
                    ivSaveCompanyAndPost.setImageResource(R.mipmap.img_notchecked);
                } else {
                    forceUpdateCareer = true;
                    ivSaveCompanyAndPost.setImageResource(R.mipmap.img_checked);
                }
            }
        });

    }
}
