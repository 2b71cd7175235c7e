/*
 * Shows the stocks for one concept id, each row with a fixed name and code part and a
 * sideways-scrollable set of value cells, under a header row whose sortable columns re-sort the
 * list when tapped. onCreate wires the views and then calls request. request draws any cached JSON
 * at once through fillData and draws again when the network reply arrives. fillData builds the
 * header columns from the first reply only and replaces the whole row list on every reply.
 * Sideways scrolling stays in step because list touches are forwarded to the header scroller,
 * which relays its scroll changes to the scroller of every inflated row.
 */
package com.jalbetia.finance.activity.dxzf;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.model.dxzf.newv.DxzfItem;
import com.jalbetia.finance.model.dxzf.newv.DxzfList;
import com.jalbetia.finance.model.dxzf.newv.TitleItem;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.IntentUtil;
import com.jalbetia.finance.util.MobEvent;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilLog;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.util.ViewUtil;
import com.jalbetia.finance.view.dzlist.InterceptLinearLayout;
import com.jalbetia.finance.view.dzlist.MyHScrollView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class DxzfCategoryActivity extends BaseActivity {
    @Bind(R.id.hsvContainer)
    MyHScrollView hsvContainer;
    @Bind(R.id.rlHeaderTitle)
    RelativeLayout rlHeadTitle;
    @Bind(R.id.lvDzlist)
    ListView lvDzlist;
    @Bind(R.id.illContainer)
    InterceptLinearLayout illContainer;
    @Bind(R.id.llHsvContainer)
    LinearLayout llHsvContainer;

    /**
     * Latest parsed reply, from the cache or the network; fillData reads it, so it must be set
     * before each fillData call.
     */
    private DxzfList response;
    MyAdapter adapter;
    /**
     * The adapter holds this same list object, so fillData refills it in place with clear and
     * addAll instead of assigning a new list.
     */
    private ArrayList<DxzfItem> items;
    private ArrayList<TitleItem> titles;
    private ArrayList<String> interestIndustries;

    /**
     * Next page number reported by the server. -1 marks the last page and flags the final row, and
     * only values above zero let the scroll listener load more.
     */
    private int nextPageNo;
    /**
     * One past the index of the last visible row, updated on every scroll callback.
     */
    private int lastVisibleIndex;
    /**
     * Pixel width shared by every header cell and row value cell, computed once in initData so the
     * columns line up.
     */
    private int columnWidth;

    private String stockId;
    private String sortType;// 排序类型
    private String sortDesc;// 排序方式，1：降序，0：升序

    private void readIntent() {
        String headTitle = getIntent().getStringExtra("title");
        stockId = getIntent().getStringExtra("id");

        setHeaderBar(headTitle);
    }

    private void initData() {
        // Empty strings mean no sort has been chosen; the click handler and updateSortIcons call
        // equals on these, so they must not be null.
        sortType = "";
        sortDesc = "";
        float width = getResources().getDimension(R.dimen.dzlist_title_width);

        // Screen width minus the fixed title width, split in two so two value columns fill the
        // rest of the row. For example, a 1080 px screen and a 300 px title give (1080 - 300) / 2
        // = 390 px per column.
        columnWidth = (Util.getScreenWidth(mContext) - (int) width) / 2;
        titles = new ArrayList<TitleItem>();
        items = new ArrayList<DxzfItem>();
        interestIndustries = new ArrayList<String>();
        // The user's interest list is copied only when present, so a null source leaves this list
        // empty.
        if (mApp.getUserHost().interestIndustrys != null) {
            interestIndustries.addAll(mApp.getUserHost().interestIndustrys);
        }
    }

    private void initViews() {
        rlHeadTitle.setFocusable(true);
        rlHeadTitle.setClickable(true);
        lvDzlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The touch listener clears clickEnabled once a finger has moved more than 10 px,
                // so a drag across rows does not open a detail page.
                if (clickEnabled) {
                    DxzfItem item = items.get(position);
                    // Only rows with a positive id open the detail screen, and that id is passed
                    // as a string.
                    if (item != null && item.id > 0) {
                        IntentUtil.openDetail(mContext, String.valueOf(item.id), DxzfCategoryActivity.this);
                    }
                }
            }
        });
        lvDzlist.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());
        // Passing items shares the list with the adapter; initData must run first so that the list
        // exists.
        adapter = new MyAdapter(this, items);
        lvDzlist.setAdapter(adapter);
    }

    /**
     * Builds one value cell that is columnWidth wide and full height, with right-aligned,
     * vertically centred text and 15 dp of right padding. The header and the rows both use it, so
     * their columns line up.
     */
    private TextView createColumnView() {
        TextView v = new TextView(mContext);
        v.setLayoutParams(ViewUtil.createSizedLayoutParams(columnWidth, ViewGroup.LayoutParams.MATCH_PARENT));
        v.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        v.setPadding(0, 0, Util.dp2px(15), 0);
        return v;
    }

    /**
     * Refreshes the sort arrow on each header column. Child i maps to titles[i + 1] because the
     * first title has no column here, and the check titles.size() > count keeps that offset in
     * range; for example, 4 children need at least 5 titles. The active sortType shows the
     * up-to-down icon when sortDesc is "1" and the down-to-up icon otherwise. Other sortable
     * columns get the default icon, and columns without a sortType are left as they are.
     */
    private void updateSortIcons() {
        final int count = llHsvContainer.getChildCount();
        if (count > 0) {
            for (int index = 0; index < count; index++) {
                TextView child = (TextView) llHsvContainer.getChildAt(index);
                if (titles != null && titles.size() > count) {
                    final TitleItem ti = titles.get(index + 1);
                    if (!UtilString.isEmpty(ti.sortType)) {
                        if (sortType.equals(ti.sortType)) {
                            if (sortDesc.equals("1")) {
                                Drawable drawable = getResources().getDrawable(R.mipmap.icon_dxzflist_sort_uptodown);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                child.setCompoundDrawables(null, null, drawable, null);
                                child.setCompoundDrawablePadding(Util.dp2px(5));
                            } else {
                                Drawable drawable = getResources().getDrawable(R.mipmap.icon_dxzflist_sort_downtoup);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                child.setCompoundDrawables(null, null, drawable, null);
                                child.setCompoundDrawablePadding(Util.dp2px(5));
                            }
                        } else {
                            Drawable drawable = getResources().getDrawable(R.mipmap.icon_dxzflist_sort_default);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            child.setCompoundDrawables(null, null, drawable, null);
                            child.setCompoundDrawablePadding(Util.dp2px(5));
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void fillData() {
        // Header columns are built only while titles is empty, so only the first reply that
        // reaches here builds them. Later replies reuse them, including the network reply that
        // follows a cached one.
        if (titles.size() == 0) {
            titles.addAll(response.data.titleList);
            // The old header cells are removed first, so the container ends up with exactly
            // titles.size() - 1 cells.
            UtilMethod.clearLayouts(new LinearLayout[] { llHsvContainer });
            // Starts at 1 because the first title gets no cell in the scrolling header.
            for (int index = 1, len = titles.size(); index < len; index++) {
                final TitleItem ti = titles.get(index);
                final TextView v = createColumnView();
                v.setTextColor(Color.parseColor("#7c8594"));
                v.setText(titles.get(index).title);
                v.setTextSize(10);// sp
                llHsvContainer.addView(v);

                // Only titles with a non-empty sortType get a click handler.
                if (!UtilString.isEmpty(ti.sortType)) {
                    v.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {

                            // Tapping the active column flips its direction: an empty value or "1"
                            // becomes "0", and "0" becomes "1". Tapping another column makes it
                            // active with "0". For example, from "a"/"1", a tap on "a" gives
                            // "a"/"0" and a tap on "b" gives "b"/"0".
                            if (sortType.equals(ti.sortType)) {
                                if (UtilString.isEmpty(sortDesc)) {
                                    sortDesc = "0";
                                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_dxzflist_sort_downtoup);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    v.setCompoundDrawables(null, null, drawable, null);
                                    v.setCompoundDrawablePadding(Util.dp2px(5));
                                } else {
                                    if (sortDesc.equals("1")) {
                                        sortDesc = "0";
                                        Drawable drawable =
                                                getResources().getDrawable(R.mipmap.icon_dxzflist_sort_downtoup);
                                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                        v.setCompoundDrawables(null, null, drawable, null);
                                        v.setCompoundDrawablePadding(Util.dp2px(5));
                                    } else {
                                        sortDesc = "1";
                                        Drawable drawable =
                                                getResources().getDrawable(R.mipmap.icon_dxzflist_sort_uptodown);
                                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                        v.setCompoundDrawables(null, null, drawable, null);
                                        v.setCompoundDrawablePadding(Util.dp2px(5));
                                    }
                                }
                            } else {
                                sortType = ti.sortType;
                                sortDesc = "0";
                                Drawable drawable = getResources().getDrawable(R.mipmap.icon_dxzflist_sort_downtoup);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                v.setCompoundDrawables(null, null, drawable, null);
                                v.setCompoundDrawablePadding(Util.dp2px(5));
                            }
                            // Sets the other sortable columns back to the default icon, so only
                            // the active column shows a direction arrow.
                            updateSortIcons();

                            // A request with the new sort is sent even when a load is already
                            // running.
                            request();
                        }
                    });
                }

            }
            // Draws the first icons; with no sort chosen yet, every sortable column shows the
            // default icon.
            updateSortIcons();
        }

        // Each reply replaces the rows rather than appending to them, so the list always shows the
        // last reply received.
        if (response != null && response.data != null && response.data.dxzfList != null) {
            nextPageNo = response.data.nextPageNo;
            if (items != null) {
                items.clear();
            }
            items.addAll(response.data.dxzfList);
            // -1 means there is no further page, so the final row is flagged isLast.
            if (nextPageNo == -1) {
                if (items != null && items.size() > 0) {
                    items.get(items.size() - 1).isLast = true;
                }
            }
            adapter.notifyDataSetChanged();
        } else {
            UtilLog.logChunked(TAG, "mData == null");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.a_dxzf_category, LAYOUT_TYPE_HEADER);
        setFlingFinishEnabled(false);
        ButterKnife.bind(this);

        // Order matters: initData creates the lists and the column width that initViews and the
        // adapter need. initViews creates the adapter that the scroll callback from setListen
        // reads. request runs last so that fillData finds all of these in place.
        initData();
        readIntent();
        initViews();
        setListen();
        request();
    }

    @Override
    protected void request() {
        // isLoading stays true until the network success or error listener clears it. The cached
        // draw below does not clear it, so no paging load starts in between.
        isLoading = true;
        // A TreeMap keeps the parameters ordered by key.
        Map<String, String> params = new TreeMap<String, String>();
        params.put(HttpApi.commandKey, "conceptStockDxzfList.cmd");
        params.put("concetpStockId", stockId);
        params.put("sortDesc", sortDesc);
        params.put("sortType", sortType);
        MySuccessListener<DxzfList> listener = new MySuccessListener<DxzfList>(params, DxzfList.class, false) {

            @Override
            public void handleResult(DxzfList response) {
                onListLoaded(response);
            }

            public void onListLoaded(DxzfList response) {
                isLoading = false;
                DxzfCategoryActivity.this.response = response;
                // A result of 1 counts as success and redraws the list; any other value only shows
                // the server message and leaves the current rows on screen.
                if (DxzfCategoryActivity.this.response.result == 1) {
                    fillData();
                } else {
                    toast(response.message);
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // On error the trace is only printed, and the rows on screen stay as they were.
                isLoading = false;
                if (error != null) {
                    error.printStackTrace();
                }
            }
        };
        // The network call starts with both listeners, and the returned cached JSON for these
        // params is parsed at once. Cached rows therefore appear first, and the network reply
        // later overwrites response and redraws.
        String cachedJson = HttpApi.requestWithCache(params, listener, errorListener);
        response = new Gson().fromJson(cachedJson, DxzfList.class);
        // When the parse yields null, nothing is drawn until the network reply arrives.
        if (response != null) {
            fillData();
        }
    }

    @Override
    protected void setListen() {
        super.setListen();
        lvDzlist.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // For example, when the first visible row is 10 and 8 rows are visible this gives
                // 18, which equals getCount() when the last of 18 rows is on screen.
                lastVisibleIndex = firstVisibleItem + visibleItemCount;
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // The event is tracked on every scroll state change, not only when scrolling
                // stops.
                MobEvent.trackUmengEvent(mContext, "dxzflist_item_scroll");
                // The next page loads only when scrolling stops with the last row visible, a
                // further page exists and no load is running.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && lastVisibleIndex == adapter.getCount() && lastVisibleIndex != -1) {
                    if (nextPageNo > 0 && !isLoading) {
                        request(nextPageNo);
                    }
                }
            }
        });
    }

    /**
     * Renders rows from the activity's shared items list. Each newly inflated row gets as many
     * value cells as its first item has values and keeps that count when it is recycled. Binding
     * then fills the cells from item.values by index, so every item must carry at least that many
     * values.
     */
    public class MyAdapter extends BaseAdapter {
        class ViewHolder {
            HorizontalScrollView hScrollView;
            LinearLayout valuesContainer;
            TextView nameView;
            TextView codeView;
        }

        private ArrayList<DxzfItem> items;
        LayoutInflater inflater;
        /**
         * Gets one holder per newly inflated row; entries are only ever added.
         */
        public List<ViewHolder> holders = new ArrayList<ViewHolder>();

        public MyAdapter(Context context, ArrayList<DxzfItem> items) {
            this.items = items;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            // getItem and getItemId return fixed values; the item click handler reads items by
            // position directly.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final DxzfItem item = items.get(position);
            ViewHolder holder;
            if (convertView == null) {
                // Row setup runs while holding the activity's lock.
                synchronized (DxzfCategoryActivity.this) {
                    convertView = inflater.inflate(R.layout.l_dzlist_item_auto, null);
                    holder = new ViewHolder();
                    InterceptLinearLayout illContainer =
                            (InterceptLinearLayout) convertView.findViewById(R.id.illContainer);
                    illContainer.setTag("listview");
                    holder.hScrollView = (MyHScrollView) convertView.findViewById(R.id.hsvContainer);
                    holder.valuesContainer = (LinearLayout) convertView.findViewById(R.id.llHsvContainer);
                    holder.nameView = (TextView) convertView.findViewById(R.id.tvListcoName);
                    holder.codeView = (TextView) convertView.findViewById(R.id.tvListcoCode);
                    // Each new row registers its own scroller with the header scroller, so a
                    // header scroll change moves every inflated row, recycled ones included.
                    MyHScrollView headSrcrollView =
                            (MyHScrollView) rlHeadTitle.findViewById(R.id.hsvContainer);
                    headSrcrollView.addOnScrollChangedListener(new OnScrollChangedListenerImp(
                            (MyHScrollView) holder.hScrollView));
                    convertView.setTag(holder);

                    // The cell count comes from the item present at inflation time.
                    if (item.values != null && item.values.size() > 0) {
                        for (int index = 0, len = item.values.size(); index < len; index++) {
                            holder.valuesContainer.addView(createColumnView());
                        }
                    }

                    holders.add(holder);
                }
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.nameView.setText(item.listcoName);
            // The code appears in square brackets; for example, code 123 shows as [123].
            holder.codeView.setText("[" + item.listcoCode + "]");
            // Styles are set again on each bind because a recycled row keeps whatever an earlier
            // bind gave it.
            for (int index = 0, len = holder.valuesContainer.getChildCount(); index < len; index++) {
                final View child = holder.valuesContainer.getChildAt(index);
                if (child instanceof TextView) {
                    ((TextView) child).setTextColor(Color.parseColor("#0b182f"));
                    // The first two cells are 16 sp and bold, and the first of them is blue. Later
                    // cells are 14 sp in the dark text colour.
                    if (index < 2) {
                        ((TextView) child).setTextSize(16);// sp
                        ((TextView) child).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        if (index == 0) {
                            ((TextView) child).setTextColor(Color.parseColor("#389cff"));
                        }
                    } else {
                        ((TextView) child).setTextSize(14);// sp
                    }
                    ((TextView) child).setText(item.values.get(index));
                }
            }

            return convertView;
        }

        /**
         * Moves one row's scroller to the header's new scroll position with smoothScrollTo, so the
         * row follows the header with animation.
         */
        class OnScrollChangedListenerImp implements MyHScrollView.OnScrollChangedListener {
            MyHScrollView scrollView;

            public OnScrollChangedListenerImp(MyHScrollView scrollView) {
                this.scrollView = scrollView;
            }

            @Override
            public void onScrollChanged2(int l, int t, int oldl, int oldt) {
                scrollView.smoothScrollTo(l, t);
            }
        }
    }

    /**
     * The screen-pixel position where the touch started, and the gate that the item click listener
     * checks.
     */
    float touchStartY;
    float touchStartX;
    boolean clickEnabled = true;

    /**
     * Forwards every list touch to the header scroller, so a sideways swipe anywhere on the list
     * scrolls the header, and the header then moves the rows through their listeners. It returns
     * false, so the list still gets the event for vertical scrolling and item clicks.
     */
    class ListViewAndHeadViewTouchLinstener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            HorizontalScrollView headSrcrollView =
                    (HorizontalScrollView) rlHeadTitle.findViewById(R.id.hsvContainer);
            headSrcrollView.onTouchEvent(event);

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    clickEnabled = true;
                    touchStartY = event.getRawY();
                    touchStartX = event.getRawX();
                    break;

                case MotionEvent.ACTION_UP:
                    break;

                case MotionEvent.ACTION_MOVE:

                    // A move of more than 10 px from the down point on either axis disables the
                    // click for this gesture; for example, down at x=100 and a move to x=112 gives
                    // 12 and blocks it. The next ACTION_DOWN turns clicks back on.
                    float offsetY = event.getRawY() - touchStartY;
                    float offsetX = Math.abs(event.getRawX() - touchStartX);
                    if (offsetX > 10 || Math.abs(offsetY) > 10) {
                        clickEnabled = false;
                    }
                    break;

            }
            return false;
        }
    }
}
