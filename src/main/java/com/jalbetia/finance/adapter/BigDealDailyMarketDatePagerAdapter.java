/*
 * Shows one pager page per trade date, each filled by its own network request for that day's
 * large-deal market summary. instantiateItem inflates a fresh page and hands it to bindPage, which
 * requests the data for dates[position]. When the reply arrives, bindPage writes the totals into
 * the page and calls addDealViews to lay out the listed projects two per row. The page view itself
 * is the pager's key object, so isViewFromObject and destroyItem both work on that same view.
 * Project cells and the totals open further screens on click, and the totals click needs the
 * context to be a BaseActivity.
 */
package com.jalbetia.finance.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.activity.proj.CorDetailActivity;
import com.jalbetia.finance.model.proj.BigDealDailyItem;
import com.jalbetia.finance.model.proj.BigDealDailyMarket;
import com.jalbetia.finance.model.proj.BigDealDailyProjItem;
import com.jalbetia.finance.model.proj.StructDate;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.IntentUtil;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.util.ViewUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

public class BigDealDailyMarketDatePagerAdapter extends PagerAdapter {
    Context context;

    /**
     * The list reference is stored as given, and the cast means the caller must pass an ArrayList.
     */
    public BigDealDailyMarketDatePagerAdapter(Context context, List<StructDate> dates) {
        this.context = context;
        this.dates = (ArrayList<StructDate>) dates;
    }

    /**
     * One entry per page; the page at position n queries the trade date of dates[n].
     */
    ArrayList<StructDate> dates;


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the page view returned by instantiateItem, so removing it undoes the
        // addView done there.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return dates == null ? 0 : dates.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // A new page is inflated on every call with no reuse, and it shows its layout defaults
        // until the request in bindPage returns.
        View view = View.inflate(context, R.layout.item_bigdeal_daily_page, null);
        // Binding only starts the request; the view is added and returned before any data has
        // arrived.
        bindPage(view, position);
        container.addView(view);
        return view;

    }

    /**
     * Builds one project cell that opens the company detail screen for that project on click.
     */
    private TextView createProjView(final BigDealDailyProjItem proj) {
        TextView textView = new TextView(context);
        textView.setText(proj.getText());
        textView.setTextColor(Color.parseColor("#222845"));
        textView.setTextSize(12);
        textView.setGravity(Gravity.CENTER);
        // Width 0 with weight 1 makes the cells of a row share its width equally, so a row holding
        // a single cell gives it the full width.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
        textView.setLayoutParams(params);
        textView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MobEvent.trackEventById(377);
                // The project's listcoName and listcoCode travel as the "name" and "code" extras.
                context.startActivity(new Intent(context, CorDetailActivity.class)
                        .putExtra("name", proj.listcoName).putExtra("code", proj.listcoCode));

            }
        });


        return textView;

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Issues an uncached request built from a sorted parameter map. The listener fills the page
     * only for a successful reply that carries at least one list entry, so an empty or failed
     * reply leaves the page as inflated.
     */
    private void bindPage(final View view, final int position) {

        TreeMap<String, String> params = new TreeMap<>();
        params.put(HttpApi.commandKey, "bigDealDailyMarketList.cmd");
        params.put("tradeDate", dates.get(position).getDate());
        HttpApi.requestWithoutCache(params, new MySuccessListener<BigDealDailyMarket>(params, BigDealDailyMarket.class) {


            @Override
            public void handleResult(BigDealDailyMarket bigDealDailyMarket) {

                // Only result 1 counts as success; any other value shows the server's message as a
                // toast and touches no views.
                if (bigDealDailyMarket.result == 1) {
                    BigDealDailyMarket.DataBean data = bigDealDailyMarket.data;
                    if (data != null && data.list != null && data.list.size() > 0) {
                        // Only the first entry of the reply's list is shown; any further entries
                        // are ignored.
                        final BigDealDailyItem item = data.list.get(0);

                        TextView tvTotalMoney = (TextView) view.findViewById(R.id.tvTotalMoney);
                        TextView tvDealsNumber = (TextView) view.findViewById(R.id.tvDealsNumber);
                        LinearLayout llContent = (LinearLayout) view.findViewById(R.id.llContent);
                        tvTotalMoney.setText(item.tradeVal);
                        tvDealsNumber.setText(item.orders);
                        // The row container is emptied before rows are added, so a repeated reply
                        // for the same page does not stack a second set of rows.
                        UtilMethod.clearLayouts(llContent);
                        addDealViews(llContent, item);
                        View.OnClickListener onClickListener = new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                MobEvent.trackEventById(376);
                                HashMap<String, String> remark = new HashMap<>();
                                remark.put("remark_string", "bigdeal");
                                // Both totals share this listener, which opens the entry's
                                // newsUrl; the cast requires the context to be a BaseActivity,
                                // which supplies the fragment manager.
                                IntentUtil.openUrl(context, item.newsUrl, "", ((BaseActivity) context).getSupportFragmentManager(), remark);

                            }
                        };
                        tvTotalMoney.setOnClickListener(onClickListener);
                        tvDealsNumber.setOnClickListener(onClickListener);
                    }
                } else {
                    Util.showToast(context, bigDealDailyMarket.message);
                }

            }
        }, new Response.ErrorListener() {


            // With the error ignored, the page keeps its inflated state and nothing is retried.
            @Override
            public void onErrorResponse(VolleyError error) {
                // request errors are ignored
            }
        });

    }

    /**
     * Fills root with rows of at most two project cells, or with a single no-data view when the
     * item has no project list.
     */
    private void addDealViews(LinearLayout root, BigDealDailyItem item) {

        if (item == null || item.list == null || item.list.size() <= 0) {
            root.addView(ViewUtil.createNoDataView(context));
            return;
        }
        // two items per row, rows alternate background colors
        for (int i = 0; i < item.list.size(); i++) {
            LinearLayout childLayout = null;

            // Even indices start a new row and odd indices join the row just made. For 5 projects,
            // i=0 opens row 0 and i=1 joins it, i=2 opens row 1 and i=3 joins it, and i=4 opens
            // row 2 alone.
            if (i % 2 == 0) {
                childLayout = new LinearLayout(context);
                LinearLayout.LayoutParams ll = ViewUtil.createSizedLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        Util.dp2px(30));
                childLayout.setLayoutParams(ll);
                childLayout.setOrientation(LinearLayout.HORIZONTAL);
                // i / 2 is the row number, so rows 0, 2 and 4 get #ffffff and rows 1 and 3 get
                // #fafafd.
                if (i / 2 % 2 == 0) {
                    childLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                } else {
                    childLayout.setBackgroundColor(Color.parseColor("#fafafd"));
                }

                // The row is attached before its first cell so that the following odd index finds
                // it as the last child of root.
                root.addView(childLayout);
                childLayout.addView(createProjView(item.list.get(i)));
            } else {
                int childCount = root.getChildCount();
                // The last child is the row opened at i - 1, because root was cleared before this
                // loop and each even index adds exactly one child.
                if (childCount > 0) {
                    childLayout = (LinearLayout) root.getChildAt(childCount - 1);
                    childLayout.addView(createProjView(item.list.get(i)));
                }
            }

        }

    }
}
