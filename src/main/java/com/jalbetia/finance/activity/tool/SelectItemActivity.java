/*
 * A checklist screen. It reads a list of SelectItem objects, a title, a remark and a search flag
 * from the starting intent, and inflates one checkable row per item into a scrolling layout. When
 * the flag is set, rows are grouped under pinyin first-letter headers whose scroll offsets drive a
 * side index bar, and a search screen can check an item and scroll to it. The header button
 * returns the same item list, with its checked flags changed in place, together with the trimmed
 * remark.
 */
package com.jalbetia.finance.activity.tool;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.activity.fundservice.SelectItemSearchActivity;
import com.jalbetia.finance.listener.LazyTextWatcher;
import com.jalbetia.finance.model.SelectItem;
import com.jalbetia.finance.util.Chinese;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.view.NormalSideBar;

import java.util.ArrayList;
import java.util.HashMap;

/** <p>Summary: 自定义任意选择器</p><br>
 */
public class SelectItemActivity extends BaseActivity
{
	@Bind(R.id.etRemark) EditText        etRemark;
	@Bind(R.id.tvRemarkNum) TextView     tvRemarkNum;
	@Bind(R.id.llSelectItems) LinearLayout llSelectItems;
	@Bind(R.id.nsbIndex) NormalSideBar   nsbIndex;
	@Bind(R.id.svContainer) ScrollView   svContainer;
	@Bind(R.id.tvSearch) TextView        tvSearch;
	@Bind(R.id.llSearch) LinearLayout    llSearch;
	@Bind(R.id.vTopMargin) View 		 vTopMargin;
	/**
	 * Item list from the intent; row clicks flip each item's checked flag in place, and this same
	 * list is sent back as the result.
	 */
	private ArrayList<SelectItem> items;
	/**
	 * Maps each upper-case header letter to the pixel offset of its header inside the scroll view;
	 * buildItemViews rebuilds it on every call.
	 */
	private HashMap<String ,Integer> indexPositions;
	private ArrayList<String> indexLetters;
	private String title, remark;
	private boolean searchIndex;
	/**
	 * Offset of the last side-bar jump, starting at -1 so that the first selection always scrolls.
	 */
	Integer lastScrollPosition;

	@Override protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setView(R.layout.a_select_item_layout, LAYOUT_TYPE_HEADER);
		ButterKnife.bind(this);
		// Extras must load first, because setupRemarkInput needs items, title and remark, and the
		// bound views must already exist because rows are added to llSelectItems.
		loadIntentExtras();
		setupRemarkInput();
		setupSideBar();
		setListen();
	}

	private void loadIntentExtras(){
		title = getIntent().getStringExtra("title");
		Bundle bundle = getIntent().getBundleExtra("itemList");
		items = bundle.getParcelableArrayList("itemList");
		remark = getIntent().getStringExtra("other");
		searchIndex = getIntent().getBooleanExtra("searchindex", false);
		setHeaderBar(title,"完成");
	}
	
	private void setupRemarkInput(){
		lastScrollPosition = -1;
		etRemark.setMaxEms(200);
		if(items != null)
			buildItemViews();
		// The "please enter" hint appears only when there are no items to choose from, so the
		// screen becomes a plain text input.
		if(items == null || items.size() == 0){
			etRemark.setHint("请输入" + title);
		}
		if(!UtilString.isEmpty(remark)){
			etRemark.setText(remark);
			etRemark.setSelection(remark.length());
			// The counter shows the characters left out of 200; for example, a 15-character remark
			// shows 185.
			tvRemarkNum.setText(String.valueOf(200- remark.length()));
		}
	}
	
	private void setupSideBar(){
		// Without the search flag, the side bar, the search bar and the top spacer are all hidden.
		if(!searchIndex){
			Util.setGone(nsbIndex, llSearch, vTopMargin);
		}
	}
	
	/**
	 * Rebuilds every row from scratch while keeping a running pixel offset: each header adds 30dp
	 * and each row adds 50dp. The offset is saved on the item before its header is added, so it
	 * points at the top of the header. For example, if two items start with "a" and the next with
	 * "b", the offsets are 0, 80dp and 130dp.
	 */
	private void buildItemViews() {
		if (llSelectItems.getChildCount() > 0)
			llSelectItems.removeAllViews();
		indexPositions = new HashMap<>();
		indexLetters = new ArrayList<>();
		int count = 0, scrollHeight = 0;
		String lastPinyinLetter = "";
		Chinese chineseUtil = new Chinese();
		for (final SelectItem item : items) {
			count ++;
			item.scrollHeight = scrollHeight;
			View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_submit_select, null, false);
			TextView tvTopTag = (TextView) convertView.findViewById(R.id.tvTopTag);
			TextView tvSelectItem = (TextView) convertView.findViewById(R.id.tvSelectItem);
			final ImageView ivCheck = (ImageView) convertView.findViewById(R.id.ivCheck);
			View vLine = convertView.findViewById(R.id.vLine);
			// The last row hides its divider line.
			if (count == items.size())
				Util.setGone(vLine);
			if (searchIndex && !UtilString.isEmpty(item.content)) {
				// The full pinyin is kept on the item, but only its first character is used for
				// grouping.
				String currentPinyinLetter = chineseUtil.toPinyin(item.content);
				if (!UtilString.isEmpty(currentPinyinLetter)) {
					item.pinyinLetters = currentPinyinLetter;
					currentPinyinLetter = currentPinyinLetter.substring(0,1);
					// A header is added only when the letter differs from the previous item's
					// letter. If a letter appears again after another letter, it gets a second
					// header, it is added to indexLetters twice, and the map keeps the later
					// offset.
					if (!UtilString.isEmpty(currentPinyinLetter) && !lastPinyinLetter.equals(currentPinyinLetter)) {
						item.tag = currentPinyinLetter;
						Util.setVisible(tvTopTag);
						tvTopTag.setText(currentPinyinLetter.toUpperCase());
						indexPositions.put(currentPinyinLetter.toUpperCase(), new Integer(scrollHeight));
						indexLetters.add(currentPinyinLetter.toUpperCase());
						lastPinyinLetter = currentPinyinLetter;
						scrollHeight += Util.dp2px(30.0F);
					}
				}
			}
			tvSelectItem.setText(item.content);
			ivCheck.setImageResource(item.checked ? R.mipmap.img_filter_checked : R.mipmap.img_filter_notchecked);
			// A click only flips the flag and swaps this row's icon; it does not rebuild the list.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override public void onClick(View v) {
					item.checked = !item.checked;
					ivCheck.setImageResource(item.checked ? R.mipmap.img_filter_checked : R.mipmap.img_filter_notchecked);
				}
			});
			llSelectItems.addView(convertView);
			scrollHeight += Util.dp2px(50.0F);
		}
		if(searchIndex)
			nsbIndex.setIndexs(indexLetters);
	}

	/**
	 * Returns the list and the remark under the same keys that were read on entry ("itemList"
	 * inside a bundle, and "other").
	 */
	@Override
	protected void handleHeaderEvent()
	{
		super.handleHeaderEvent();
		Bundle bundle = new Bundle();
		bundle.putParcelableArrayList("itemList",items);
		Intent in = new Intent();
		in.putExtra("itemList",bundle);
		in.putExtra("other",etRemark.getText().toString().trim());
		SelectItemActivity.this.setResult(RESULT_OK,in);
		finish();
	}
	
	/** 返回结果处理
	 *  下个页面返回：更新当前页面选中项状态；界面刷新，弹到对应位置 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only handles results for request 203, which is the search screen started from onClick.
		if (resultCode != RESULT_OK || requestCode != 203 || data == null)
			return;
		int index = data.getIntExtra("position", -1);
		// The returned position is an index into items; a missing or out-of-range value is
		// ignored.
		if (index < 0 || index >= items.size())
			return;
		SelectItem item = items.get(index);
		// An item that is already checked causes no rebuild and no scroll. Otherwise the rows are
		// rebuilt so the icon updates and the offsets are recomputed, and the view then scrolls to
		// the offset recorded for this item.
		if (!item.checked) {
			item.checked = true;
			buildItemViews();
			svContainer.scrollTo(0, item.scrollHeight);
		}
	}

	@Override public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			// Passes the current list and remark to the search screen, using request code 203 so
			// onActivityResult can recognise the reply.
			case R.id.tvSearch:  // 搜索指定项
				Bundle bundle = new Bundle();
				bundle.putParcelableArrayList("itemList", items);
				Intent intent = new Intent(mContext, SelectItemSearchActivity.class);
				intent.putExtra("itemList", bundle);
				intent.putExtra("other", etRemark.getText().toString().trim());
				startActivityForResultAndAnima(intent, 203);
				break;
		}
	}
	
	@Override protected void setListen()
	{
		super.setListen();
		Util.setOnClickListeners(this, tvSearch);
		etRemark.addTextChangedListener(new LazyTextWatcher(){
            @Override public void afterTextChanged(Editable s) {
                // The remaining count is 200 minus the current length; for example, 30 typed
                // characters show 170.
                tvRemarkNum.setText(String.valueOf(200 - s.length()));  // 显示剩余字数
            }
        });
		nsbIndex.setOnIndexSelectedListener(new NormalSideBar.OnIndexSelectedListener(){
			@Override public void onIndexSelected(String s) {
				if(indexPositions != null && indexPositions.size() > 0){
					Integer position = indexPositions.get(s);
					if(position != null){
						// Skips the scroll when the same offset as the last jump is selected
						// again.
						if(lastScrollPosition != position){
							svContainer.scrollTo(0, position);
						}
						lastScrollPosition = position;
					}
				}
			}
		});
	}
}
