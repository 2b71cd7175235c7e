/*
 * Lets the user type into a text field and see matching listed companies fetched from the server,
 * then returns the picked company's code and short name to the caller as the activity result.
 * onCreate binds the views, attaches an empty adapter and installs the text listener. Each text
 * change builds a keyword request, and a successful reply with a non-empty list replaces the
 * adapter and hooks up the item click that finishes the activity. The searchStarted flag, set by
 * the listener, decides whether a six-character entry triggers a request.
 */
package com.jalbetia.finance.activity.dxzf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.adapter.DxzfSingleDesListcoAdapter;
import com.jalbetia.finance.base.InterfaceOnItemClickListener;
import com.jalbetia.finance.model.ListCodeSuggestion;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MyErrorListener;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class DxzfSingleDesSearchActivity extends BaseActivity {

    @Bind(R.id.etEnterListco)
    EditText etEnterListco;
    @Bind(R.id.rvSingleDesSearchResult)
    RecyclerView rvSingleDesSearchResult;

    private LinearLayoutManager layoutManager;
    private DxzfSingleDesListcoAdapter adapter;
    /**
     * Holds the latest non-empty suggestion list. The click handler reads this field at click
     * time, so positions refer to whatever list the current adapter shows.
     */
    private ArrayList<ListCodeSuggestion.DataEntity.ListcoListEntity> listcoList;
    private boolean searchStarted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        searchStarted = false;
        setView(R.layout.a_singledes_search, LAYOUT_TYPE_NORMAL);
        ButterKnife.bind(this);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvSingleDesSearchResult.setLayoutManager(layoutManager);
        // An empty list and adapter are attached first so the RecyclerView has an adapter before
        // any reply arrives. Replies swap in a fresh adapter rather than filling this one.
        listcoList = new ArrayList<>();
        adapter = new DxzfSingleDesListcoAdapter(mContext,listcoList);
        rvSingleDesSearchResult.setAdapter(adapter);
        setListen();
        request();
    }

    @Override
    protected void setListen() {
        super.setListen();
        etEnterListco.addTextChangedListener(new TextWatcher() {
            // One error listener is shared by all requests from this watcher and ignores failures,
            // so a failed lookup leaves the previous results on screen.
            MyErrorListener errorListener = new MyErrorListener() {
                @Override
                protected void onFailure() {

                }
            };
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Map<String,String> params = new TreeMap<>();
                params.put("keyword",editable.toString());
                params.put(HttpApi.commandKey, "listcoSuggestion.cmd");
                MySuccessListener successListener = new MySuccessListener(params,ListCodeSuggestion.class,true) {
                    public void onResponse(ListCodeSuggestion listCodeSuggestion) {
                        // Only a reply with result equal to 1 and non-null data is used. A null or
                        // empty list also changes nothing, so the old suggestions stay visible.
                        if(null!=listCodeSuggestion && 1 == listCodeSuggestion.result && null != listCodeSuggestion.data){
                            List<ListCodeSuggestion.DataEntity.ListcoListEntity> theList;
                            theList = listCodeSuggestion.data.listcoList;
                            if(null!=theList && theList.size()>0){
                                // The cast requires the parsed list to be an ArrayList.
                                listcoList = (ArrayList<ListCodeSuggestion.DataEntity.ListcoListEntity>) theList;
                                adapter = new DxzfSingleDesListcoAdapter(mContext, listcoList);
                                rvSingleDesSearchResult.setAdapter(adapter);
                                InterfaceOnItemClickListener listener = new InterfaceOnItemClickListener() {
                                    @Override
                                    public void onItemClick(View v, int position) {
                                        Util.hideKeyboard(DxzfSingleDesSearchActivity.this);
                                        Intent intent = new Intent();
                                        intent.putExtra("listcoCode",listcoList.get(position).code);
                                        intent.putExtra("listcoName",listcoList.get(position).shortName);
                                        // The caller receives listcoCode and listcoName in the
                                        // intent.
                                        setResult(RESULT_OK,intent);
                                        finish();
                                    }

                                    @Override
                                    public void onItemLongClick(View v, int position) {

                                    }
                                };
                                // The click listener has to go on the adapter just created, since
                                // the previous adapter, along with any listener on it, is no
                                // longer attached.
                                adapter.setOnItemClickListener(listener);
                            }
                        }
                    }

                    @Override
                    public void handleResult(Object response) {
                        onResponse((ListCodeSuggestion) response);
                    }
                };
                // A six-character input is only looked up once a shorter input has started the search
                if(editable.length()>0 && editable.length()<6){
                    HttpApi.requestWithCache(params,successListener,errorListener);
                    searchStarted = true;
                }else if(editable.length() > 0 && editable.length() == 6 && searchStarted){
                    HttpApi.requestWithCache(params,successListener,errorListener);
                }
            }
        });
    }
}
