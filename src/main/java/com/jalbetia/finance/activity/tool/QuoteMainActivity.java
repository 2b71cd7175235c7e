/*
 * Lets the user pick a listed company, fetches its price information, and turns a chosen discount
 * into a quoted price before opening QuoteDetailActivity. A company arrives either through intent
 * extras at start or from the search screen opened with request 201. Both paths go through
 * showListco, which stores the code and name and calls loadPriceInfo. The response switches the
 * screen between two modes: in normal mode the Gallery of discount values drives discountRate and
 * price from closePrice, and in reverse mode the floor price is quoted and the Gallery is hidden.
 * priceReverse, closePrice, floorPrice and priceDiscount are shared by the response handler, the
 * Gallery listener and onClick.
 */
package com.jalbetia.finance.activity.tool;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.activity.dxzf.DxzfAndHistorySearchListActivity;
import com.jalbetia.finance.adapter.QuoteSelectGallertAdapter;
import com.jalbetia.finance.model.dxzf.QuotePriceInfo;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MyDefaultErrorListener;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilString;

import java.util.Map;
import java.util.TreeMap;

public class QuoteMainActivity extends BaseActivity {

    @Bind(R.id.tvCodeTip) TextView tvCodeTip;//请输入股票代码
    @Bind(R.id.tvListcoCode) TextView tvListcoCode;//股票代码
    @Bind(R.id.tvListcoName) TextView tvListcoName;//公司名称

    @Bind(R.id.llListco) LinearLayout llListco;//股票信息

    @Bind(R.id.tvQuoteTip) TextView tvQuoteTip;//选择线索
    @Bind(R.id.tvQuoteValue) TextView tvQuoteValue;//return discount
    @Bind(R.id.glCursor) Gallery glCursor;

    @Bind(R.id.tvStartCompute) TextView tvStartCompute;//开始计算

    private String listcoCode;
    private String listcoName;

    @Bind(R.id.tvPrice) TextView tvPrice;//报价

    @Bind(R.id.tvQuoteValueUnit) TextView tvQuoteValueUnit;//%
    @Bind(R.id.llCenterLine) LinearLayout llCenterLine;//价格分隔线

    @Bind(R.id.tvClosePrice) TextView tvClosePrice;//昨收盘
    @Bind(R.id.llClosePrice) LinearLayout llClosePrice;

    @Bind(R.id.llDiscountContainer) LinearLayout llDiscountContainer;

    private double discountRate;//实际折扣 默认0.4
    private boolean priceReverse;//是否反向报价（发行底价 高于 昨日收盘价）
    private double price;//报价
    private double closePrice;//昨收盘
    private double floorPrice;//发行底价
    /**
     * In reverse mode onClick reads this value, because tvQuoteValue then holds a text label
     * instead of a number.
     */
    private int priceDiscount;//接口给的值，反向报价时候保存起来

    /**
     * 由其他模块传入的 需要直接显示的 listco
     *
     */
    private String intentListcoCode;
    private String intentListcoName;

    QuoteSelectGallertAdapter cursorAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.a_quote_main, LAYOUT_TYPE_HEADER);
        // Binding must follow setView because the bound views come from that layout, and each
        // lookup is required.
        ButterKnife.bind(this);
        super.setFlingFinishEnabled(false);
        setHeaderBar("报价工具");
        // loadIntentExtras must run before initData, which reads intentListcoCode. initData must
        // run before setListen, whose Gallery listener reads items from cursorAdapter.
        loadIntentExtras();
        initCursor();
        initData();
        setListen();
    }

    /**
     * 加载传过来的参数
     *
     */
    private void loadIntentExtras() {

        intentListcoCode = getIntent().getStringExtra("listcoCode");
        intentListcoName = getIntent().getStringExtra("listcoName");
    }
    /**
     * Reverse mode shows the close price row and hides the percent unit and the Gallery. Normal
     * mode does the opposite, so the flag and the visible widgets change together.
     */
    private void setPriceReverse(boolean reverse){
        priceReverse = reverse;

        if(reverse){
            Util.setVisible(llClosePrice);
            Util.setGone(tvQuoteValueUnit);

        }else{
            Util.setVisible(tvQuoteValueUnit);
            Util.setGone(llClosePrice);

        }
        setCursorVisible(!reverse);

    }
    private void initCursor() {
        glCursor.setUnselectedAlpha(100);
    }

    private void initData() {
        cursorAdapter = new QuoteSelectGallertAdapter(QuoteMainActivity.this);
        glCursor.setAdapter(cursorAdapter);
        // 40 is a position in cursorAdapter, not a discount value. The listener maps a position to
        // the adapter's Integer item.
        glCursor.setSelection(40);//默认选中第40项

        discountRate = 0.4;
        closePrice = 0;
        price = 0;

        // When the intent carried a code, the price request starts here without the user opening
        // search.
        if (!UtilString.isEmpty(intentListcoCode)) {//外部传参数
            showListco(intentListcoCode, intentListcoName);
        }

    }

    /**
     * 从搜索页选择返回的股票
     *
     * @param intent
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 201 is the request code that onClick passes when it opens the search screen, so only
        // results from that screen are handled here.
        if (resultCode == RESULT_OK && requestCode == 201) {
            Util.setVisible(llListco);
            Util.setGone(tvCodeTip);
            String pickedListcoCode = intent.getStringExtra("listcoCode");
            String pickedListcoName = intent.getStringExtra("listcoName");

            if (!UtilString.isEmpty(pickedListcoCode)) {
                // Square brackets are stripped before the code is shown and sent, e.g. "[123456]"
                // becomes "123456". A null or empty code skips this step.
                pickedListcoCode = pickedListcoCode.replace("[", "").replace("]", "");
            }
            showListco(pickedListcoCode, pickedListcoName);
        }
    }

    /**
     * 显示选择的股票，并且获取该股票的价格信息
     *
     * @param listcoCode ：股票代码
     * @param listcoName ：股票名称
     */
    private void showListco(String listcoCode, String listcoName) {
        Util.setVisible(llListco);
        Util.setGone(tvCodeTip);
        tvListcoCode.setText(listcoCode);
        tvListcoName.setText(listcoName);

        this.listcoCode = listcoCode;
        this.listcoName = listcoName;
        // An empty code still updates the labels and the stored fields but makes no request.
        // onClick will then refuse to continue.
        if (!UtilString.isEmpty(listcoCode)) {
            loadPriceInfo(listcoCode);
        }
    }

    /**
     * 加载股票的收盘价格
     * 在这里解析出 是否需要反向报价
     * @param listcoCode
     */
    private void loadPriceInfo(String listcoCode) {

        Map<String, String> params = new TreeMap<String, String>();
        params.put("listcoCode", listcoCode);
        params.put(HttpApi.commandKey, "dxzfPriceInfo.cmd");

        HttpApi.requestWithoutCache(params, new MySuccessListener(params,QuotePriceInfo.class){
            public void handlePriceInfo(QuotePriceInfo qpi){
               // Result 1 makes the discount area visible. Any other result, or a null data
               // object, only toasts the server message and leaves the earlier values in place.
               if(qpi.result==1){
                   Util.setVisible(llDiscountContainer);
                   if(qpi.data!=null){
                       if(!qpi.data.priceReverse){//常规报价
                           setPriceReverse(false);
                           tvQuoteTip.setText("选择报价折扣");
                           if (!UtilString.isEmpty(qpi.data.closePrice)) {
                               closePrice = UtilString.parseDouble(qpi.data.closePrice,0.0);
                               // For example, 12.34 × 0.8 = 9.872, shown as 9.87 when rounded to
                               // two decimals.
                               discountRate = 0.8;
                               price = UtilString.round(closePrice * discountRate, 2);
                               // The ternary yields either the "--" string or the boxed price, so
                               // a price of zero or below shows "--".
                               tvPrice.setText(String.valueOf(price <= 0 ? "--" : price));//两位有效数字
                           }
                           // floorPrice is reset, so a missing dxzfPrice means no floor warning
                           // rather than reusing the previous company's floor.
                           floorPrice = 0;
                           if (!UtilString.isEmpty(qpi.data.dxzfPrice)) {
                               floorPrice = UtilString.parseDouble(qpi.data.dxzfPrice,0.0);
                           }

                           glCursor.setSelection(40);
                           // Tests the default 80% quote against the floor. With closePrice 10.00
                           // and floorPrice 8.50, 10.00 × 0.8 = 8.00, which is below 8.50, so the
                           // warning replaces the prompt.
                           if(closePrice*0.8 < floorPrice){
                               tvQuoteTip.setText("当前折扣已低于发行底价");
                           }else{
                               tvQuoteTip.setText("选择报价折扣");
                           }
                           // Shows 80 to match discountRate 0.8. onClick later parses this text as
                           // the discount.
                           tvQuoteValue.setText(String.valueOf(80));

                       }else{//反向报价

                           setPriceReverse(true);

                           // The close price string is shown unparsed. price becomes the floor
                           // price, falling back to 0.0 and so shown as "--" when dxzfPrice cannot
                           // be parsed.
                           tvClosePrice.setText(String.valueOf(qpi.data.closePrice));
                           price = UtilString.parseDouble(qpi.data.dxzfPrice,0.0);
                           tvPrice.setText(String.valueOf(price <= 0 ? "--" : price));//两位有效数字

                           tvQuoteTip.setText("发行底价高于昨日收盘价");
                           // Because a label replaces the number, onClick's parse of this text
                           // yields 0, and it uses priceDiscount instead.
                           tvQuoteValue.setText("底价");
                           priceDiscount = qpi.data.priceDiscount;

                       }



                   }else{
                       toast(qpi.message);
                   }

               }else{
                   toast(qpi.message);
               }
            }

            @Override
            public void handleResult(Object o) {
                handlePriceInfo((QuotePriceInfo) o);
            }
        },new MyDefaultErrorListener(mContext));
    }

    @Override protected void setListen() {
        super.setListen();
        glCursor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // In reverse mode selection changes are ignored, so price stays at the floor
                // price.
                if (!priceReverse) {//以下操作仅仅在非反向报价模式下进行
                    int discountValue = (Integer) cursorAdapter.getItem(position);
                    tvQuoteValue.setText(String.valueOf(discountValue));
                    // Dividing by 100f gives a fraction. For example, item 75 gives 0.75, and with
                    // closePrice 20.00 the price is 15.0. A price below floorPrice switches the
                    // tip to the warning.
                    discountRate = discountValue / 100f;
                    price = UtilString.round(closePrice * discountRate, 2);
                    tvPrice.setText(String.valueOf(price <= 0 ? "--" : price));//两位有效数字

                    if (price < floorPrice) {
                        tvQuoteTip.setText("当前折扣已低于发行底价");
                    } else {
                        tvQuoteTip.setText("选择报价折扣");
                    }
                }
            }

            @Override public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        setClickListen(QuoteMainActivity.this, tvStartCompute, tvCodeTip, llListco);

    }

    @Override public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
        // Both the tip and the chosen stock row open the search screen with isFromQuote set.
        // Request 201 ties the result back to onActivityResult.
        case R.id.tvCodeTip:
        case R.id.llListco:
                MobEvent.trackUmengEvent(mContext, "quote_tool_stock_code_edit");
            startActivityForResultAndAnima(new Intent(mContext, DxzfAndHistorySearchListActivity.class).putExtra("isFromQuote", true), 201);
            break;
        case R.id.tvStartCompute: {
            MobEvent.trackUmengEvent(mContext,"dxzfitem_bjgj_ksjs_click");
            MobEvent.trackUmengEvent(mContext, "quote_tool_calculate_click");
            MobEvent.trackEvent(null, 41);

            if (!UtilString.isEmpty(listcoCode)) {
                Intent intent = new Intent(mContext, QuoteDetailActivity.class);


                // Normal mode takes the discount from the shown text, e.g. "75". In reverse mode
                // the server's priceDiscount replaces it. Any value of 0 or less falls back to 80.
                int discountValue = UtilString.parseInt(tvQuoteValue.getText().toString(),0);
                if(priceReverse){
                    discountValue = priceDiscount;
                }
                discountValue = discountValue>0?discountValue:80;
                intent.putExtra("priceDiscount",String.valueOf(discountValue) );

                intent.putExtra("listcoCode", listcoCode);
                intent.putExtra("listcoName", listcoName);
                intent.putExtra("priceReverse",priceReverse);//是否反向报价模式

                MobEvent.trackEventWithValue(null, listcoName, 41);
                startActivityForAnima(intent);
            } else {
                // Without a stored code no detail screen opens, and only the toast appears.
                toast("请输入股票名称");
            }
            break;
        }
            default:
                break;
        }
    }

    private void setCursorVisible(boolean visible) {
        if (visible) {
            Util.setVisible(glCursor);
        } else {
            Util.setGone(glCursor);
        }
    }
}
