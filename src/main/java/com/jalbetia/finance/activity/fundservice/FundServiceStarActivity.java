/*
 * Shows one or two items whose ids and keys come from the launching Intent, lets the user
 * star-rate each item, and posts the ratings for an order. onCreate binds the views, then
 * readIntentExtras stores the extras and calls initViews, and setListen registers the commit click
 * plus rating listeners that copy star counts into firstStar and secondStar. On commit,
 * validateRatings requires a nonzero rating for each item that has an id, and only then does
 * submitRating send the request, whose parameter names depend on serviceType.
 */
package com.jalbetia.finance.activity.fundservice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.model.Result;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MyDefaultErrorListener;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.view.FormItemView;
import com.jalbetia.finance.view.RatingBar;

import java.util.HashMap;

public class FundServiceStarActivity extends BaseActivity {

    @Bind(R.id.fivFirst)
    FormItemView fivFirst;
    @Bind(R.id.fivSecond)
    FormItemView fivSecond;
    @Bind(R.id.vLineFiv)
    View vLineFiv;
    @Bind(R.id.tvFirst)
    TextView tvFirst;
    @Bind(R.id.rbFirst)
    RatingBar rbFirst;
    @Bind(R.id.llStarFirst)
    LinearLayout llStarFirst;
    @Bind(R.id.tvSecond)
    TextView tvSecond;
    @Bind(R.id.rbSecond)
    RatingBar rbSecond;
    @Bind(R.id.llStarSecond)
    LinearLayout llStarSecond;
    @Bind(R.id.btnCommitStar)
    Button btnCommitStar;
    /**
     * Chooses which two rating parameters submitRating sends; 0, the default when the "type" extra
     * is missing, or any value outside 1 to 3 sends only the command and orderId.
     */
    private int serviceType;
    /**
     * Star counts copied from the rating bars; 0 means not yet rated, and both validation and
     * submission read it that way.
     */
    private int firstStar;
    private int secondStar;
    private String orderId;
    private String title;
    private String firstKey;
    private String secondKey;
    /**
     * An empty id means that item is absent, which initViews and validateRatings both branch on.
     */
    private String firstItemId, secondItemId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.a_fundservice_star, LAYOUT_TYPE_HEADER);
        // Binding must come before readIntentExtras and setListen, since both use the bound views.
        ButterKnife.bind(this);
        readIntentExtras();
        setListen();
    }

    @Override
    protected void setListen() {
        super.setListen();
        Util.setOnClickListeners(this, new View[]{btnCommitStar});

        rbFirst.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(int ratingStar) {
                firstStar = ratingStar;
            }
        });
        rbSecond.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(int ratingStar) {
                secondStar = ratingStar;
            }
        });

    }

    //get data from last Activity and init view
    private void readIntentExtras() {
        Intent intent = this.getIntent();
        serviceType = intent.getIntExtra("type", 0);
        firstItemId = intent.getStringExtra("first");
        secondItemId = intent.getStringExtra("second");
        firstKey = intent.getStringExtra("firstKey");
        secondKey = intent.getStringExtra("secondKey");
        title = intent.getStringExtra("title");
        orderId = intent.getStringExtra("orderId");
        // Runs after the extras are stored because it needs title and the item ids.
        initViews();

    }

    private void showRatePrompt(String key) {
        toast("请对" + key + "进行评价");
    }

    //init views
    private void initViews() {
        setHeaderBar(title);
        firstStar = 0;
        secondStar = 0;
        // The divider between the two form items is hidden unless both items are present.
        if (UtilString.isEmpty(firstItemId) || UtilString.isEmpty(secondItemId)) {
            Util.setGone(vLineFiv);
        }
        UtilMethod.setFormKeyText(firstItemId, fivFirst, firstKey);
        UtilMethod.setFormKeyText(secondItemId, fivSecond, secondKey);
        UtilMethod.setOptionalText(firstItemId, llStarFirst, tvFirst, firstKey);
        UtilMethod.setOptionalText(secondItemId, llStarSecond, tvSecond, secondKey);

    }

    //检测评分
    private boolean validateRatings() {
        //两个条目都存在时，两个评分都必须填写
        if (!UtilString.isEmpty(firstItemId) && !UtilString.isEmpty(secondItemId)) {
            // The first item is checked first, so when neither is rated only the first key's
            // prompt is shown.
            if (firstStar == 0) {
                showRatePrompt(firstKey);
                return false;
            } else if (secondStar == 0) {
                showRatePrompt(secondKey);
                return false;
            }

        }
        //取出条目中非空确定星星数是否为0
        if (UtilString.isEmpty(firstItemId) && secondStar == 0) {
            showRatePrompt(secondKey);
        } else if (UtilString.isEmpty(secondItemId) && firstStar == 0) {
            showRatePrompt(firstKey);
        } else {
            // Reached when every present item has a nonzero rating.
            return true;
        }

        return false;
    }

    //评分提交
    private void submitRating() {
        //根据serviceType来设置请求参数
        HashMap<String, String> params = new HashMap<>();
        // The command is the same for every serviceType; only the rating parameter names change.
        params.put(HttpApi.commandKey, "star4DxzfPeiziOrderUser.cmd");
        params.put("orderId", orderId);

        // Type 1 sends capitalServiceStar and channelsStar, type 2 sends requirementStar and
        // channelsStar, type 3 sends requirementStar and capitalServiceStar, always with the first
        // rating in the first name.
        switch (serviceType) {
            case 1: {
                // An unrated item is sent as an empty string rather than "0"; e.g. firstStar 3
                // sends "3".
                params.put("capitalServiceStar", firstStar > 0 ? String.valueOf(firstStar) : "");
                params.put("channelsStar", secondStar > 0 ? String.valueOf(secondStar) : "");
                break;
            }
            case 2: {
                params.put("requirementStar", firstStar > 0 ? String.valueOf(firstStar) : "");
                params.put("channelsStar", secondStar > 0 ? String.valueOf(secondStar) : "");
                break;
            }
            case 3: {
                params.put("requirementStar", firstStar > 0 ? String.valueOf(firstStar) : "");
                params.put("capitalServiceStar", secondStar > 0 ? String.valueOf(secondStar) : "");
                break;
            }
        }
        Util.showLoadingDialog(this, false);
        HttpApi.requestWithoutCache(params, new MySuccessListener<Result>(params, Result.class) {
            @Override
            public void handleResult(Result result) {
                // A result of 1 means success, so the screen closes; any other value shows the
                // server's message and stays open for another try.
                if (result.result == 1) {
                    toast("评价成功");
                    finish();
                } else {
                    toast(result.message);
                }
            }
        }, new MyDefaultErrorListener());

    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnCommitStar: {
                // A failed check has already shown its prompt, so nothing else happens here.
                if (validateRatings()) {
                    submitRating();
                }
                break;
            }

        }
    }
}
