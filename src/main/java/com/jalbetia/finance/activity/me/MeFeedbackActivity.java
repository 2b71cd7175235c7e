/*
 * Runs the feedback screen, where the user types feedback and a contact, attaches up to five
 * images and submits them as a feedback.cmd request. Images are kept in two lists: imageUrls holds
 * the uploaded addresses, and imageLayouts holds the slot views. refreshImageViews rebuilds the
 * slots from imageUrls, then bindImageClickListeners wires each one. Tapping the empty slot opens
 * a bottom sheet whose buttons start the inherited take-photo or pick-image flow. The upload
 * success listener then adds the returned URL and rebuilds the slots, with selectedImageIndex
 * carrying the tapped slot between the two.
 */
package com.jalbetia.finance.activity.me;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseUploadImageActivity;
import com.jalbetia.finance.activity.tool.PicBrowserActivity;
import com.jalbetia.finance.base.DefaultAdapterCustomMyDialog;
import com.jalbetia.finance.base.DefaultAdapterPositiveMyDialog;
import com.jalbetia.finance.model.UploadImage;
import com.jalbetia.finance.model.User;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MultipartRequestParams;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilIntent;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.view.MyDialogFragment;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

public class MeFeedbackActivity extends BaseUploadImageActivity {

    /**
     * The bound fields are filled during ButterKnife.bind in onCreate and stay null before that
     * call.
     */
    @Bind(R.id.et_feedback)
    EditText etFeedback;
    @Bind(R.id.tv_feedback_num)
    TextView tvFeedbackNum;
    @Bind(R.id.et_feedback_contact)
    EditText etFeedbackContact;
    @Bind(R.id.iv_feedback_contact_clear)
    ImageView iv_feedback_contact_clear;
    @Bind(R.id.llUploadImageContainer)
    LinearLayout llUploadImageContainer; // 图片上传区域

    @Bind(R.id.tvCommit)
    TextView tvCommit;
    @Bind(R.id.tvContactUs)
    TextView tvContactUs;

    /**
     * Found in initBottomSheet. It shows bottomPictureView when the empty slot is tapped, and it
     * is dismissed by the cancel button and by beforeResult.
     */
    private BottomSheetLayout bottomSheet;
    private View bottomPictureView; //弹出上传图片选择

    /**
     * Index i matches slot i in imageLayouts. The size of this list decides whether an empty add
     * slot is appended, and the list is sent with the feedback.
     */
    private ArrayList<String> imageUrls; //上传图片的链接
    /**
     * Rebuilt on every refresh with one slot per URL, plus one trailing empty slot while there are
     * fewer than five URLs.
     */
    private ArrayList<RelativeLayout> imageLayouts; //上传图片的容器
    /**
     * Reset to imageLayouts.size() each time listeners are bound, so with two images it is 3.
     */
    int feedbackImageCount; //上传图片容器的数量


    /**
     * Written by a slot's click handler and read by the upload success listener.
     */
    private int selectedImageIndex; //选中了第几个图片（从0开始）

    //显示上传图片的视图
    private void refreshImageViews(ArrayList<String> imageUrls, ArrayList<RelativeLayout> imageLayouts, LinearLayout container) {


        // Old views and layouts are dropped only when the container already has children; on the
        // first call both are empty. Example: two URLs give two image slots with visible delete
        // buttons plus one empty slot, three in all. Five URLs give five slots and no empty one.
        if (container.getChildCount() > 0) {
            container.removeAllViews();
            imageLayouts.clear();
        }

        for (int i = 0; i < imageUrls.size(); i++) {
            RelativeLayout layout = createImageItemLayout(); //创建每个imageview与button的容器，大小固定
            imageLayouts.add(layout);
            // The child order is fixed by createImageItemLayout: index 0 is the picture and index
            // 1 is the delete button.
            ImageView imageView = (ImageView) layout.getChildAt(0);
            ImageView deleteButton = (ImageView) layout.getChildAt(1);

            HttpApi.loadImageWithDefault(imageView, imageUrls.get(i), R.mipmap.icon_luyan_upload_add);
            Util.setVisible(deleteButton); //删除按钮可见

            layout.setTag(imageUrls.get(i)); //给每个容器设置图片标签

        }
        //如果已满则不显示多余的图片
        if (imageUrls.size() < 5) {
            // This trailing slot keeps the default add icon and a hidden delete button.
            imageLayouts.add(createImageItemLayout());
        }

        for (int i = 0; i < imageLayouts.size(); i++) {
            container.addView(imageLayouts.get(i));
        }

        // Listeners must be bound again after every rebuild because each refresh creates new slot
        // views.
        bindImageClickListeners();
    }

    /**
     * Starts with no images, so the first refresh yields a single empty slot. The contact field is
     * then prefilled with the host user's mobile value.
     */
    private void initData() {
        imageLayouts = new ArrayList<RelativeLayout>();
        imageUrls = new ArrayList<String>();

        refreshImageViews(imageUrls, imageLayouts, llUploadImageContainer);
        setListen();

        etFeedbackContact.setText(mApp.getUserHost().mobile);


    }

    //初始化底部弹出图片的View
    private void initBottomSheet() {
        // The sheet view is inflated once with bottomSheet as its parent for layout params but is
        // not attached; showWithSheetView attaches it when needed. Its three buttons are routed to
        // this activity's onClick.
        bottomSheet = (BottomSheetLayout) findViewById(R.id.bottom_sheet);
        bottomPictureView = LayoutInflater.from(mContext).inflate(R.layout.view_bottom_picture, bottomSheet, false);


        Button takePictureButton = (Button) bottomPictureView.findViewById(R.id.btn_bottom_take_picture);
        Button photoAlbumButton = (Button) bottomPictureView.findViewById(R.id.btn_bottom_photo_album);
        Button pictureCancelButton = (Button) bottomPictureView.findViewById(R.id.btn_bottom_picture_cancel);

        setClickListen(this, takePictureButton, photoAlbumButton, pictureCancelButton);

    }

    /**
     * Each slot gets a tap handler and a delete handler. The index is copied to a final local so
     * each handler keeps its own slot position.
     */
    private void bindImageClickListeners() {
        feedbackImageCount = imageLayouts.size();
        for (int i = 0; i < imageLayouts.size(); i++) {
            RelativeLayout layout = imageLayouts.get(i);
            final ImageView imageView = (ImageView) layout.getChildAt(0);
            final ImageView deleteButton = (ImageView) layout.getChildAt(1);

            final int position = i;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectedImageIndex = position;
                    // A tap means upload when the only slot is the empty one, or when the last
                    // slot is tapped and the URL and slot counts differ. Example: with 2 URLs and
                    // 3 slots, index 2 opens the picture sheet and index 0 opens the browser. With
                    // 5 URLs and 5 slots, the last slot opens the browser.
                    if (imageLayouts.size() == 1 || (selectedImageIndex == imageLayouts.size() - 1 && imageUrls.size() != imageLayouts.size())) {
                        // 上传
                        Util.hideKeyboard(MeFeedbackActivity.this);
                        bottomSheet.showWithSheetView(bottomPictureView);
                    } else {
                        // 查看
                        if (imageUrls.size() > 0) {
                            // The browser receives all URLs as a String array in a Bundle under
                            // "picUrls", plus the tapped index as its start position.
                            String  [] urls = imageUrls.toArray(new String[imageUrls.size()]);
                            Intent intent = new Intent(mContext, PicBrowserActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putStringArray("picUrls", urls);
                            intent.putExtra("picUrls", bundle);
                            intent.putExtra("position", selectedImageIndex);
                            startActivityForAnima(intent);
                        }
                    }
                }
            });
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // A position past the last URL leaves the list unchanged and returns without a
                    // refresh.
                    if (imageUrls.size() - 1 >= position) {
                        imageUrls.remove(position);
                        // The rebuild that follows removes all views, so the remaining images
                        // shift left. Deleting index 1 of three URLs moves the former index 2 to
                        // index 1.
                        layout.setVisibility(View.GONE);
                    } else {
                        return;
                    }
                    refreshImageViews(imageUrls, imageLayouts, llUploadImageContainer);
                }
            });
        }
    }

    //创建每个imageview与button的容器
    private RelativeLayout createImageItemLayout() {
        // Builds one 58 dp square slot with a 4 dp left margin. The 53 dp picture has an 8 dp top
        // margin and an 8 dp right margin, and the delete button is aligned to the parent's top
        // right corner.
        RelativeLayout rootLayout = new RelativeLayout(mContext);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(Util.dp2px(58), Util.dp2px(58));
        lp.leftMargin = Util.dp2px(4);
        rootLayout.setLayoutParams(lp);

        ImageView imageView = new ImageView(mContext);
        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(Util.dp2px(53), Util.dp2px(53));
        imageParams.setMargins(0, Util.dp2px(8), Util.dp2px(8), 0);

        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(imageParams);
        imageView.setImageResource(R.mipmap.icon_luyan_upload_add);

        ImageView deleteButton = new ImageView(mContext);
        RelativeLayout.LayoutParams deleteParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        deleteParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        deleteParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        deleteButton.setPadding(Util.dp2px(2), Util.dp2px(2), Util.dp2px(2), Util.dp2px(2));

        deleteButton.setImageResource(R.mipmap.icon_luyan_upload_delete);

        // The delete button starts hidden; refreshImageViews makes it visible only on slots that
        // hold an image.
        deleteButton.setVisibility(View.GONE);

        rootLayout.addView(imageView, imageParams);
        rootLayout.addView(deleteButton, deleteParams);
        return rootLayout;
    }

    /**
     * The form was already cleared by the submit handler before this dialog opens. The positive
     * action closes the dialog and finishes the activity, and the negative action leads to rating
     * the app.
     */
    private void showFeedbackSuccessDialog() {
        showMyDialogSuccess(R.layout.dialog_title_msg_positive, "反馈成功", "您宝贵的意见将是小鹿进步的动力", "再看看", "去评分", new DefaultAdapterCustomMyDialog() {

            @Override
            public void onPositiveClick(View view, MyDialogFragment fragment) {
                super.onPositiveClick(view, fragment);
                fragment.dismiss();
                finish();
            }

            @Override
            public void onNegativeClick(View view, MyDialogFragment fragment) {
                super.onNegativeClick(view, fragment);

                //第三方统计
                MobEvent.trackEventById(211);

                // Opens this package's listing through a market: URI. resolveActivity returns null
                // when no installed app handles the intent, and startActivity would then throw
                // ActivityNotFoundException, so that case shows only a toast.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=" + getPackageName()));// 跳转到应用市场
                //检查是否有Google Play 市场或者其他市场
                if (intent.resolveActivity(getPackageManager()) != null) { // 有应用市场
                    startActivity(intent);
                } else {
                    MeFeedbackActivity.this.toast("您的手机没有安装应用市场，无法进行评分");
                }


            }

            @Override
            public void onCustomAction(View view, MyDialogFragment fragment) {

            }
        });
    }


    private void showServiceContactDialog() {
        showMyDialogSuccess(R.layout.dialog_title_msg_positive, "联系小鹿解决问题", "小鹿的工作时间: 9:00 ~ 19:00", "确定", "取消", new DefaultAdapterPositiveMyDialog() {

            // Only the positive action is overridden; it passes the service number to
            // UtilIntent.dialNumber.
            @Override
            public void onPositiveAction(View view, MyDialogFragment fragment) {
                UtilIntent.dialNumber(mContext, "010-12345678");

            }
        });


    }

    /*
        上传图片
     */
    @Override
    protected void initUploadListeners(String title) {
        // Replaces the inherited requestParams, successListener and errorListener with new
        // instances, using the title argument as the command key.
        requestParams = new MultipartRequestParams();
        requestParams.put(HttpApi.commandKey, title);
        successListener = new MySuccessListener(null, UploadImage.class) {
            public void handleUploadResult(UploadImage uploadImage) {
                // A result of 1 means success. Any other value shows a failure toast and leaves
                // the image lists untouched.
                if (uploadImage.result == 1) {
                    toast("上传成功");
                    // tempCameraFile is cleared on every successful result, even when no data came
                    // back.
                    tempCameraFile = null;
                    if (uploadImage.data != null) {
                        // A URL is removed only when selectedImageIndex points at an existing one;
                        // the new URL is then added at the end. Example: with two URLs the empty
                        // slot is index 2, so 2 >= 3 fails and the list grows to three URLs.
                        if (imageUrls.size() >= selectedImageIndex + 1) {
                            imageUrls.remove(selectedImageIndex);
                        }

                        imageUrls.add(uploadImage.data.imageUrl);

                        refreshImageViews(imageUrls, imageLayouts, llUploadImageContainer);
                    }
                } else {
                    toast("上传失败");
                }
            }

            @Override
            public void handleResult(Object result) {
                handleUploadResult((UploadImage) result);
            }
        };
        errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A network failure only logs and shows a toast; the lists and tempCameraFile keep
                // their values.
                if (volleyError != null) volleyError.printStackTrace();
                toast("上传失败");
            }
        };
    }

    @Override
    protected void setLoading(boolean loading) {
        super.setLoading(loading);
        Util.postDialogUpdate();

    }

    /**
     * Closes the picture sheet and sets the inherited imageName to the upload command, with an
     * output size of 800 by 800.
     */
    @Override
    protected void beforeResult() {
        bottomSheet.dismissSheet();
        imageName = "uploadImage.cmd";
        outputWidth = 800;
        outputHeight = 800;
    }

    @Override
    protected void onUploadStart() {
        super.onUploadStart();
        Util.showLoadingDialog(getSupportFragmentManager(), false);
    }

    /**
     * Html.fromHtml makes the highlighted points value and phone number larger and coloured. init
     * also sets the counter to the full 500 and prepares the bottom sheet that the image slots
     * open later.
     */
    @Override
    protected void init() {
        super.init();

        etFeedback.setHint(Html.fromHtml("您宝贵的意见小鹿会认真考虑哦,采纳后将答谢您<big><font color='#f0a326'> 20 </font></big>积分"));
        tvContactUs.setText(Html.fromHtml("如您有问题急需解决，可致电<big><font color='#38a2ff'> 010-12345678 </font></big>"));

        UtilMethod.bindTextSizeWatcher(mContext, etFeedback, "", 14, 12);

        // Starts at 500, and the watcher in setListen lowers it as text is typed.
        tvFeedbackNum.setText("500");


        initBottomSheet();

    }

    /**
     * Handles the submit and contact views registered in setListen, and the three sheet buttons
     * registered in initBottomSheet.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tvCommit:
                //提交反馈
                MobEvent.trackEventById(210);

                request();
                break;
            case R.id.tvContactUs:
                showServiceContactDialog();
                break;
            case R.id.btn_bottom_take_picture:
                takePhoto();
                break;
            case R.id.btn_bottom_photo_album:
                pickImage();
                break;
            case R.id.btn_bottom_picture_cancel:
                bottomSheet.dismissSheet();
                break;
        }

    }

    /**
     * Order matters here: setView inflates the layout that ButterKnife.bind searches, and init and
     * initData read the bound fields, so both must come after bind.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.a_me_feedback, LAYOUT_TYPE_HEADER);
        setHeaderBar("意见反馈");
        ButterKnife.bind(this);
        init();
        initData();
        setListen();
        // Links the contact field with its clear icon.
        utilMethod.bindClearIcon(etFeedbackContact, iv_feedback_contact_clear);
    }

    /**
     * Checks run in order: empty feedback, no network, then fewer than five characters, and any
     * failure returns before a request is sent. Example: four typed characters pass the first two
     * checks and stop at the length check.
     */
    @Override
    protected void request() {

        // 判断反馈意见
        if (utilMethod.toastIfEmpty(etFeedback, "反馈意见不能为空")) {
            return;
        }


        // 网络异常
        if (utilMethod.checkNetworkWithToast()) {
            return;
        }
        if(etFeedback.getText().toString().length()<5){
            toast("意见反馈不能少于 5 个字");
            return;
        }


        // The params are kept sorted by key in a TreeMap, and the same map is given to
        // MySuccessListener.
        Map<String, String> params = new TreeMap<>();
        params.put("content", etFeedback.getText().toString());
        params.put("contact", etFeedbackContact.getText().toString());
        // With no images, joinWithCommas receives an empty list.
        params.put("feedBackImage", UtilMethod.joinWithCommas(imageUrls));
        params.put(HttpApi.commandKey, "feedback.cmd");

        HttpApi.requestWithoutCache(params, new MySuccessListener(params, User.class) {
            @Override
            public void handleResult(Object result) {
                handleFeedbackResult((User) result);
            }

            public void handleFeedbackResult(User result) {
                // On a result of 1, both fields are cleared and the counter is reset to 500 before
                // the success dialog opens. Any other result keeps the typed text so the user can
                // send it again.
                if (result.result == 1) {
                    etFeedbackContact.setText("");
                    etFeedback.setText("");
                    tvFeedbackNum.setText("500");
                    showFeedbackSuccessDialog();
                } else {
                    Util.showToast(mContext, "意见反馈失败，请再次尝试");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (error != null) error.printStackTrace();
                Util.showToast(mContext, "网络异常，请稍后再试!");
            }
        });

        // The keyboard is hidden as soon as the request is queued, without waiting for the
        // response.
        Util.hideKeyboard(this);


    }

    /**
     * Adds the character counter watcher and registers this activity as the click listener for the
     * submit and contact views.
     */
    @Override
    protected void setListen() {
        super.setListen();
        etFeedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the characters left out of 500; for example, 12 typed characters display
                // 488.
                tvFeedbackNum.setText((500 - editable.length()) + "");
                // Places the cursor at the end only when the text has no cursor yet.
                if (etFeedback.getSelectionEnd() < 0) {
                    etFeedback.setSelection(editable.length());
                }
            }
        });
        Util.setOnClickListeners(this, tvCommit, tvContactUs);
    }



}
