package com.jalbetia.finance.activity.fundservice;

import android.os.Bundle;

import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.fragment.fundservice.AgencyProductDzListFragment;
import com.jalbetia.finance.model.fundservice.ProductInfo;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MyDefaultErrorListener;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.Util;

import java.util.Map;
import java.util.TreeMap;

/**
 * One fund product of an agency, opened with its name under "productName": its info and the
 * placements it took part in, both from fundCompanyDxzf.cmd, which answers a product's name with them.
 */
public class AgencyProductActivity extends BaseActivity {

    private String productName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.a_invest_prefer, LAYOUT_TYPE_HEADER);
        productName = getIntent().getStringExtra("productName");
        setHeaderBar(productName);
        loadProduct();
    }

    private void loadProduct() {
        Util.showLoadingDialog(this, true);
        Map<String, String> params = new TreeMap<>();
        params.put(HttpApi.commandKey, "fundCompanyDxzf.cmd");
        params.put("fundCompanyName", productName);
        HttpApi.requestWithoutCache(params, new MySuccessListener<ProductInfo>(params, ProductInfo.class) {
            @Override
            public void handleResult(ProductInfo result) {
                Util.postDialogUpdate();
                if (result.result == 1) {
                    getSupportFragmentManager().beginTransaction().replace(R.id.flInvestPrefer, AgencyProductDzListFragment.newInstance(result)).commitAllowingStateLoss();
                } else {
                    toast(result.message);
                }
            }
        }, new MyDefaultErrorListener(mContext));
    }
}
