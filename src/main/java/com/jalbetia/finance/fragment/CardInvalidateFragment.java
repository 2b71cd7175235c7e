/*
 * Runs one card-upload screen inside a host that reads "from" from the arguments, a value kept in
 * source. onCreateView binds the views, sets the mode and initial layout through loadTipsAndPoint,
 * and then wires up the bottom sheet and click handlers. Taps open a picture sheet, and the upload
 * callbacks set up in showUploadProgress pass their outcome to setUploadResult. That method
 * switches the visible container among pre-upload, in-progress and done. The "next" tap checks
 * imageUrl and the typed name, then hands both to the listener the host registered, together with
 * pageType.
 */
package com.jalbetia.finance.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.tool.ImageShowerActivity;
import com.jalbetia.finance.base.RoadShowApp;
import com.jalbetia.finance.model.UploadImage;
import com.jalbetia.finance.model.point.PointSet;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MultipartRequestParams;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilIntent;
import com.jalbetia.finance.util.UtilLog;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.view.ProgressView;

/**
 * Three containers take turns being shown: llUploadPreContainer before an upload,
 * llUploadIngContainer during one and llUploadDoneContainer after it. Most handlers hide two and
 * show the third.
 */
public class CardInvalidateFragment extends BaseUploadImageFragment implements View.OnClickListener {
    @Bind(R.id.tvTipsTitle)
    TextView tvTipsTitle;
    @Bind(R.id.tvInvalidateTips)
    TextView tvInvalidateTips;
    @Bind(R.id.tvInvalidatePoint)
    TextView tvInvalidatePoint;
    @Bind(R.id.tvUploadPre)
    TextView tvUploadPre;
    @Bind(R.id.llUploadPreContainer)
    LinearLayout llUploadPreContainer;
    @Bind(R.id.progress_view_detail_list)
    ProgressView progressViewDetailList;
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
    @Bind(R.id.atvInputName)
    AutoCompleteTextView atvInputName;
    @Bind(R.id.tvNextStep)
    TextView tvNextStep;
    @Bind(R.id.tvIngnore)
    TextView tvIngnore;
    @Bind(R.id.llTipsPoint)
    LinearLayout llTipsPoint;
    @Bind(R.id.svCardValidateContainer)
    ScrollView svCardValidateContainer;
    @Bind(R.id.llValidateIngContainer)
    LinearLayout llValidateIngContainer;

    /**
     * context and app are set in onCreateView, before loadTipsAndPoint runs, because the user-info
     * path reads app.
     */
    private Context context;
    private RoadShowApp app;
    /**
     * Set by initBottomSheet. It is used by the click handler and by prepareResult, so neither may
     * run before onCreateView completes.
     */
    BottomSheetLayout bottomSheet;
    View bottomSheetView;

    /**
     * Either the register or the profile mode constant, picked from source in loadTipsAndPoint. A
     * source other than 1, 2 or 3 leaves it null, and then no mode-specific button text or event
     * fires.
     */
    private String pageType;
    private int source;

    /**
     * An empty string or null means no card image yet, and validateInput rejects it. It is filled
     * either from the user's stored card URL or from a successful upload response.
     */
    private String imageUrl;
    UploadImage.DataEntity uploadedImageData;

    private UtilMethod utilMethod;

    public static final int CARD_NORMAL = 11;
    public static final int CARD_COMMITTED = 12;
    public static final int CARD_APPROVED = 13;
    /**
     * Stays 0, which matches none of the three constants, until updateStepViews sets it. Source 1,
     * or source 3 with a verified id card but no approved card, never sets it.
     */
    public int cardStatus;

    public static CardInvalidateFragment newInstance(Bundle args) {
        CardInvalidateFragment instance = new CardInvalidateFragment();
        instance.setArguments(args);
        return instance;
    }

    /**
     * Inflates the sheet content against bottomSheet as parent, with attach set to false, so it
     * gets layout params without being added. showWithSheetView adds it later. The three buttons
     * send their clicks to onClick.
     */
    private void initBottomSheet(View view) {
        bottomSheet = (BottomSheetLayout) view.findViewById(R.id.bottom_sheet);
        bottomSheetView = LayoutInflater.from(context).inflate(
                R.layout.view_bottom_picture, bottomSheet, false);
        Button btn_bottom_take_picture = (Button) bottomSheetView.findViewById(
                R.id.btn_bottom_take_picture);
        Button btn_bottom_photo_album = (Button) bottomSheetView.findViewById(
                R.id.btn_bottom_photo_album);
        Button btn_bottom_picture_cancel = (Button) bottomSheetView.findViewById(
                R.id.btn_bottom_picture_cancel);
        Util.setOnClickListeners(this, btn_bottom_take_picture, btn_bottom_photo_album, btn_bottom_picture_cancel);
    }

    /**
     * A disabled view sends no click events, so a grey tvNextStep cannot reach the submit path in
     * onClick.
     */
    private void applyGreyButton(String tStr, TextView textView) {
        textView.setBackgroundResource(R.drawable.shape_grey_2dp_btn_bg);
        textView.setText(tStr);
        textView.setTextColor(getResources().getColor(R.color.color_grey_text));
        textView.setEnabled(false);
    }

    private void applyBlueButton(String tStr, TextView textView) {
        textView.setBackgroundResource(R.drawable.sele_btn_blue_avail);
        textView.setText(tStr);
        textView.setTextColor(getResources().getColor(R.color.white));
        textView.setEnabled(true);
    }

    private void bindClickListeners() {
        Util.setOnClickListeners(this, llUploadPreContainer, llDoneReUploadContainer, tvNextStep, tvIngnore,
                ivCardUploadDone, atvInputName);
    }

    /**
     * Does nothing without a logged-in user. The name field is locked only when a real name exists
     * and idcardAuthed is exactly 1. A stored card URL is copied into imageUrl, so validateInput
     * can pass without a new upload.
     */
    private void applyUserInfo() {
        if (app.getUserHost() != null) {
            Util.setGone(tvTipsTitle, tvIngnore);
            updateStepViews();
            if (!UtilString.isEmpty(app.getUserHost().realname) && 1 == app.getUserHost().idcardAuthed) {
                atvInputName.setText(app.getUserHost().realname);
                atvInputName.setTextColor(getResources().getColor(R.color.color_item_tip));
                atvInputName.setEnabled(false);
            }
            if (UtilString.isEmpty(app.getUserHost().businessCardUrl)) {
                UtilLog.logDebug(tag, "mApp.getUserHost().businessCardUrl == null");
                imageUrl = "";
                Util.setVisible(llUploadPreContainer);
                Util.setGone(llUploadDoneContainer);
                tvUploadPre.setText(Html.fromHtml(
                        "<font color=\"#389cff\">请上传名片</font>"));
            } else {
                HttpApi.loadImage(ivCardUploadDone, app.getUserHost().businessCardUrl);
                imageUrl = app.getUserHost().businessCardUrl;
            }
        }
    }

    /**
     * Picks a layout from two auth flags. Example: idcardAuthed 1, businessCardAuthed 0 and source
     * 2 gives CARD_COMMITTED with a grey, disabled button. A businessCardAuthed of 1 gives
     * CARD_APPROVED whatever the id flag is. Flag values outside these cases change nothing.
     */
    private void updateStepViews() {
        if (0 == app.getUserHost().idcardAuthed && 0 == app.getUserHost().businessCardAuthed) {
            cardStatus = CARD_NORMAL;
            Util.setGone(llUploadDoneContainer, llUploadIngContainer);
            Util.setVisible(llUploadPreContainer, tvTipsTitle, tvInvalidateTips,
                    tvInvalidatePoint, tvNextStep);
            tvNextStep.setText("去认证");
        } else if (1 == app.getUserHost().idcardAuthed && 0 == app.getUserHost().businessCardAuthed) {
            // Source 3 swaps the whole scroll container for the in-review container and leaves
            // cardStatus unset.
            if (3 == source) {
                Util.setGone(svCardValidateContainer);
                Util.setVisible(llValidateIngContainer);
            } else if (2 == source) {
                cardStatus = CARD_COMMITTED;
                Util.setGone(llUploadIngContainer, llUploadPreContainer);
                Util.setVisible(llUploadDoneContainer, tvInvalidatePoint, tvInvalidateTips, tvNextStep);
                applyGreyButton("审核中", tvNextStep);
            }
        } else if (1 == app.getUserHost().businessCardAuthed) {
            cardStatus = CARD_APPROVED;
            Util.setGone(llUploadIngContainer, llUploadPreContainer);
            Util.setVisible(llUploadDoneContainer, tvInvalidatePoint, tvInvalidateTips, tvNextStep);
            applyGreyButton("去认证", tvNextStep);
        }
    }

    /**
     * Returns true only when a card URL is present and the name passes every check in order. Each
     * failure shows a single toast for the first rule broken. The special-char check runs on the
     * trimmed name, while the script and length checks run on the raw text.
     */
    private boolean validateInput() {
        if (UtilString.isEmpty(imageUrl)) {
            Util.showToast(context, "上传名片，让小鹿崇拜一下吧~", "名片为空");
        } else {
            String itemStr = atvInputName.getText().toString();
            if (UtilString.isEmpty(itemStr)) {
                Util.showToast(context, "留下您的大名吧~", "姓名为空");
            } else if (!UtilString.hasNoSpecialChar(itemStr.trim())) {
                Util.showToast(context, "请不要输入特殊字符", "姓名格式不符哦");
            } else if (!UtilString.isChinese(itemStr) && !UtilString.isEnglish(itemStr)) {
                Util.showToast(context, "请输入纯汉字或纯英文姓名", "姓名格式不符哦");
            } else {
                // The Chinese and English checks are separate ifs. A name that both predicates
                // accept must meet both length ranges.
                if (UtilString.isChinese(itemStr)) {
                    // 中文姓名限制为2-8个汉字
                    int wordNums = UtilString.getCharLength(itemStr);
                    // The range is taken on getCharLength, not on String.length. A Chinese name
                    // passes only when that count is from 4 to 16 inclusive.
                    if (4 > wordNums || 16 < wordNums) {
                        Util.showToast(context, "请输入不超过8个且不少于2个汉字", "姓名格式不符哦");
                        return false;
                    }
                }
                if (UtilString.isEnglish(itemStr)) {
                    // 英文姓名限制为3-24个字母
                    int wordNum = UtilString.getCharLength(itemStr);
                    // An English name passes when getCharLength is from 3 to 24 inclusive, so an
                    // input of "Al" (2) is rejected.
                    if (3 > wordNum || 24 < wordNum) {
                        Util.showToast(context, "请输入不超过24个且不少于3个英文字母", "姓名格式不符哦");
                        return false;
                    }
                }
                return true;
            }
        }
        return false;
    }

    /**
     * onCardSubmitted receives the trimmed name and the current pageType. onIgnore is sent only
     * from the skip button.
     */
    public interface OnCardUploadDoneListener {
        void onCardSubmitted(String imageUrl, String name, String pageType);

        public void onIgnore();
    }
    private OnCardUploadDoneListener uploadDoneListener;
    private boolean uploadDone;

    public void setOnCardUploadDoneListener(OnCardUploadDoneListener listener) {
        this.uploadDoneListener = listener;
    }

    /**
     * Fills requestParams with the given command and creates fresh success and error listeners for
     * each upload. Both listeners end in setUploadResult.
     */
    @Override
    protected void showUploadProgress(String uploadCommand) {
        // 初始化上传参数
        requestParams = new MultipartRequestParams();
        requestParams.put(HttpApi.commandKey, uploadCommand);

        // 初始化回调函数
        successListener = new MySuccessListener(null, UploadImage.class) {
            public void onResponse(UploadImage response) {
                // tempCameraFile is cleared on any result of 1, even when data is missing and the
                // upload is then treated as failed.
                if (1 == response.result) {
                    tempCameraFile = null;
                    if (null != response.data) {
                        uploadedImageData = response.data;
                        imageUrl = uploadedImageData.imageUrl;
                        setUploadResult(true);
                    } else {
                        // 没有返回图片数据则视为上传失败
                        setUploadResult(false);
                    }
                } else {
                    // 上传失败
                    setUploadResult(false);
                }
            }

            @Override
            public void handleResult(Object obj) {
                // The object is cast to UploadImage, so a response of another type throws here
                // instead of reaching onResponse.
                onResponse((UploadImage) obj);
            }
        };

        errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (null != error) {
                    error.printStackTrace();
                }
                setUploadResult(false);
            }
        };
    }

    /**
     * On true, loads the uploaded image and switches to the done state once the image loader
     * answers. On false, restores a view that matches source and cardStatus. Source
     * 2 or 3 with cardStatus 0 changes nothing.
     */
    public void setUploadResult(boolean result) {
        if (result) {
            Util.setGone(llUploadPreContainer);
            // The done state and uploadDone are set only inside the image listener. An image-load
            // error calls setUploadResult(false), which does not call back into the true branch,
            // so the two cannot loop.
            HttpApi.loadImageWithListener(
                    ivCardUploadDone, imageUrl, R.mipmap.ic_launcher, new ImageLoader.ImageListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Util.showToast(context, "名片上传失败，请您重新上传吧", "名片上传失败");
                    setUploadResult(false);
                }

                @Override
                public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                    if (null != response && null != response.getBitmap() && null != ivCardUploadDone) {
                        ivCardUploadDone.setImageBitmap(response.getBitmap());
                    }
                    Util.setGone(llUploadIngContainer);
                    Util.setVisible(llUploadDoneContainer);
                    uploadDone = true;
                    if (pageType == UtilLog.registerCardAuthMode) {
                        applyBlueButton("下一步", tvNextStep);
                    } else if (pageType == UtilLog.profileCardAuthMode) {
                        applyBlueButton("去认证", tvNextStep);
                    }
                }
            });
        } else {
            // Source 1 always returns to the pre-upload container with a retry prompt and clears
            // uploadDone.
            if (1 == source) {
                Util.setVisible(llUploadPreContainer);
                Util.setGone(llUploadDoneContainer, llUploadIngContainer);
                tvUploadPre.setText(Html.fromHtml("<font color=\"#7c8594\">上传失败，请</font>" +
                        "<font color=\"#389cff\">重新上传</font>"));
                uploadDone = false;
            } else if (2 == source || 3 == source) {
                if (CARD_NORMAL == cardStatus) {
                    Util.setVisible(llUploadPreContainer);
                    Util.setGone(llUploadDoneContainer, llUploadIngContainer);
                    tvUploadPre.setText(Html.fromHtml("<font color=\"#7c8594\">上传失败，请</font>" +
                            "<font color=\"#389cff\">重新上传</font>"));
                    uploadDone = false;
                } else if (CARD_COMMITTED == cardStatus) {
                    Util.setGone(llUploadIngContainer, llUploadPreContainer);
                    Util.setVisible(llUploadDoneContainer, tvInvalidatePoint, tvInvalidateTips, tvNextStep);
                    Util.showToast(context, "名片上传失败，请您重新上传吧", "名片上传失败");
                } else if (CARD_APPROVED == cardStatus) {
                    Util.setGone(llUploadIngContainer, llUploadPreContainer);
                    Util.setVisible(llUploadDoneContainer, tvInvalidatePoint, tvInvalidateTips, tvNextStep);
                    Util.showToast(context, "名片上传失败，请您重新上传吧", "名片上传失败");
                }
            }
        }
    }

    /**
     * Shows only the in-progress container. It leaves tvNextStep and uploadDone as they are.
     */
    @Override
    public void hideUploadProgress() {
        Util.setVisible(llUploadIngContainer);
        Util.setGone(llUploadPreContainer, llUploadDoneContainer);
    }

    /**
     * Closes the picture sheet first, then sets the upload command key and a 340 by 400 crop size.
     */
    @Override
    protected void prepareResult() {
        bottomSheet.dismissSheet();
        uploadKey = "uploadImage.cmd";
        cropWidth = 340;
        cropHeight = 400;
    }

    /**
     * Sets the mode and the first layout at once, then asks for score rule "11". The point views
     * change only when that reply comes back.
     */
    public void loadTipsAndPoint() {
        if (1 == source) {
            pageType = UtilLog.registerCardAuthMode;
            Util.setGone(llUploadDoneContainer, llUploadIngContainer);
            Util.setVisible(llUploadPreContainer, tvTipsTitle, tvInvalidateTips, tvInvalidatePoint,
                    tvNextStep, tvIngnore);
            tvTipsTitle.setText("名片认证");
        }

        if (2 == source || 3 == source) {
            pageType = UtilLog.profileCardAuthMode;
            applyUserInfo();
        }

        UtilIntent.getScoreRule("11", new MySuccessListener(PointSet.class) {
            public void onResponse(PointSet response) {
                // The llTipsPoint check skips the update when the reply arrives after
                // onDestroyView has nulled the bound views.
                if (1 == response.result && null != response.data && null != llTipsPoint) {
                    Util.setVisible(llTipsPoint);
                    PointSet.DataBean dataBean = response.data;
                    if (!UtilString.isEmpty(dataBean.description)) {
                        tvInvalidateTips.setText(dataBean.description);
                    }
                    // A businessCardApprovedTime of 0 or less shows the reward, for example the
                    // score and unit joined with no space. A positive time hides all three tip
                    // views.
                    if (0 >= app.getUserHost().businessCardApprovedTime) {
                        Util.setVisible(tvInvalidatePoint);
                        if (!UtilString.isEmpty(dataBean.score)) {
                            tvInvalidatePoint.setText(dataBean.score + dataBean.scoreUnit);
                        }
                    } else {
                        Util.setGone(tvInvalidatePoint, tvInvalidateTips, llTipsPoint);
                    }
                }
            }

            @Override
            public void handleResult(Object obj) {
                onResponse((PointSet) obj);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Both the pre-upload and re-upload taps open the same picture sheet. The image tap opens
        // a viewer only when a URL exists. The next tap logs its events before validating, so they
        // are recorded even when validation fails.
        switch (v.getId()) {
            case R.id.llUploadPreContainer:
                bottomSheet.showWithSheetView(bottomSheetView);
                if (pageType == UtilLog.registerCardAuthMode) {
                    MobEvent.trackUmengEvent(context, "identification_page_scmp_click");
                } else if (pageType == UtilLog.profileCardAuthMode) {
                    MobEvent.trackUmengEvent(context, "me_mprzts_scmp_click");
                    MobEvent.trackEvent(null, 73);
                }
                break;
            case R.id.ivCardUploadDone:
                if (!UtilString.isEmpty(imageUrl)) {
                    startActivity(new Intent(context, ImageShowerActivity.class).putExtra(
                            "url", imageUrl));
                }
                break;
            case R.id.llDoneReUploadContainer:
                MobEvent.trackUmengEvent(context, "register_page_identifying_uploading_click");
                bottomSheet.showWithSheetView(bottomSheetView);
                if (pageType == UtilLog.registerCardAuthMode) {
                    MobEvent.trackUmengEvent(context, "identification_page_cxsc_click");
                } else if (pageType == UtilLog.profileCardAuthMode) {
                    MobEvent.trackUmengEvent(context, "me_mprzts_cxsc_click");
                    MobEvent.trackEvent(null, 73);
                }
                break;
            case R.id.tvNextStep:
                MobEvent.trackEventById(136);
                if (pageType == UtilLog.registerCardAuthMode) {
                    MobEvent.trackUmengEvent(context, "identification_page_from_register_identifying_click");
                } else if (pageType == UtilLog.profileCardAuthMode) {
                    MobEvent.trackUmengEvent(context, "identification_page_from_me_identifying_click");
                    MobEvent.trackUmengEvent(context, "me_mprzts_wc_click");
                    MobEvent.trackEvent(null, 74);
                }
                // The name is trimmed only here, so the value sent to the listener can differ from
                // the text that was validated.
                if (validateInput()) {
                    if (null != uploadDoneListener) {
                        uploadDoneListener.onCardSubmitted(imageUrl, atvInputName.getText().toString().trim(), pageType);
                    }
                }
                break;
            case R.id.tvIngnore:
                MobEvent.trackUmengEvent(context, "identification_page_from_register_skip_click");
                if (null != uploadDoneListener) {
                    uploadDoneListener.onIgnore();
                }
                break;

            case R.id.btn_bottom_take_picture:
                MobEvent.trackUmengEvent(context, "identification_scmp_xj_click");
                openCamera();
                break;
            case R.id.btn_bottom_photo_album:
                MobEvent.trackUmengEvent(context, "identification_scmp_xc_click");
                openAlbum();
                break;
            case R.id.btn_bottom_picture_cancel:
                bottomSheet.dismissSheet();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The order matters: views are bound first, then context, app and source are set, because
        // loadTipsAndPoint reads all of them.
        View rootView = inflater.inflate(R.layout.f_upload_card, container, false);
        ButterKnife.bind(this, rootView);
        context = getActivity();
        app = RoadShowApp.getInstance();
        utilMethod = new UtilMethod(context);

        // 获取参数
        Bundle args = getArguments();
        if (null != args) {
            // Missing arguments leave source at 0, which selects no mode.
            source = args.getInt("from");
        }
        loadTipsAndPoint();
        initBottomSheet(rootView);
        bindClickListeners();

        return rootView;
    }

    /**
     * After unbind, any callback that is still pending finds null view fields.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
