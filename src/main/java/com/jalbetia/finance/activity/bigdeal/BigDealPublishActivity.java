/*
 * Collects and submits a big-deal sell listing. The form holds a listed-company code chosen from
 * server suggestions, a price of one of three types, a quantity, a six-month lock-up answer, an
 * optional remark and uploaded record images. init binds the views and builds the image row. When
 * the "from" extra is "modify", it preloads an existing deal before setListen attaches listeners.
 * The code watchers, codeNotPicked and selectedCode decide when suggestions are fetched and
 * whether submit accepts the code. submitPublish validates the form and sends an add or an update
 * command.
 */
package com.jalbetia.finance.activity.bigdeal;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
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
import com.jalbetia.finance.activity.MainTabActivity;
import com.jalbetia.finance.activity.tool.PicBrowserActivity;
import com.jalbetia.finance.activity.tool.RemarkActivity;
import com.jalbetia.finance.base.DefaultAdapterPositiveNegativeMyDialog;
import com.jalbetia.finance.base.RoadShowApp;
import com.jalbetia.finance.model.ListCodeSuggestion;
import com.jalbetia.finance.model.Result;
import com.jalbetia.finance.model.UploadImage;
import com.jalbetia.finance.model.bigdeal.BigDealListItem;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MultipartRequestParams;
import com.jalbetia.finance.net.MyErrorListener;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilLog;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.view.FormItemView;
import com.jalbetia.finance.view.MyDialogFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * BaseUploadImageActivity supplies takePhotoAndCrop, pickImageForCrop and the upload fields that
 * initUploadListeners and beforeResult fill in here. This class also serves as the click listener
 * for the form rows and the bottom-sheet buttons.
 */
public class BigDealPublishActivity extends BaseUploadImageActivity implements
        View.OnClickListener {

    @Bind(R.id.et_publishBuyAmount)
    EditText etPublishBuyAmount;
    @Bind(R.id.et_publishBuyPrice)
    EditText etPublishBuyPrice;
    @Bind(R.id.rb_publishBuySecretPrice)
    RadioButton rb_publishBuySecretPrice;
    @Bind(R.id.tv_publishBuyPirceType)
    TextView tvPublishBuyPirceType;
    @Bind(R.id.rl_publish_buy_price)
    RelativeLayout rlPublishBuyPrice;
    @Bind(R.id.tv_publish_industry)
    TextView tvPublishIndustry;
    @Bind(R.id.rl_publish_industry)
    RelativeLayout rlPublishIndustry;
    @Bind(R.id.tv_publish_name)
    TextView tvPublishName;
    @Bind(R.id.rl_publish_name)
    RelativeLayout rlPublishName;
    @Bind(R.id.iv_publish_delete)
    ImageView ivPublishDelete;
    @Bind(R.id.rl_publish_remark)
    RelativeLayout rlPublishRemark;
    @Bind(R.id.rg_publishBuyPrice)
    RadioGroup rgPublishBuyPrice;
    @Bind(R.id.iv_publishBuyLineCheck)
    ImageView ivPublishBuyLineCheck;
    @Bind(R.id.iv_publishBuyLine1)
    ImageView ivPublishBuyLine1;
    @Bind(R.id.iv_publishBuyLine2)
    ImageView ivPublishBuyLine2;
    @Bind(R.id.tv_publish)
    TextView tv_publish;
    @Bind(R.id.tv_publish_Remark)
    TextView tv_publish_Remark;
    @Bind(R.id.progressBar_publish)
    ProgressBar progressBar_publish;
    @Bind(R.id.tvauto_publish_code)
    AutoCompleteTextView tvautoPublishCode;
    @Bind(R.id.rl_publish_code)
    RelativeLayout rlPublishCode;
    @Bind(R.id.tv_publish_name_tip)
    TextView tvPublishNameTip;
    @Bind(R.id.view_publish_code_line)
    View viewPublishCodeLine;
    @Bind(R.id.fivSixMonthLimit)
    FormItemView fivSixMonthLimit;
    @Bind(R.id.tvUploadPhoto)
    TextView tvUploadPhoto;
    @Bind(R.id.llImageViews)
    LinearLayout llImageViews;
    @Bind(R.id.llNewAdd)
    LinearLayout llNewAdd;

    /**
     * Set from the "from" extra. "modify" switches to edit mode and the update command, and "list"
     * changes where the success dialog's buttons lead. Any other value, or none, counts as a new
     * listing.
     */
    private String fromPage;
    /**
     * Id of the deal being edited. Only populateFromIntent sets it, and it is sent as "id" with
     * the update command.
     */
    private String bigDealId;
    /**
     * Four parallel arrays rebuilt from each suggestion response. Index i of every array describes
     * the i-th dropdown entry, which is why onItemClick reads all four at the clicked position.
     */
    private String[] listcoIndustries;
    private String[] listcoShortNames;
    private String[] listcoCodes;
    private String[] listcoDisplayNames;

    /**
     * Set in onDestroy, so a suggestion response that arrives afterwards does not open the
     * dropdown.
     */
    private boolean destroyed;
    /**
     * sixMonthOptions and sixMonthValues pair by index: the label at index 0 is sent as "1" and
     * the label at index 1 as "0". sixMonthIndex stays -1 until a choice is made or preloaded.
     * While it is -1, the choice dialog checks no item and submit falls back to index 0.
     */
    private String[] sixMonthOptions;
    private String[] sixMonthValues;
    private int sixMonthIndex;

    private int priceType = 1;// 1:绝对报价/2:相对报价/3:保密报价
    /**
     * Remembered price text for price types 1 and 2, so switching type and back again restores
     * what was typed. The radio listener in setListen fills these before each switch.
     */
    private String absolutePrice = "";
    private String relativePrice = "";
    /**
     * selectedCode is the last code picked from the dropdown, and the code watcher compares the
     * text against it. selectedName is sent as listcoName and comes from the pick or from the
     * preloaded deal.
     */
    private String selectedCode;
    private String selectedName;
    /**
     * True until a suggestion is picked, or until a deal is preloaded for modification. Submit
     * refuses while it is true. Any edit of 1 to 5 characters, or of 6 or more that differs from
     * the picked code, sets it back to true.
     */
    private boolean codeNotPicked = true;

    /**
     * Bottom sheet that holds bottomPictureView, with the take-picture, album and cancel buttons.
     * It is shown when an empty image slot is tapped.
     */
    private BottomSheetLayout bottomSheet;
    private View bottomPictureView;

    // 图片部分代码
    private ArrayList<RelativeLayout> imageLayouts;
    /**
     * imageUrls holds uploaded image URLs in display order. imageLayouts holds one slot per URL,
     * plus a trailing empty slot while there are fewer than 5 URLs. Index i of both lists refers
     * to the same image.
     */
    private ArrayList<String> imageUrls;
    /**
     * Index of the slot tapped last; the upload success handler reads it to decide whether a URL
     * is replaced. imageCount records the slot count at the last rebind.
     */
    int clickedImageIndex;
    int imageCount;

    /**
     * setView installs the layout with a header bar before init runs, because init binds views
     * from that layout and configures the header.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.a_bigdeal_publish, LAYOUT_TYPE_HEADER);
        RoadShowApp.requestSystemSettings();
        init();
    }

    /**
     * Moves the marker under the chosen tab by re-anchoring its ALIGN_LEFT rule to the left,
     * centre or right anchor view. addRule on the same verb replaces the previous anchor, so only
     * one anchor applies. Types 1 and 2 restore their remembered text with the cursor at the end,
     * set the unit label and show the price views again. Type 3 hides the price row, both lines
     * and the marker, and leaves the field's text alone. Any other value changes nothing.
     */
    private void updatePriceType(int priceType) {
        switch (priceType) {
            case 1:
                etPublishBuyPrice.setText(absolutePrice);
                etPublishBuyPrice.setSelection(absolutePrice.length());
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivPublishBuyLineCheck
                        .getLayoutParams();
                params.addRule(RelativeLayout.ALIGN_LEFT, R.id.view_anchor_left);
                ivPublishBuyLineCheck.setLayoutParams(params);
                tvPublishBuyPirceType
                        .setText(getString(R.string.string_absolute_price_unit));
                Util.setVisible(ivPublishBuyLine1, ivPublishBuyLine2,
                        rlPublishBuyPrice, ivPublishBuyLineCheck);
                break;
            case 2:
                etPublishBuyPrice.setText(relativePrice);
                etPublishBuyPrice.setSelection(relativePrice.length());
                RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) ivPublishBuyLineCheck
                        .getLayoutParams();
                params2.addRule(RelativeLayout.ALIGN_LEFT,
                        R.id.view_anchor_center);
                ivPublishBuyLineCheck.setLayoutParams(params2);
                tvPublishBuyPirceType
                        .setText(getString(R.string.string_relative_price_unit));
                Util.setVisible(ivPublishBuyLine1, ivPublishBuyLine2,
                        rlPublishBuyPrice, ivPublishBuyLineCheck);
                break;
            case 3:
                RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) ivPublishBuyLineCheck
                        .getLayoutParams();
                params3.addRule(RelativeLayout.ALIGN_LEFT,
                        R.id.view_anchor_right);
                ivPublishBuyLineCheck.setLayoutParams(params3);
                Util.setGone(ivPublishBuyLine1, ivPublishBuyLine2,
                        rlPublishBuyPrice, ivPublishBuyLineCheck);
                break;
            default:
                break;
        }
    }

    /**
     * Rebuilds the image row from imageUrls. Old slots are discarded, and each URL gets a slot
     * with its picture loaded, the delete badge shown and the URL as tag. An empty slot is
     * appended while there are fewer than 5 URLs. With 2 URLs this gives 3 slots; with 5 URLs, 5
     * slots and no empty one.
     */
    private void showImages(ArrayList<String> imageUrls, ArrayList<RelativeLayout> imageLayouts, LinearLayout llImageViews) {
        // Needed on every rebuild after the first; otherwise the old slots would stay in
        // imageLayouts and be added to the row again.
        if (llImageViews.getChildCount() > 0) {
            llImageViews.removeAllViews();
            imageLayouts.clear();
        }
        for (int j = 0; j < imageUrls.size(); j++) {
            RelativeLayout rlItem = createImageItem();
            imageLayouts.add(rlItem);
            ImageView iv = (ImageView) rlItem.getChildAt(0);
            ImageView ivDelete = (ImageView) rlItem.getChildAt(1);
            HttpApi.loadImageWithDefault(iv, imageUrls.get(j),
                    R.drawable.sele_icon_photo);
            Util.setVisible(ivDelete);
            rlItem.setTag(imageUrls.get(j));
        }

        if (imageUrls.size() < 5) {
            imageLayouts.add(createImageItem());
        }
        for (int i = 0; i < imageLayouts.size(); i++) {
            llImageViews.addView(imageLayouts.get(i));
        }
        // Listeners are reattached because the indexes they capture must refer to the new slots.
        bindImageClicks();
    }

    /**
     * Fills the form from the BigDealListItem stored under "intentData" inside the bundle extra of
     * the same name. If either the bundle or the item is missing, it returns and leaves the form
     * untouched.
     */
    private void populateFromIntent() {
        Bundle bundleExtra = getIntent().getBundleExtra("intentData");
        if (bundleExtra == null) {
            return;
        }
        BigDealListItem dealListItem = (BigDealListItem) bundleExtra
                .getSerializable("intentData");
        if (dealListItem == null) {
            return;
        }
        bigDealId = dealListItem.id;
        tvautoPublishCode.setText(dealListItem.listcoCode);

        // The code cannot be edited in modify mode, and no suggestion watcher is attached, so
        // codeNotPicked is cleared here to let submit accept the preloaded code.
        tvautoPublishCode.setEnabled(false);
        selectedName = dealListItem.listcoName;

        codeNotPicked = false;
        Util.setGone(ivPublishDelete);

        Util.setVisible(rlPublishIndustry, rlPublishName);
        tvPublishIndustry.setText(dealListItem.industryName);
        tvPublishName.setText(dealListItem.listcoName);

        // UtilString.parseInt is given 1 as its fallback. The radio button is checked here, before
        // setListen attaches the group listener, so updatePriceType is called directly to lay out
        // the price row.
        priceType = UtilString.parseInt(dealListItem.priceType, 1);
        if (priceType == 3) {
            ((RadioButton) findViewById(R.id.rb_publishBuySecretPrice))
                    .setChecked(true);
            updatePriceType(3);
        } else {
            etPublishBuyPrice.setText(dealListItem.price);
            if (priceType == 1) {
                // The price must also go into the matching cache, because updatePriceType replaces
                // the field's text with that cache.
                absolutePrice = dealListItem.price;
                ((RadioButton) findViewById(R.id.rb_publishBuyAbsolutePrice))
                        .setChecked(true);
                updatePriceType(1);
            } else if (priceType == 2) {
                relativePrice = dealListItem.price;
                ((RadioButton) findViewById(R.id.rb_publishBuyRelativePrice))
                        .setChecked(true);
                updatePriceType(2);
            }
        }

        etPublishBuyAmount.setText(dealListItem.quantity);
        // A stored "0" maps to index 1, whose value is "0". Any other value maps to index 0, whose
        // value is "1".
        if (dealListItem.isSixMonthLimit.equals("0")) {
            sixMonthIndex = 1;
        } else {
            sixMonthIndex = 0;
        }
        fivSixMonthLimit.setText(sixMonthOptions[sixMonthIndex]);
        if (!UtilString.isEmpty(dealListItem.attachment)) {

            // attachment holds a JSON array of URL strings, for example two URLs. Those replace
            // imageUrls, and the rebuilt row has two filled slots plus one empty slot.
            ArrayList<String> picUrls = new Gson().fromJson(dealListItem.attachment,
                    new TypeToken<ArrayList<String>>() {
                    }.getType());
            imageUrls.clear();
            imageUrls.addAll(picUrls);
            showImages(imageUrls, imageLayouts, llImageViews);
        }

    }

    /**
     * The order matters. Views are bound before any is touched, and the image lists and six-month
     * arrays exist before populateFromIntent uses them. setListen runs last, so the preloaded
     * values trigger none of its listeners.
     */
    @Override
    protected void init() {
        super.init();
        setFlingFinishEnabled(false);
        setHeaderBarIcon("发布项目", R.drawable.sele_icon_close, 0);
        hideBackNavigation();
        ButterKnife.bind(this);
        // The name and industry rows stay hidden until a code is picked or a deal is preloaded.
        Util.setGone(rlPublishName, rlPublishIndustry);
        imageLayouts = new ArrayList<RelativeLayout>();
        imageUrls = new ArrayList<String>();
        // With no URLs this leaves a single empty slot, and tapping it opens the picture sheet.
        showImages(imageUrls, imageLayouts, llImageViews);
        initBottomSheet();
        sixMonthOptions = new String[]{"是", "否"};
        sixMonthIndex = -1;
        sixMonthValues = new String[]{"1", "0"};
        fromPage = getIntent().getStringExtra("from");
        if (UtilString.isEqual(fromPage, "modify")) {
            populateFromIntent();
        }
        setListen();

    }

    /**
     * Inflates the picture-source view once, using the sheet for layout params without attaching
     * it to the sheet. bindImageClicks shows it in the sheet when needed, and its three buttons
     * are routed to this class's onClick.
     */
    private void initBottomSheet() {
        bottomSheet = (BottomSheetLayout) findViewById(R.id.bottom_sheet);
        bottomPictureView = LayoutInflater.from(mContext).inflate(
                R.layout.view_bottom_picture, bottomSheet, false);
        setClickListen(this,
                (Button) bottomPictureView
                        .findViewById(R.id.btn_bottom_take_picture),
                (Button) bottomPictureView
                        .findViewById(R.id.btn_bottom_photo_album),
                (Button) bottomPictureView
                        .findViewById(R.id.btn_bottom_picture_cancel));
    }


    /**
     * Builds one 42x48 dp slot. The 8 dp top and right margin on the picture leaves room for the
     * delete badge in the top-right corner. The badge stays hidden until showImages gives the slot
     * a URL.
     */
    private RelativeLayout createImageItem() {
        RelativeLayout rlItem = new RelativeLayout(mContext);
        rlItem.setLayoutParams(new LinearLayout.LayoutParams(Util.dp2px(42.0F),
                Util.dp2px(48.0F)));
        ImageView ivItem = new ImageView(mContext);
        RelativeLayout.LayoutParams ivItemParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        ivItemParams.setMargins(0, Util.dp2px(8.0F), Util.dp2px(8.0F),
                0);
        ivItem.setLayoutParams(ivItemParams);
        ivItem.setImageResource(R.drawable.sele_icon_photo);
        ImageView ivDeleleItem = new ImageView(mContext);
        RelativeLayout.LayoutParams ivDeleteItemParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        ivDeleteItemParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        ivDeleteItemParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        ivDeleleItem.setPadding(Util.dp2px(2.0F), Util.dp2px(2.0F),
                Util.dp2px(2.0F), Util.dp2px(2.0F));
        ivDeleleItem.setImageResource(R.drawable.sele_icon_photo_delete);
        ivDeleleItem.setVisibility(View.GONE);
        // The picture must be child 0 and the badge child 1, because showImages and
        // bindImageClicks fetch them by those positions.
        rlItem.addView(ivItem,
                ivItemParams);
        rlItem.addView(ivDeleleItem,
                ivDeleteItemParams);
        return rlItem;
    }

    /**
     * Gives each slot a tap listener and a delete listener that capture the slot's index. A tap
     * opens the picture sheet when the row holds only the empty slot, or when the trailing empty
     * slot is tapped. Otherwise it opens PicBrowserActivity over all URLs at that position. With 2
     * URLs and 3 slots, index 2 opens the sheet; with 5 URLs, every tap opens the browser.
     */
    private void bindImageClicks() {
        imageCount = imageLayouts.size();
        for (int i = 0; i < imageLayouts.size(); i++) {
            final int index = i;
            final RelativeLayout imageLayout = imageLayouts.get(i);
            ImageView iv = (ImageView) imageLayout.getChildAt(0);
            ImageView ivDelete = (ImageView) imageLayout.getChildAt(1);

            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickedImageIndex = index;
                    if (imageLayouts.size() == 1
                            || (clickedImageIndex == imageLayouts.size() - 1 && imageUrls
                            .size() != imageLayouts.size())) {
                        MobEvent.trackEvent(null, 282);
                        bottomSheet.showWithSheetView(bottomPictureView);
                    } else {
                        if (imageUrls.size() > 0) {
                            // The URLs go into a Bundle under "picUrls", which is put into the
                            // intent under the same key, with the tapped index as "position".
                            String[] picUrls = imageUrls.toArray(new String[imageUrls.size()]);
                            Intent intent = new Intent(mContext,
                                    PicBrowserActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putStringArray("picUrls", picUrls);
                            intent.putExtra("picUrls", bundle);
                            intent.putExtra("position", clickedImageIndex);
                            startActivityForAnima(intent);
                        }
                    }
                }
            });

            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only slots that hold a URL remove anything; the empty slot's index equals
                    // imageUrls.size(), so the check fails for it. Deleting index 1 of 3 URLs
                    // leaves 2, and the rebuild gives 3 slots.
                    if (imageUrls.size() - 1 >= index) {
                        imageUrls.remove(index);
                        imageLayout.setVisibility(View.GONE);
                        showImages(imageUrls, imageLayouts, llImageViews);
                    }
                }
            });
        }
    }

    /**
     * Routes clicks from the views registered in setListen and initBottomSheet. super.onClick runs
     * first, for any views the base class handles.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_publish_remark: // 备注
                Intent intent = new Intent(mContext, RemarkActivity.class);
                intent.putExtra("content", tv_publish_Remark.getText()
                        .toString());
                // The remark screen receives the current text and the value 32. Its result comes
                // back with request code 101 in onActivityResult.
                intent.putExtra("remarkNum", 32);
                startActivityForResultAndAnima(intent, 101);
                break;
            case R.id.iv_publish_delete:
                // Emptying the code fires the code watcher with length 0, which sends no request.
                // The rows are hidden, and the divider's left margin, set by onItemClick, goes
                // back to 0.
                tvautoPublishCode.setText("");
                progressBar_publish.setVisibility(View.GONE);
                Util.setGone(rlPublishName, rlPublishIndustry);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewPublishCodeLine
                        .getLayoutParams();
                layoutParams.setMargins(0, 0, 0, 0);
                viewPublishCodeLine.setLayoutParams(layoutParams);
                break;
            case R.id.tv_publish:
                MobEvent.trackEvent(null, 281);
                submitPublish();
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
            case R.id.fivSixMonthLimit:
                // The dialog checks the current choice, or nothing while sixMonthIndex is -1. A
                // choice sets the label and the request value by the same index, and stores the
                // index for submit and for the next dialog.
                if (sixMonthOptions != null && sixMonthOptions.length > 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(
                            mContext);
                    builder.setTitle("请选择是否受让方六个月限售期")
                            .setSingleChoiceItems(sixMonthOptions, sixMonthIndex,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            fivSixMonthLimit
                                                    .setText(sixMonthOptions[which]);
                                            fivSixMonthLimit
                                                    .setRequestValue(sixMonthValues[which]);
                                            sixMonthIndex = which;
                                            dialog.dismiss();
                                        }
                                    }).setNegativeButton("取消", null).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }

    /**
     * Attaches the price-type, click and input-limit listeners in every mode. The suggestion
     * watcher, pick handler, delete-icon watcher and focus listener are added only outside modify
     * mode, where the code field stays enabled.
     */
    @Override
    protected void setListen() {
        super.setListen();
        utilMethod.setTouchDismissListener(tvautoPublishCode);
        UtilMethod.addDecimalLimitWatcher(etPublishBuyPrice, 5, 1);
        UtilMethod.addTwoDecimalWatcher(etPublishBuyAmount, 7);
        setClickListen(this, rlPublishRemark, ivPublishDelete,
                rlPublishRemark, tv_publish, fivSixMonthLimit);
        // Before switching, the text of the type being left is saved into its cache. For example,
        // typing 12.5 as absolute, switching to relative and then back shows 12.5 again.
        rgPublishBuyPrice.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_publishBuyAbsolutePrice: // 绝对价
                        if (priceType == 2) {
                            relativePrice = etPublishBuyPrice.getText().toString()
                                    .trim();
                        }
                        priceType = 1;
                        updatePriceType(1);
                        break;
                    case R.id.rb_publishBuyRelativePrice: // 相对价
                        if (priceType == 1) {
                            absolutePrice = etPublishBuyPrice.getText().toString()
                                    .trim();
                        }
                        priceType = 2;
                        updatePriceType(2);
                        break;
                    case R.id.rb_publishBuySecretPrice: // 保密价
                        if (priceType == 1) {
                            absolutePrice = etPublishBuyPrice.getText().toString()
                                    .trim();
                        } else if (priceType == 2) {
                            relativePrice = etPublishBuyPrice.getText().toString()
                                    .trim();
                        }
                        priceType = 3;
                        updatePriceType(3);
                        break;
                    default:
                        break;
                }
            }
        });

        if (!UtilString.isEqual(fromPage, "modify")) {
            UtilLog.logError("modify", "Modify");
            tvautoPublishCode.setDropDownWidth(getScreenWith());
            tvautoPublishCode.addTextChangedListener(new TextWatcher() {
                // A failed suggestion request only hides the progress bar.
                MyErrorListener errorListener = new MyErrorListener() {

                    @Override
                    protected void onFailure() {
                        progressBar_publish.setVisibility(View.GONE);
                    }
                };

                @Override
                public void onTextChanged(CharSequence s, int start, int before,
                                          int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    UtilLog.logChunked(TAG, "after ---s:" + s);
                    // The request is built on every text change but sent only in the cases checked
                    // further down.
                    Map<String, String> listPublishParams = new TreeMap<String, String>();
                    listPublishParams.put("keyword", s.toString());
                    listPublishParams.put(
                            HttpApi.commandKey,
                            "listcoSuggestion.cmd");

                    MySuccessListener codeSuccessListener = new MySuccessListener(
                            listPublishParams, ListCodeSuggestion.class, true) {

                        @Override
                        public void handleResult(Object result) {
                            onResponse((ListCodeSuggestion) result);
                        }

                        public void onResponse(ListCodeSuggestion response) {
                            progressBar_publish.setVisibility(View.GONE);
                            // Only a response with result 1, non-null data and a non-empty list
                            // replaces the suggestion arrays and the adapter. Otherwise the
                            // previous suggestions stay.
                            if (null != response && 1 == response.result
                                    && null != response.data) {

                                List<ListCodeSuggestion.DataEntity.ListcoListEntity> listcoList = response.data.listcoList;
                                if (listcoList != null && listcoList.size() > 0) {
                                    listcoDisplayNames = new String[listcoList
                                            .size()];
                                    listcoCodes = new String[listcoList.size()];
                                    listcoShortNames = new String[listcoList
                                            .size()];
                                    listcoIndustries = new String[listcoList
                                            .size()];
                                    for (int i = 0; i < listcoList.size(); i++) {
                                        ListCodeSuggestion.DataEntity.ListcoListEntity listcoListEntity = listcoList
                                                .get(i);
                                        // Each entry shows the short name followed by the code in
                                        // brackets, such as ABC [123456]. The industry is the
                                        // first and third industry names joined by a hyphen.
                                        listcoDisplayNames[i] = listcoListEntity.shortName
                                                + " ["
                                                + listcoListEntity.code + "]";
                                        listcoShortNames[i] = listcoListEntity.shortName;
                                        listcoCodes[i] = listcoListEntity.code;
                                        listcoIndustries[i] = listcoListEntity.industryName1
                                                + "-"
                                                + listcoListEntity.industryName3;
                                    }

                                    ArrayAdapter<String> autoAdapter = new ArrayAdapter<String>(
                                            mContext,
                                            R.layout.view_autocomplete_textview,
                                            listcoDisplayNames);
                                    tvautoPublishCode
                                            .setAdapter(autoAdapter);

                                    // Skips opening the dropdown when the activity was destroyed
                                    // while the request was in flight.
                                    if (!destroyed) {
                                        tvautoPublishCode
                                                .showDropDown();
                                    }
                                }
                            }
                        }

                    };

                    // With 1 to 5 characters the code is still being typed: query, and treat any
                    // earlier pick as void. At exactly 6 characters, query only if nothing has
                    // been picked. Picking sets the text to the 6-character code with codeNotPicked
                    // already false, so it does not query again. Empty text or more than 6
                    // characters sends nothing.
                    if (s.length() >= 6 && !s.toString().equals(selectedCode)) {
                        codeNotPicked = true;
                        Util.setGone(rlPublishName, rlPublishIndustry);
                    }
                    if (s.length() > 0 && s.length() < 6) {
                        progressBar_publish.setVisibility(View.VISIBLE);
                        HttpApi.requestWithCache(listPublishParams,
                                codeSuccessListener, errorListener);
                        codeNotPicked = true;
                        Util.setGone(rlPublishName, rlPublishIndustry);
                    } else if (s.length() == 6 && codeNotPicked) {
                        progressBar_publish.setVisibility(View.VISIBLE);
                        HttpApi.requestWithCache(listPublishParams,
                                codeSuccessListener, errorListener);
                    }
                }
            });

            tvautoPublishCode
                    .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view,
                                                int position, long id) {
                            // codeNotPicked is cleared before setText below, so the text watcher sees
                            // a picked code and does not query again.
                            progressBar_publish.setVisibility(View.GONE);
                            codeNotPicked = false;
                            UtilLog.logChunked(TAG, "position = " + position);
                            Util.setVisible(rlPublishName, rlPublishIndustry);
                            // The divider under the code gets a left margin from
                            // R.dimen.margin_middle_12 while the name and industry rows are shown;
                            // the delete button removes it.
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewPublishCodeLine
                                    .getLayoutParams();
                            int leftMargin = (int) mContext.getResources()
                                    .getDimension(R.dimen.margin_middle_12);
                            layoutParams.setMargins(leftMargin, 0, 0, 0);
                            viewPublishCodeLine
                                    .setLayoutParams(layoutParams);

                            // position indexes the arrays built by the response that last set the
                            // adapter, and the length check guards the array reads.
                            if (listcoCodes != null && listcoCodes.length > position) {
                                // selectedCode is set before setText, so the watcher's comparison
                                // already matches the new text and does not reset the pick.
                                selectedCode = listcoCodes[position];
                                tvautoPublishCode.setText(listcoCodes[position]);
                                tvautoPublishCode.setSelection(6);
                                selectedName = listcoShortNames[position];
                                tvPublishIndustry
                                        .setText(listcoIndustries[position]);
                                tvPublishName
                                        .setText(listcoShortNames[position]);
                            }
                            Util.hideKeyboard(BigDealPublishActivity.this);
                        }
                    });

            tvautoPublishCode.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before,
                                          int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The delete icon shows only while the field is focused and non-empty. The
                    // focus listener below applies the same rule when focus changes.
                    if (s.length() != 0 && tvautoPublishCode.isFocused()) {
                        ivPublishDelete.setVisibility(View.VISIBLE);
                    } else {
                        ivPublishDelete.setVisibility(View.GONE);
                    }
                }
            });
            tvautoPublishCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus
                            && !UtilString.isEmpty(tvautoPublishCode.getText()
                            .toString())) {
                        ivPublishDelete.setVisibility(View.VISIBLE);
                    } else {
                        ivPublishDelete.setVisibility(View.GONE);
                    }
                }
            });
        }


    }

    /**
     * 提交发布项目
     */
    private void submitPublish() {
        // Checks run in this order, and the first failure stops submission: empty code, empty
        // price unless the secret type is checked, empty quantity, the network check reporting
        // true, an unpicked code, and no image.
        if (utilMethod.toastIfEmpty(tvautoPublishCode,
                getString(R.string.string_publish_input_code))) {
            return;
        }

        if (!rb_publishBuySecretPrice.isChecked()
                && utilMethod.toastIfEmpty(etPublishBuyPrice,
                getString(R.string.string_publish_input_price))) {
            return;
        }

        if (utilMethod.toastIfEmpty(etPublishBuyAmount,
                getString(R.string.string_publish_input_num))) {
            return;
        }
        if (utilMethod.checkNetworkWithToast()) {
            return;
        }
        if (codeNotPicked) {
            toast("股票代码错误");
            return;
        }
        if (imageUrls == null || imageUrls.size() == 0) {
            toast("请至少上传一张投资记录");
            return;
        }
        // The uploading dialog opened here is closed by stopDialogLoading in both the success
        // listener and the error listener.
        showDialogUploading(false);

        Map<String, String> listPublishParams = new TreeMap<String, String>();
        listPublishParams.put("listcoCode", tvautoPublishCode.getText()
                .toString());
        listPublishParams.put("listcoName", selectedName);
        listPublishParams.put("priceType", priceType + "");
        if (priceType == 1 || priceType == 2) {// 非保密价格,价格必填
            listPublishParams.put("price", etPublishBuyPrice.getText()
                    .toString().trim());
        }
        listPublishParams.put("quantity", etPublishBuyAmount.getText()
                .toString().trim());
        listPublishParams.put("remark", tv_publish_Remark.getText().toString()
                .trim());
        // Without a choice, sixMonthIndex is -1 and index 0 is used, so isSixMonthLimit is sent as
        // "1".
        int selectedIndex = sixMonthIndex == -1 ? 0 : sixMonthIndex;
        listPublishParams.put("isSixMonthLimit",
                sixMonthValues[selectedIndex]);
        // The URLs are sent as one JSON array string, the same form that populateFromIntent
        // parses.
        listPublishParams
                .put("attachment", new Gson().toJson(imageUrls));

        // Modify mode sends the update command with the deal id; every other mode adds a new
        // listing.
        if (UtilString.isEqual(fromPage, "modify")) {
            listPublishParams.put(HttpApi.commandKey,
                    "updateBigdealSellerPublish.cmd");
            listPublishParams.put("id", bigDealId);
        } else {
            listPublishParams.put(HttpApi.commandKey,
                    "addBigdealSellerPublish.cmd");
        }
        MySuccessListener successListener = new MySuccessListener(
                listPublishParams, Result.class) {

            @Override
            public void handleResult(Object result) {
                onResponse((Result) result);
            }

            public void onResponse(final Result response) {
                stopDialogLoading();
                // Result 1 opens the success dialog; any other result shows the server's message
                // as a toast.
                if (response.result == 1) {
                    showMyDialogSuccess(
                            R.layout.dialog_commit_success,
                            "提交成功",
                            "我们会在一个工作日内完成项目发布审核请耐心等待",
                            "查看项目",
                            "返回首页",
                            new DefaultAdapterPositiveNegativeMyDialog() {

                                @Override
                                public void onPositiveAction(View v,
                                                             MyDialogFragment dialog) {
                                    // From the list page, the detail screen (if open) and this
                                    // screen close. Otherwise the detail screen closes and
                                    // MyBigDealListActivity opens at position 0.
                                    dismissDialog(dialog);
                                    if (UtilString.isEqual(fromPage,
                                            "list")) {
                                        if (BDDetailActivity.instance != null) {
                                            BDDetailActivity.instance
                                                    .finish();
                                        }
                                        finish();
                                    } else {
                                        if (BDDetailActivity.instance != null) {
                                            BDDetailActivity.instance
                                                    .finish();
                                        }
                                        Intent intent = new Intent(
                                                mContext,
                                                MyBigDealListActivity.class);
                                        intent.putExtra("position", 0);
                                        startActivityForAnima(intent);
                                        finish();
                                    }
                                }

                                @Override
                                public void onNegativeAction(View v,
                                                             MyDialogFragment dialog) {
                                    // Both paths select the first tab of MainTabActivity. From the
                                    // list page they also close MyBigDealListActivity; otherwise
                                    // they close the detail screen and start MainTabActivity with
                                    // the slide-down exit.
                                    dismissDialog(dialog);
                                    if (UtilString.isEqual(fromPage,
                                            "list")) {
                                        MainTabActivity
                                                .getInstance()
                                                .selectTab(0);
                                        if (MyBigDealListActivity.instance != null) {
                                            MyBigDealListActivity.instance
                                                    .finish();
                                        }
                                        finish();
                                    } else {
                                        if (BDDetailActivity.instance != null) {
                                            BDDetailActivity.instance
                                                    .finish();
                                        }

                                        if (BDDetailActivity.instance != null) {
                                            BDDetailActivity.instance
                                                    .finish();
                                        }
                                        MainTabActivity
                                                .getInstance()
                                                .selectTab(0);
                                        Intent intent = new Intent(
                                                mContext,
                                                MainTabActivity.class);
                                        startActivity(intent);
                                        finish();
                                        overridePendingTransition(
                                                R.anim.steady,
                                                R.anim.push_bottom_out);
                                    }
                                }
                            });
                } else {
                    Util.showToast(mContext, response.message );
                }
            }
        };

        // A network or server failure closes the dialog and shows a retry message; nothing is
        // resent.
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (error != null) {
                    error.printStackTrace();
                }
                stopDialogLoading();
                Util.showToast(mContext, "发布失败，请稍候再试!");
            }
        };
        HttpApi.requestWithoutCache(listPublishParams,
                successListener, errorListener);
        Util.hideKeyboard(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UtilLog.logChunked(TAG, "requestCode = " + requestCode);
        UtilLog.logChunked(TAG, "resultCode = " + resultCode);
        // Only the remark screen's result, with request code 101 and non-null data, is handled
        // here, after the base class. Its "content" replaces the remark text; a return without
        // data leaves the text unchanged.
        if (requestCode == 101 && data != null) {
            tv_publish_Remark.setText(data
                    .getStringExtra("content"));
        }
    }

    @Override
    protected void handleHeaderEvent() {
        super.handleHeaderEvent();
        finish();
        overridePendingTransition(R.anim.steady, R.anim.push_bottom_out);
    }

    @Override
    protected void initUploadListeners(String command) {
        requestParams = new MultipartRequestParams();
        requestParams.put(HttpApi.commandKey, command);
        successListener = new MySuccessListener(null, UploadImage.class) {
            @Override
            public void handleResult(Object result) {
                onResponse((UploadImage) result);
            }

            public void onResponse(UploadImage response) {
                if (response.result == 1) {
                    toast("上传成功");
                    tempCameraFile = null;
                    if (response.data != null) {
                        // Uploads start from the empty slot, whose index equals imageUrls.size().
                        // For example, with 2 URLs and clickedImageIndex 2 the check is 2 >= 3,
                        // which is false, so nothing is removed and the new URL is appended.
                        if (imageUrls.size() >= clickedImageIndex + 1) {
                            imageUrls.remove(clickedImageIndex);
                        }
                        imageUrls.add(response.data.imageUrl);
                        showImages(imageUrls, imageLayouts, llImageViews);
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
        bottomSheet.dismissSheet();
        imageName = "uploadImage.cmd";
        outputWidth = 420;
        outputHeight = 594;
    }

}
