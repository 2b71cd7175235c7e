/*
 * Lets the user search a list of SelectItem objects and return the chosen one to the caller.
 * onCreate sets the layout, binds the views, gives the result list a vertical layout manager,
 * reads the list from the launching intent and then attaches listeners. Each text change filters
 * that list and either shows matches or shows the no-result panel. Tapping a match returns its
 * position with RESULT_OK and finishes the activity.
 */
package com.jalbetia.finance.activity.fundservice;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.adapter.SelectItemSearchAdapter;
import com.jalbetia.finance.base.InterfaceOnItemClickListener;
import com.jalbetia.finance.listener.LazyTextWatcher;
import com.jalbetia.finance.model.SelectItem;
import com.jalbetia.finance.model.fundservice.NameIndexModel;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilMethod;
import com.jalbetia.finance.util.UtilString;

import java.util.ArrayList;

public class SelectItemSearchActivity extends BaseActivity {


    @Bind(R.id.etEnterKeyWord)
    EditText etEnterKeyWord;
    @Bind(R.id.tvCancel)
    TextView tvCancel;
    @Bind(R.id.rvSearchResult)
    RecyclerView rvSearchResult;
    @Bind(R.id.tvNoResult)
    TextView tvNoResult;
    @Bind(R.id.llNoResult)
    LinearLayout llNoResult;
    private LinearLayoutManager layoutManager;
    private SelectItemSearchAdapter searchAdapter;
    private ArrayList<SelectItem> selectItems;


    /**
     * The caller must put a bundle extra named "itemList" holding a parcelable list under the same
     * key. If that bundle is absent, getBundleExtra returns null and the next line throws.
     */
    private void loadItemList() {
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("itemList");
        selectItems = bundle.getParcelableArrayList("itemList");
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Only the cancel view is handled. Finishing without setResult leaves the caller with
        // Android's default cancelled result.
        switch (view.getId()) {
            case R.id.tvCancel:
                Util.hideKeyboard(SelectItemSearchActivity.this);
                finish();
                break;
        }
    }


    @Override
    protected void setListen() {
        super.setListen();
        Util.setOnClickListeners(this, tvCancel);
        etEnterKeyWord.addTextChangedListener(new LazyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Blank input skips filtering and shows the no-result panel.
                if (!UtilString.isEmpty(s.toString())) {
                    final ArrayList<NameIndexModel> filter = UtilMethod.filterSelectItems(selectItems, s.toString());
                    Util.printList(filter);
                    if (filter != null && filter.size() > 0) {
                        Util.setVisible(rvSearchResult);
                        Util.setGone(llNoResult);
                        // A new adapter and click listener are built on every change. Each
                        // listener captures that round's filter list, so tapped rows index into
                        // the current matches.
                        searchAdapter = new SelectItemSearchAdapter(mContext, filter);
                        rvSearchResult.setAdapter(searchAdapter);
                        searchAdapter.setOnItemClickListener(new InterfaceOnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                Intent intent = new Intent();
                                // Returns the matched model's own position field rather than the
                                // row index. For example, tapping row 1 sends
                                // filter.get(1).position.
                                intent.putExtra("position", filter.get(position).position);
                                setResult(BaseActivity.RESULT_OK, intent);
                                Util.hideKeyboard(SelectItemSearchActivity.this);
                                finish();
                            }

                            @Override
                            public void onItemLongClick(View view, int position) {

                            }
                        });
                    } else {
                        showNoResult();
                    }

                } else {
                    showNoResult();
                }
            }
        });
    }

    /**
     * Shows the no-result panel and hides the list; the list is shown again only when a later
     * filter finds matches.
     */
    private void showNoResult() {
        Util.setVisible(llNoResult);
        Util.setGone(rvSearchResult);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.a_select_item_search, LAYOUT_TYPE_NORMAL);
        ButterKnife.bind(this);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvSearchResult.setLayoutManager(layoutManager);
        // Runs before setListen because the text watcher reads selectItems.
        loadItemList();
        setListen();
    }
}
