/*
 * Shows a daily big-deal market screen built from a single server request. When the response
 * reports success, fillData turns the begin date and latest trade date into a list of weekdays.
 * That one list feeds both a horizontal date strip and a pager, so a strip position and a page
 * index point to the same day. Tapping a date moves the pager, and turning a page updates the
 * strip selection and the year and month header. onCreate must create the shared list before the
 * request's callback can fill it.
 */
package com.jalbetia.finance.activity.proj;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.adapter.BigDealDailyMarketDateAdappter;
import com.jalbetia.finance.adapter.BigDealDailyMarketDatePagerAdapter;
import com.jalbetia.finance.listener.OnOtherButtonClickListener;
import com.jalbetia.finance.model.proj.BigDealDailyMarket;
import com.jalbetia.finance.model.proj.StructDate;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilString;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class BigdealDailyMarketActivity extends BaseActivity {

    /**
     * Stays null until a successful response arrives; fillData reads it and is only reached when
     * it is set.
     */
    BigDealDailyMarket.DataBean marketData;

    LinearLayoutManager layoutManager;
    BigDealDailyMarketDateAdappter dateAdapter;

    /**
     * Shared by the strip adapter and the pager adapter, so an index into it is both a strip
     * position and a page number.
     */
    ArrayList<StructDate> dates;

    BigDealDailyMarketDatePagerAdapter pagerAdapter;

    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.tvMonth)
    TextView tvMonth;
    @Bind(R.id.tvYear)
    TextView tvYear;
    @Bind(R.id.rvMarket)
    RecyclerView rvMarket;
    @Bind(R.id.vpContent)
    ViewPager vpContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.a_bigdeal_everyday_market, LAYOUT_TYPE_NORMAL);
        ButterKnife.bind(this);

        setFlingFinishEnabled(false);

        // Created before loadMarketData, because the response callback clears and refills this
        // list through buildDateList.
        dates = new ArrayList<>();

        Util.setOnClickListeners(this, new View[]{ivBack});

        loadMarketData();
    }

    /**
     * Bypasses the cache, so each screen opening asks the server again; a result of 1 counts as
     * success and anything else shows the server's message as a toast.
     */
    private void loadMarketData() {
        Map<String, String> params = new TreeMap<>();
        params.put(HttpApi.commandKey, "bigDealDailyMarketList.cmd");

        HttpApi.requestWithoutCache(params, new MySuccessListener(params, BigDealDailyMarket.class) {
            public void onResponse(BigDealDailyMarket response) {
                if (response.result == 1) {
                    marketData = response.data;

                    // A successful response with no data fills nothing and shows no message.
                    if (marketData != null)
                        fillData();
                } else {
                    Util.showToast(mContext, response.message);
                }
            }

            @Override
            public void handleResult(Object result) {
                onResponse((BigDealDailyMarket) result);
            }
        }, new Response.ErrorListener() {
            // Network failures do nothing here, leaving the screen without dates or pages.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    /**
     * Example: a date of 2017-03-06 shows "2017" as the year and "3 月" as the month, since month
     * is already 1-based.
     */
    private void showDate(StructDate date) {
        tvYear.setText(String.valueOf(date.year));
        tvMonth.setText(String.valueOf(date.month) + " 月");
    }

    // Collects the weekdays from dateStart up to and including dateEnd
    private void buildDateList(String dateStart, String dateEnd) {
        // Clears first so that a second call replaces the list rather than appending to it.
        dates.clear();

        ArrayList<String> dateList = new ArrayList<>();

        if (UtilString.isEmpty(dateStart)) {
            dateStart = "2017-01-01";
        }

        Calendar calendar = Calendar.getInstance();

        SimpleDateFormat simpleDateFormatter = new SimpleDateFormat(
                "yyyy-MM-dd", Locale.getDefault());

        try {
            Date start = simpleDateFormatter.parse(dateStart);
            Date end = simpleDateFormatter.parse(dateEnd);

            // Steps one day at a time and adds only Monday to Friday. Example: from 2017-01-05
            // (Thu) to 2017-01-09 (Mon), Jan 5 and 6 are added, Jan 7 and 8 are skipped, and the
            // loop stops with start on Jan 9.
            while (start.before(end)) {
                calendar.setTime(start);

                int year = calendar.get(Calendar.YEAR);
                // Calendar.MONTH counts from 0, so January comes back as 0 and is stored as 1.
                int month = calendar.get(Calendar.MONTH) + 1;
                int day = calendar.get(Calendar.DAY_OF_MONTH);

                int weekDay = calendar.get(Calendar.DAY_OF_WEEK);
                if (weekDay != Calendar.SATURDAY && weekDay != Calendar.SUNDAY) {
                    dateList.add(start.toString());
                    dates.add(new StructDate(year, month, day, weekDay));
                }

                calendar.add(Calendar.DATE, 1);

                start = calendar.getTime();
            }

            // Handles the day the loop stops on. In the example that is Jan 9, which is added,
            // giving 3 entries. If the start lies after the end, the loop never runs and this adds
            // the start day alone when it is a weekday.
            calendar.setTime(start);

            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);

            int weekDay = calendar.get(Calendar.DAY_OF_WEEK);
            if (weekDay != Calendar.SATURDAY && weekDay != Calendar.SUNDAY) {
                dateList.add(start.toString());
                dates.add(new StructDate(year, month, day, weekDay));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void fillData() {
        // Uses this fallback end date when the list is null or empty; otherwise the end is the
        // trade date of the list's first entry.
        String endDate = "2017-12-31";
        if (marketData.list != null && marketData.list.size() > 0)
            endDate = marketData.list.get(0).tradeDate;

        buildDateList(marketData.bigdealBeginDate, endDate);

        // With no weekdays in range, neither the strip nor the pager gets an adapter.
        if (dates.size() > 0) {
            layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

            dateAdapter = new BigDealDailyMarketDateAdappter(mContext, dates);
            rvMarket.setLayoutManager(layoutManager);
            rvMarket.setAdapter(dateAdapter);

            dateAdapter.setListener(new OnOtherButtonClickListener() {
                @Override
                public void onOtherButtonClick(int operateId, int position, Object obj) {
                    // The tapped position goes straight to the pager, which is valid because both
                    // adapters index the same list.
                    MobEvent.trackEventById(378);

                    dateAdapter.notifyDataSetChanged();
                    StructDate date = (StructDate) obj;
                    showDate(date);

                    vpContent.setCurrentItem(position);
                }
            });

            // Opens on the last, most recent day, both in the strip and in the header.
            rvMarket.scrollToPosition(dates.size() - 1);
            showDate(dates.get(dates.size() - 1));

            pagerAdapter = new BigDealDailyMarketDatePagerAdapter(
                    mContext, dates);
            vpContent.setAdapter(pagerAdapter);

            vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    MobEvent.trackEventById(379);
                    // Returns early when the strip already has this position selected, skipping a
                    // redundant refresh and scroll.
                    if (dateAdapter.getSelectedPosition() == position)
                        return;

                    dateAdapter.setSelectedPosition(position);
                    dateAdapter.notifyDataSetChanged();
                    rvMarket.scrollToPosition(position);

                    StructDate date = dates.get(position);
                    tvYear.setText(String.valueOf(date.year));
                    tvMonth.setText(String.valueOf(date.month) + " 月");
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            // Selecting the last page also raises onPageSelected, where the check against the
            // strip's selection decides whether to refresh it again.
            vpContent.setCurrentItem(dates.size() - 1);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
        }
    }
}
