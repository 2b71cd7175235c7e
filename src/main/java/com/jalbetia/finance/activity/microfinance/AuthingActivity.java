/*
 * Shows a form for applying for a financing privilege, checks its input, and submits it together
 * with up to five uploaded images. onCreate reads the intent extras, then initData builds the
 * picture-choice sheet and the image strip. In "modify" mode it fills the form from a serialized
 * bean. The image strip is rebuilt from mImageUrls after every add, delete or upload, and each
 * rebuild re-attaches the tap listeners. The upload flow comes from BaseUploadImageActivity:
 * beforeResult and initUploadListeners prepare the request, and the success callback adds the
 * returned URL. Tapping commit runs checkInput and then submitAuthInfo.
 */
package com.jalbetia.finance.activity.microfinance;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.google.gson.reflect.TypeToken;
import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseUploadImageActivity;
import com.jalbetia.finance.activity.main.ToBeQualifiedInvestorTermsActivity;
import com.jalbetia.finance.activity.tool.PicBrowserActivity;
import com.jalbetia.finance.base.DefaultAdapterPositiveNegativeMyDialog;
import com.jalbetia.finance.model.UploadImage;
import com.jalbetia.finance.model.microfinance.AuthStatus;
import com.jalbetia.finance.model.microfinance.PreAuthAddAgency;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MultipartRequestParams;
import com.jalbetia.finance.net.MyDefaultErrorListener;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilIntent;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.view.FormItemView;
import com.jalbetia.finance.view.MyDialogFragment;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

public class AuthingActivity extends BaseUploadImageActivity {
    @Bind(R.id.bottom_sheet)
    BottomSheetLayout bottomSheet;
    @Bind(R.id.ivClose)
    ImageView ivClose;
    @Bind(R.id.ivHeaderIcon)
    ImageView ivHeaderIcon;
    @Bind(R.id.tvHeader)
    TextView tvHeader;
    @Bind(R.id.llHeaderBanner)
    RelativeLayout llHeaderBanner;
    @Bind(R.id.fivAgency)
    FormItemView fivAgency;
    @Bind(R.id.fivAssetsScale)
    FormItemView fivAssetsScale;
    @Bind(R.id.fivConsultAssetsScale)
    FormItemView fivConsultAssetsScale;
    @Bind(R.id.fivRegisterAssetsAmount)
    FormItemView fivRegisterAssetsAmount;
    @Bind(R.id.fivEmployeeNumber)
    FormItemView fivEmployeeNumber;
    @Bind(R.id.tvUploadPhoto)
    TextView tvUploadPhoto;
    @Bind(R.id.llImageViews)
    LinearLayout llImageViews;
    @Bind(R.id.tvCommit)
    TextView tvCommit;
    @Bind(R.id.svContainer)
    ScrollView svContainer;
    @Bind(R.id.rlContainer)
    RelativeLayout rlContainer;
    @Bind(R.id.tvNoAuth)
    TextView tvNoAuth;
    @Bind(R.id.tvOnlineCommit)
    TextView tvOnlineCommit;
    @Bind(R.id.tvDial)
    TextView tvDial;
    /**
     * One cell per shown image plus an optional trailing add cell; it stays aligned by index with
     * mImageUrls for every cell except that last one.
     */
    private ArrayList<RelativeLayout> mImageLayouts;
    /**
     * URLs of the images already uploaded, in display order; they are sent as a JSON array in the
     * attachment parameter.
     */
    private ArrayList<String> mImageUrls;
    private String from;
    boolean isRequested;
    /**
     * Id of the record being edited, taken from the bean in modify mode and sent back as "id" on
     * submit.
     */
    int agencyId;
    int imageCount;
    /**
     * Cell index of the last tapped image; the upload success callback reads it to decide which
     * URL to replace.
     */
    int selectedImageIndex;

    private View bottomSheetView;

    /**
     * Rebuilds the strip from imageUrls. It creates one cell per URL, showing that URL's image
     * with its delete icon, and appends an empty add cell while there are fewer than five URLs. It
     * then adds the cells to the container and re-attaches listeners, because every old cell and
     * its captured index are thrown away.
     */
    private void refreshImageViews(ArrayList<String> imageUrls, ArrayList<RelativeLayout> imageLayouts, LinearLayout llImageViews) {
        //清除列表所有view
        if (llImageViews.getChildCount() > 0) {
            // Old cells are cleared together with the list so that indexes in imageLayouts keep
            // matching the children of the container.
            llImageViews.removeAllViews();
            imageLayouts.clear();
        }

        //初始化所有view，并保存于集合
        for (int i = 0; i < imageUrls.size(); i++) {
            RelativeLayout imageLayout = createImageLayout();
            imageLayouts.add(imageLayout);

            // Children 0 and 1 are the image and the delete icon, in the order createImageLayout
            // adds them.
            ImageView ivImage = (ImageView) imageLayout.getChildAt(0);
            ImageView ivDelete = (ImageView) imageLayout.getChildAt(1);

            //加载图片，显示删除图标
            HttpApi.loadImageWithDefault(ivImage, imageUrls.get(i), R.drawable.sele_icon_photo);
            Util.setVisible(ivDelete);
            // The tag stores the cell's own URL; the add cell gets no tag.
            imageLayout.setTag(imageUrls.get(i));
        }

        // Example: three URLs give four cells, the last being the add cell; five URLs give five
        // cells and no add cell.
        if (imageUrls.size() < 5) {
            imageLayouts.add(createImageLayout());
        }

        //渲染视图
        for (int i = 0; i < imageLayouts.size(); i++) {
            llImageViews.addView(imageLayouts.get(i));
        }
        // The listeners capture each cell's index, so they must be attached again after every
        // rebuild.
        setImageListeners();
    }


    /**
     * Creates the lists before anything uses them. The first refresh, with no URLs, shows a single
     * add cell.
     */
    private void initData() {
        mImageLayouts = new ArrayList<>();
        mImageUrls = new ArrayList<>();
        initBottomSheet();
        tvDial.setText("010-55501234");
        tvOnlineCommit.setText(Html.fromHtml("<font color='#7e8694'>" + "同意" + "</font>" + "<font color='#389cff'>" + "在线承诺书" + "</font>"));
        refreshImageViews(mImageUrls, mImageLayouts, llImageViews);
        // Modify mode reads a Bundle stored under "intentData", which itself holds the bean under
        // the same key. If either is null the form stays empty.
        if (UtilString.isEqual(from, "modify")) {
            Bundle bundle = getIntent().getBundleExtra("intentData");
            if (bundle != null) {
                AuthStatus.DataBean dataBean = (AuthStatus.DataBean) bundle.getSerializable("intentData");
                if (dataBean != null) {
                    AuthStatus.DataBean.SmallFundAgencyBean authInfo = dataBean.smallFundAgency;
                    fivAgency.setText(authInfo.assetAgency);
                    fivAssetsScale.setText(authInfo.assetScale);
                    fivConsultAssetsScale.setText(authInfo.appreciationAssetScale);
                    fivRegisterAssetsAmount.setText(authInfo.registeredCapital);
                    fivEmployeeNumber.setText(authInfo.employees);

                    Gson gson = new Gson();
                    Type type = new TypeToken<ArrayList<String>>() {
                    }.getType();
                    // The attachment is a JSON array of URL strings, decoded with a TypeToken so
                    // Gson returns an ArrayList of String.
                    ArrayList<String> jsonImages = gson.fromJson(authInfo.attachment, type);
                    mImageUrls.clear();
                    mImageUrls.addAll(jsonImages);
                    refreshImageViews(mImageUrls, mImageLayouts, llImageViews);
                    agencyId = authInfo.id;
                }
            }

        }

    }

    /**
     * Inflates the picture-choice sheet once and keeps it, so each add-cell tap shows this same
     * view. Its three buttons are routed to onClick.
     */
    private void initBottomSheet() {
        bottomSheet = (BottomSheetLayout) findViewById(R.id.bottom_sheet);
        bottomSheetView = LayoutInflater.from(mContext).inflate(R.layout.view_bottom_picture, bottomSheet, false);
        Button btn_take_picture = (Button) bottomSheetView.findViewById(R.id.btn_bottom_take_picture);
        Button btn_album = (Button) bottomSheetView.findViewById(R.id.btn_bottom_photo_album);
        Button btn_cancel = (Button) bottomSheetView.findViewById(R.id.btn_bottom_picture_cancel);
        setClickListen(this, btn_take_picture, btn_album, btn_cancel);

    }

    /**
     * Sends the form fields and the image URL list to the server as the "smallFundAgencyAdd.cmd"
     * command, without cache. It adds the record id only in modify mode. A loading dialog is shown
     * first and is not cancelable.
     */
    private void submitAuthInfo() {
        Util.showLoadingDialog(this, false);
        // A TreeMap keeps the request parameters in key order.
        Map<String, String> map = new TreeMap<>();
        map.put(HttpApi.commandKey, "smallFundAgencyAdd.cmd");
        map.put("assetAgency", fivAgency.getText());
        map.put("assetScale", fivAssetsScale.getText());
        map.put("appreciationAssetScale", fivConsultAssetsScale.getText());
        map.put("registeredCapital", fivRegisterAssetsAmount.getText());
        map.put("employees", fivEmployeeNumber.getText());
        map.put("attachment", new Gson().toJson(mImageUrls));
        if (UtilString.isEqual(from, "modify")) {
            map.put("id", String.valueOf(agencyId));
        }
        HttpApi.requestWithoutCache(map, new MySuccessListener<PreAuthAddAgency>(map, PreAuthAddAgency.class) {
            @Override
            public void handleResult(PreAuthAddAgency response) {
                Util.postDialogUpdate();
                // A result of 1 opens a success dialog whose positive button closes it and exits
                // the activity; any other result shows the server's message.
                if (response.result == 1) {
                    showMyDialogSuccess(R.layout.dialog_commit_success, "提交成功", "我们会在24小时内完成审核\n请耐心等待", "知道了", "", new DefaultAdapterPositiveNegativeMyDialog() {
                        @Override
                        public void onPositiveAction(View v, MyDialogFragment dialog) {
                            dialog.dismiss();
                            exit();
                        }

                        @Override
                        public void onNegativeAction(View v, MyDialogFragment dialog) {

                        }
                    });
                } else {
                    toast(response.message);
                }
            }
        }, new MyDefaultErrorListener(mContext));
    }

    /**
     * Runs the checks in order and stops at the first one that fails, returning false. Each
     * failure either shows its own toast or is left to FormItemView.checkValid. Returns true only
     * when every field passes and at least one image has been uploaded.
     */
    private boolean checkInput() {
        if (UtilString.isEmpty(fivAgency.getText())) {
            toast("资产管理机构不能为空");
            return false;
        }
        if (!UtilString.hasNoSpecialChar(fivAgency.getText())) {
            toast("资产管理机构不能输入特殊字符");
            return false;
        }
        // The Chinese-only check comes before the length check. For example, a 25-character name
        // fails there only if the Chinese check passes, and then shows the 2-to-20 message.
        if (!UtilString.isChinese(fivAgency.getText())) {
            toast("资产管理机构输入有误，请输入2~20个汉字");
            return false;
        }
        int agencyNameLength = fivAgency.getText().length();
        if (agencyNameLength < 2 || agencyNameLength > 20) {
            toast("资产管及机构输入有误，请输入2~20个汉字");
            return false;
        }
        if (!fivAssetsScale.checkValid()) {
            return false;
        }
        if (!fivConsultAssetsScale.checkValid()) {
            return false;
        }
        // parseDouble defaults to 0.0, so text that cannot be parsed is also rejected here,
        // together with zero and negative values.
        if (UtilString.parseDouble(fivConsultAssetsScale.getText(), 0.0) <= 0.0) {
            toast("投顾资产规模输入有误，请输入7位以内的数字且大于0");
            return false;
        }

        if (!fivRegisterAssetsAmount.checkValid()) {
            return false;
        }
        if (UtilString.parseDouble(fivRegisterAssetsAmount.getText(), 0.0) <= 0.0) {
            toast("实缴注册资本输入有误，请输入10位以内的数字大于0");
            return false;
        }

        if (!fivEmployeeNumber.checkValid()) {
            return false;
        }
        if (UtilString.parseInt(fivEmployeeNumber.getText(), 0) <= 0) {
            toast("员工人数输入有误，请输入8位以内的数字且大于0");
            return false;
        }

        // The image requirement is checked last, after all text fields have passed.
        if (mImageUrls == null || mImageUrls.size() == 0) {
            toast("未上传投资记录");
            return false;
        }
        return true;
    }

    /**
     * Builds one cell of 42 by 48 dp that holds an image and a delete icon. The icon is hidden
     * until refreshImageViews shows it for cells that hold a URL.
     */
    private RelativeLayout createImageLayout() {
        RelativeLayout imageLayout = new RelativeLayout(mContext);
        LinearLayout.LayoutParams relativeLayoutParams = new LinearLayout.LayoutParams(Util.dp2px(42.0F), Util.dp2px(48.0F));
        imageLayout.setLayoutParams(relativeLayoutParams);

        ImageView ivImage = new ImageView(mContext);
        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The top and right margins of 8 dp leave room for the delete icon, which is pinned to the
        // cell's top-right corner.
        imageParams.setMargins(0, Util.dp2px(8.0F), Util.dp2px(8.0F), 0);
        ivImage.setLayoutParams(imageParams);
        ivImage.setImageResource(R.drawable.sele_icon_photo);

        ImageView ivDelete = new ImageView(mContext);
        RelativeLayout.LayoutParams deleteParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        deleteParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        deleteParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        ivDelete.setPadding(Util.dp2px(2.0F), Util.dp2px(2.0F), Util.dp2px(2.0F), Util.dp2px(2.0F));
        ivDelete.setImageResource(R.drawable.sele_icon_photo_delete);
        ivDelete.setVisibility(View.GONE);

        // The order of addView sets the child indexes: the image is 0 and the delete icon is 1,
        // which the other methods depend on.
        imageLayout.addView(ivImage, imageParams);
        imageLayout.addView(ivDelete, deleteParams);
        return imageLayout;
    }

    private void setImageListeners() {
        // imageCount records the number of cells, including the add cell, as of the latest
        // rebuild.
        imageCount = mImageLayouts.size();
        for (int i = 0; i < mImageLayouts.size(); i++) {
            final int index = i;
            final RelativeLayout layout = mImageLayouts.get(i);
            ImageView ivImage = (ImageView) layout.getChildAt(0);
            ImageView ivDelete = (ImageView) layout.getChildAt(1);
            ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the picture-choice sheet when the only cell is the add cell, or when
                    // the tapped cell is the last one and the URL count differs from the cell
                    // count, meaning that last cell is the add cell. Example: with two URLs and
                    // three cells, tapping index 2 opens the sheet and tapping index 0 browses.
                    selectedImageIndex = index;
                    //只有一个添加位时，或者点击最后的添加位时 选择图片
                    //其余情况 查看图片
                    if (mImageLayouts.size() == 1 ||
                            (selectedImageIndex == mImageLayouts.size() - 1 && mImageUrls.size() != mImageLayouts.size())) {
                        bottomSheet.showWithSheetView(bottomSheetView);
                    } else {
                        // The browser receives every URL as an array inside a Bundle, plus the
                        // tapped index as the starting position.
                        if (mImageUrls.size() > 0) {
                            String[] picUrls = mImageUrls.toArray(new String[mImageUrls.size()]);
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
                    // Deletes only when index refers to an existing URL, so a stale index after
                    // the list has shrunk does nothing.
                    if (mImageUrls.size() - 1 >= index) {
                        mImageUrls.remove(index);
                        // Hiding the cell first keeps it off screen even before the rebuild
                        // replaces it.
                        layout.setVisibility(View.GONE);
                        refreshImageViews(mImageUrls, mImageLayouts, llImageViews);
                    }
                }
            });

        }
    }

    @Override
    protected void initUploadListeners(String imageName) {
        // Each upload starts with a new multipart request whose command key is the given image
        // name. The success and error listeners it creates are stored in inherited fields.
        requestParams = new MultipartRequestParams();
        requestParams.put(HttpApi.commandKey, imageName);
        successListener = new MySuccessListener<UploadImage>(null, UploadImage.class) {

            @Override
            public void handleResult(UploadImage response) {
                if (response.result == 1) {
                    toast("上传成功");
                    tempCameraFile = null;
                    if (response.data != null) {
                        //remove旧的位图，删除可能存在的位置
                        if (mImageUrls.size() >= selectedImageIndex + 1) {
                            // If the tapped cell already had a URL, that URL is removed before the
                            // new one is appended. Tapping the add cell, whose index equals the
                            // URL count, removes nothing. Example: URLs a and b, tap index 2, and
                            // the list becomes a, b, c.
                            mImageUrls.remove(selectedImageIndex);
                        }
                        mImageUrls.add(response.data.imageUrl);
                        refreshImageViews(mImageUrls, mImageLayouts, llImageViews);
                    }
                } else {
                    toast("上传失败");
                }
            }
        };
        errorListener = new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if (error != null) {
                    error.printStackTrace();
                }
                toast("上传失败");
            }
        };
    }

    @Override
    protected void beforeResult() {
        // Closes the sheet, then sets the inherited upload command name and the output size of 420
        // by 594 before the chosen picture is handled.
        bottomSheet.dismissSheet();
        imageName = "uploadImage.cmd";
        outputWidth = 420;
        outputHeight = 594;
    }

    @Override
    public void onClick(View v) {
        // The superclass handles its own clicks first. The cases below cover this screen's views
        // and the three sheet buttons that initBottomSheet routed here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tvDial:
                UtilIntent.dialNumber(mContext, "010-55501234");
                break;
            case R.id.ivClose:
                exit();
                break;
            case R.id.tvCommit:
                MobEvent.trackEventById(263);
                // Submission happens only after every input check passes.
                if (checkInput()) {
                    submitAuthInfo();
                }

                break;
            case R.id.tvOnlineCommit:
                startActivityForAnima(new Intent(this, ToBeQualifiedInvestorTermsActivity.class));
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
        super.onCreate(savedInstanceState);
        setView(R.layout.a_pre_microfinancing, LAYOUT_TYPE_HEADER);
        ButterKnife.bind(this);
        // "isrequested" defaults to true when absent. In that case the header and tvNoAuth are
        // shown and the form container is hidden; false shows the form without a header.
        isRequested = getIntent().getBooleanExtra("isrequested", true);
        from = getIntent().getStringExtra("from");
        if (!isRequested) {//不显示title头部
            hideHeaderBar();
            Util.setVisible(rlContainer);
            Util.setGone(tvNoAuth);
        } else {//显示头部标题信息
            setHeaderBar("极速结构化融资特权认证");
            Util.setVisible(tvNoAuth);
            Util.setGone(rlContainer);
        }
        // initData must run after ButterKnife.bind and after `from` is read, because it uses the
        // bound views and checks for modify mode.
        initData();
        setListen();
    }

    @Override
    protected void setListen() {
        super.setListen();
        Util.setOnClickListeners(this, tvOnlineCommit, tvDial, ivClose, tvCommit);
        // The length filter caps the agency name at 20 characters, matching the upper bound in
        // checkInput.
        fivAgency.getInputEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        // The numeric fields get watchers with limits of 7, 7 and 10, matching the digit counts in
        // the checkInput messages. The employee field gets 6 and 0.
        UtilMethod.addTwoDecimalWatcher(fivAssetsScale.getInputEditText(), 7);
        UtilMethod.addTwoDecimalWatcher(fivConsultAssetsScale.getInputEditText(), 7);
        UtilMethod.addTwoDecimalWatcher(fivRegisterAssetsAmount.getInputEditText(), 10);
        UtilMethod.addDecimalLimitWatcher(fivEmployeeNumber.getInputEditText(), 6, 0);

    }
}
