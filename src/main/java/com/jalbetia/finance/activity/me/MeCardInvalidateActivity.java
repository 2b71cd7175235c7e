/*
 * Hosts the business-card verification flow. CardInvalidateFragment collects the card image and
 * name, and this activity submits them. onCreate reads the "from" extra through initFromIntent,
 * which picks the header style and a fromType. fromType is passed to the fragment, and the
 * fragment's submit callback leads to submitCardAuth. When the entry page is one of the
 * forced-verification screens, back navigation and swipe-to-finish are disabled and the header
 * close action calls exit() instead. A successful submit saves the returned user and shows a
 * dialog whose button finishes the activity.
 */
package com.jalbetia.finance.activity.me;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.FrameLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.activity.MainTabActivity;
import com.jalbetia.finance.activity.TabNewMeActivity;
import com.jalbetia.finance.activity.dxzf.DetailActivity;
import com.jalbetia.finance.activity.main.MainLoginActivity;
import com.jalbetia.finance.activity.store.StoreHomeActivity;
import com.jalbetia.finance.activity.transfer.TransferDetailSellerActivity;
import com.jalbetia.finance.base.DefaultAdapterPositiveNegativeMyDialog;
import com.jalbetia.finance.fragment.CardInvalidateFragment;
import com.jalbetia.finance.model.User;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilLog;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.view.MyDialogFragment;

import java.util.Map;
import java.util.TreeMap;

public class MeCardInvalidateActivity extends BaseActivity {

    FrameLayout cardContainer;
    private FragmentManager fragmentManager;
    private String fromPage;
    private int fromType;
    private String statusText;

    /**
     * Runs after the header is first set in onCreate, so the titles here replace it. A non-empty
     * "from" that matches neither group leaves fromType at 0 and statusText null.
     */
    private void initFromIntent() {
        if (getIntent() != null) {
            fromPage = getIntent().getStringExtra("from");
            // fromType 2 marks entry from a personal page, where the user may leave freely.
            // fromType 3 marks forced verification.
            if (!UtilString.isEmpty(fromPage)) {
                if (TabNewMeActivity.class.getSimpleName().equals(fromPage)
                        || MeInfoActivity.class.getSimpleName().equals(fromPage)
                        || StoreHomeActivity.class.getSimpleName().equals(fromPage)) {
                    // 从个人页面进入
                    setHeaderBar("名片认证");
                    statusText = UtilLog.authenticationPath;
                    fromType = 2;

                } else if (MainTabActivity.class.getSimpleName().equals(fromPage)
                        || MainLoginActivity.class.getSimpleName().equals(fromPage)
                        || TransferDetailSellerActivity.class.getSimpleName().equals(fromPage)
                        || DetailActivity.class.getSimpleName().equals(fromPage)) {
                    // 强制认证，不可返回
                    setHeaderBarIcon("名片认证", R.drawable.sele_icon_close, 0);
                    // In forced mode the right header area is hidden, and the user cannot go back
                    // by button or swipe.
                    baseLayout.headerRightContainer.setVisibility(View.GONE);
                    statusText = UtilLog.authenticationPath;
                    hideBackNavigation();
                    setFlingFinishEnabled(false);
                    fromType = 3;
                }

            } else {
                // A missing or empty "from" is treated like entry from a personal page.
                fromType = 2;
            }
        }
    }

    /**
     * The negative action is empty and its label is blank, so only the positive button matters; it
     * closes the activity.
     */
    private void showSubmitSuccessDialog() {
        showMyDialogSuccess(
                R.layout.dialog_commit_success,
                "提交成功",
                "我们会在1个工作日内完成审核\n请耐心等待",
                "知道了",
                "",
                new DefaultAdapterPositiveNegativeMyDialog() {
                    @Override
                    public void onPositiveAction(View v, MyDialogFragment d) {
                        finish();
                    }

                    @Override
                    public void onNegativeAction(View v, MyDialogFragment d) {
                    }
                }
        );
    }

    /**
     * 提交名片认证
     */
    protected void submitCardAuth(String realname, String businessCardUrl, String mode) {
        showDialogUploading(false);
        Map<String, String> parmeters = new TreeMap<>();

        // For a user whose ID card is already verified (idcardAuthed non-zero), the stored real
        // name replaces the name typed in the fragment. An empty stored name is sent as "".
        if (mApp.getUserHost() != null && mApp.getUserHost().idcardAuthed != 0) {
            if (mApp.getUserHost() == null || UtilString.isEmpty(mApp.getUserHost().realname)) {
                realname = "";
            } else {
                realname = mApp.getUserHost().realname;
            }
        }
        // All values go into a TreeMap, so the parameters are kept in key order.
        parmeters.put("mode", mode);
        parmeters.put("realname", realname);
        parmeters.put("businessCardUrl", businessCardUrl);
        UtilLog.logChunked(TAG, "businessCardUrl = "+businessCardUrl);
        parmeters.put(HttpApi.commandKey, "realnameAuthentication.cmd");
        HttpApi.requestWithoutCache(parmeters, new MySuccessListener<User>(parmeters, User.class) {
            @Override
            public void handleResult(User response) {
                stopDialogLoading();
                // On success, the returned user replaces the saved host user before the dialog
                // appears, so later screens see the new verification state.
                if (response.result == 1) {
                    mApp.saveHostUser(response);
                    showSubmitSuccessDialog();
                } else {
                    Util.showToast(mContext, response.message);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (error != null) {
                    error.printStackTrace();
                }
                // The loading dialog is stopped on both the success and error paths, so it is
                // never left showing.
                stopDialogLoading();
                Util.showToast(mContext, "网络异常，请稍后再试!");
            }
        });
    }

    @Override
    protected void handleHeaderEvent() {
        super.handleHeaderEvent();
        // The same source list as forced mode in initFromIntent. Here the header's close icon
        // leaves through exit() rather than returning to the previous page.
        if (MainTabActivity.class.getSimpleName().equals(fromPage)
                || MainLoginActivity.class.getSimpleName().equals(fromPage)
                || TransferDetailSellerActivity.class.getSimpleName().equals(fromPage)
                || DetailActivity.class.getSimpleName().equals(fromPage)) {
            exit();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.a_card_validate, LAYOUT_TYPE_HEADER);
        setHeaderBar("名片认证");
        initFromIntent();
        fragmentManager = getSupportFragmentManager();
        cardContainer = (FrameLayout) findViewById(R.id.flCardInvalidate);

        // The fragment reads fromType under the key "from".
        Bundle bundle = new Bundle();
        bundle.putInt("from", fromType);
        CardInvalidateFragment cardFragment = CardInvalidateFragment.newInstance(bundle);
        cardFragment.setOnCardUploadDoneListener(new CardInvalidateFragment.OnCardUploadDoneListener() {
            @Override
            public void onIgnore() {
            }

            @Override
            public void onCardSubmitted(String url, String realname, String mode) {
                // The fragment passes (url, realname, mode), and the order is swapped here to
                // match submitCardAuth's (realname, url, mode).
                submitCardAuth(realname, url, mode);
            }
        });

        // replace puts this fragment in the container in place of any fragment already there.
        fragmentManager.beginTransaction().replace(R.id.flCardInvalidate, cardFragment).commit();

        setListen();
    }

    @Override
    protected void setListen() {
        super.setListen();

    }
}
