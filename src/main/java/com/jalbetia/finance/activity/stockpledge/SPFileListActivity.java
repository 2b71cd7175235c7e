/*
 * Fetches a list of file modules from the server, each a titled group of file items, and shows
 * them as stacked blocks inside llContainer. When the "from" extra equals "setService", each row
 * starts with a checkbox image and the header action returns the ticked item ids. onCreate reads
 * the extras, sets up the header and starts the request; on success fillData restores earlier
 * ticks and builds one block per module, kept in moduleLayouts by module index. Every row carries
 * a TagPosition tag, which click handling uses to change the isChecked flags on FileModule and
 * FileItem together with the matching images. getCheckedIds reads those model flags, not the
 * images.
 */
package com.jalbetia.finance.activity.stockpledge;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalbetia.finance.R;
import com.jalbetia.finance.activity.BaseActivity;
import com.jalbetia.finance.model.stockpledge.FileItem;
import com.jalbetia.finance.model.stockpledge.FileList;
import com.jalbetia.finance.model.stockpledge.FileModule;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.net.MyDefaultErrorListener;
import com.jalbetia.finance.net.MySuccessListener;
import com.jalbetia.finance.util.Util;
import com.jalbetia.finance.util.UtilString;
import com.jalbetia.finance.util.ViewUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class SPFileListActivity extends BaseActivity{
    /**
     * Filled by fillData with one vertical block per module, with dividers between the blocks.
     */
    @Bind(R.id.llContainer)
    LinearLayout llContainer;

    /**
     * Null until a successful response arrives. Its indices match TagPosition.moduleIndex and the
     * entries of moduleLayouts.
     */
    ArrayList<FileModule> modules;
    FileList fileList;
    String targetId;
    String source;      // e.g. setService
    /**
     * Comma-separated item ids from the "ids" extra. They pre-tick items in setService mode, and
     * getCheckedIds returns them unchanged if modules never loaded.
     */
    String checkedIds;
    /**
     * Holds one block per module in the same order as modules, so updateModuleCheckbox can find a
     * module's title row by index.
     */
    ArrayList<LinearLayout> moduleLayouts;

    /**
     * The "id" extra is later sent as a requirement id or as a plan id, depending on source.
     */
    private void readIntentExtras() {
        targetId = getIntent().getStringExtra("id");
        source = getIntent().getStringExtra("from");
        checkedIds = getIntent().getStringExtra("ids");
    }

    /**
     * The handler reads the TagPosition that createRow stored on the row. A "title" row flips the
     * whole module based on its current model flag, and any other row toggles a single item.
     */
    private void setRowClickListener(LinearLayout llTotal, LinearLayout llRow) {
        llRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TagPosition position = (TagPosition) llRow.getTag();
                if (position != null) {
                    String type = position.type;
                    if(!UtilString.isEmpty(type) && type.equals("title")){      // is title
                        if(modules.get(position.moduleIndex).isChecked)
                            setModuleChecked(llTotal, modules.get(position.moduleIndex), false);  // reverse checked state
                        else
                            setModuleChecked(llTotal, modules.get(position.moduleIndex), true);  // reverse checked state
                    }else{
                        toggleItem(position, llRow);
                    }
                }
            }
        });
    }


    /**
     * Writes the flag to the module and to every item in it, then updates each LinearLayout child
     * of the block whose first child is an ImageView. In non-setService rows the first child is a
     * TextView, so only the model changes there.
     */
    private void setModuleChecked(LinearLayout llTotal, FileModule module, boolean checked){
        module.isChecked = checked;
        for (FileItem item :  module.list){
            item.isChecked = checked;
        }

        int childCount = llTotal.getChildCount();
        if(childCount > 0){
            for(int i = 0; i < childCount; i++){
                View child = llTotal.getChildAt(i);
                if( child instanceof LinearLayout ){
                    View imageView = ((LinearLayout) child).getChildAt(0);
                    if(imageView instanceof ImageView){
                        if(checked)
                            ((ImageView) imageView).setImageResource(R.mipmap.img_filter_checked);
                        else
                            ((ImageView) imageView).setImageResource(R.mipmap.img_filter_notchecked);
                    }
                }
            }
        }
    }

    /**
     * Flips one item's flag and image, then recomputes the module's tick state. A title tag has
     * itemIndex -1 and is skipped. The model is changed only when the row's first child is an
     * ImageView, which means setService mode.
     */
    private void toggleItem(TagPosition position, LinearLayout llRow) {
        int itemIndex = position.itemIndex;
        if(itemIndex >= 0){
            FileModule module = modules.get(position.moduleIndex);
            if(module != null){
                if(module.list != null){
                    if(module.list.size() > 0){
                        FileItem item = modules.get(position.moduleIndex).list.get(itemIndex);
                        if(llRow.getChildCount() > 0){
                            View imageView = llRow.getChildAt(0);
                            if(imageView instanceof ImageView){
                                if(item.isChecked){
                                    ((ImageView) imageView).setImageResource(R.mipmap.img_filter_notchecked);
                                    item.isChecked = false;
                                }else{
                                    ((ImageView) imageView).setImageResource(R.mipmap.img_filter_checked);
                                    item.isChecked = true;
                                }

                                // Example: a module has 3 items and 2 are ticked; ticking the
                                // third makes isModuleAllChecked true, so the title image and
                                // module.isChecked both become checked.
                                updateModuleCheckbox(modules.get(position.moduleIndex), llRow);
                            }
                        }

                    }
                }
            }

        }
    }

    /**
     * The title row is child 0 of the module block, because fillData adds it first. Its checkbox
     * is that row's child 0, because createRow adds the image before the text.
     */
    private void updateModuleCheckbox(FileModule module, LinearLayout llRow) {
        int indexOfModule = ((TagPosition) llRow.getTag()).moduleIndex;
        LinearLayout moduleRow = moduleLayouts.get(indexOfModule);
        if(moduleRow != null){
            View moduleRowFirstChild = moduleRow.getChildAt(0);
            if(moduleRowFirstChild != null && moduleRowFirstChild instanceof LinearLayout){
                View moduleCheckbox = ((LinearLayout) moduleRowFirstChild).getChildAt(0);
                if( moduleCheckbox instanceof ImageView){
                    if(isModuleAllChecked(module)){
                        ((ImageView) moduleCheckbox).setImageResource(R.mipmap.img_filter_checked);
                        module.isChecked = true;
                    }else{
                        ((ImageView) moduleCheckbox).setImageResource(R.mipmap.img_filter_notchecked);
                        module.isChecked = false;
                    }
                }
            }
        }
    }

    /**
     * Matching is by exact string against String.valueOf(item.id), and any item not listed is
     * unticked, which overrides the server's flags. Example: "3,7" ticks only the items with ids 3
     * and 7; " 7" with a space would match nothing.
     */
    private void restoreChecked(String checkedIds, ArrayList<FileModule> modules) {
        if(!UtilString.isEmpty(checkedIds) && modules != null){
            List<String> idsList = Arrays.asList(checkedIds.split(","));
            for(FileModule module : modules){
                if(module == null || module.list == null)
                    continue;
                for(FileItem item : module.list){
                    if(idsList.contains(String.valueOf(item.id)))
                        item.isChecked = true;
                    else
                        item.isChecked = false;
                }
                // The module's flag is derived from its items, so the title checkbox starts out
                // consistent with them.
                module.isChecked = isModuleAllChecked(module);
            }
        }
    }


    /**
     * Returns false at the first unticked item and true otherwise, so an empty list counts as all
     * checked. module.list must not be null.
     */
    private boolean isModuleAllChecked(FileModule module){
        boolean checked = false;
        for(int i = 0; i < module.list.size(); i++){
            if(!module.list.get(i).isChecked){
                return checked;
            }
        }
        return !checked;
    }

    /**
     * Builds a horizontal row tagged with its position. In setService mode a checkbox image goes
     * first so that index 0 is the image the toggle methods look for, and the text gets a smaller
     * left padding to sit next to it. Color.parseColor throws on a malformed color string.
     */
    private LinearLayout createRow(LinearLayout llTotal, String color, String text, TagPosition position) {
        LinearLayout llRow = new LinearLayout(mContext);
        llRow.setTag(position);
        llRow.setLayoutParams(ViewUtil.createLayoutParams(3));
        llRow.setOrientation(LinearLayout.HORIZONTAL);
        llRow.setGravity(Gravity.CENTER_VERTICAL);

        if(UtilString.isEqual(source, "setService")){
            ImageView imgCheckbox = new ImageView(mContext);
            LinearLayout.LayoutParams params = ViewUtil.createLayoutParams(2);
            params.setMargins(Util.dp2px(16.0F), 0, 0, 0);
            imgCheckbox.setLayoutParams(params);
            // The starting image comes from the position snapshot; later toggles do not update
            // position.checked.
            imgCheckbox.setImageResource( (position.checked) ? R.mipmap.img_filter_checked : R.mipmap.img_filter_notchecked );
            llRow.addView(imgCheckbox);
        }

        TextView tvModuleName = new TextView(mContext);
        tvModuleName.setLayoutParams(ViewUtil.createLayoutParams(3));
        tvModuleName.setPadding(UtilString.isEqual(source, "setService") ? Util.dp2px(12.0F): Util.dp2px(16.0F), Util.dp2px(14.0F), Util.dp2px(12.0F), Util.dp2px(14.0F));
        tvModuleName.setText(text);
        tvModuleName.setTextColor(Color.parseColor(color));
        tvModuleName.setTextSize(14.0F);
        tvModuleName.setGravity(Gravity.CENTER_VERTICAL);
        llRow.addView(tvModuleName);

        setRowClickListener(llTotal, llRow);
        return llRow;
    }

    /**
     * ButterKnife must bind before fillData uses llContainer, and the extras must be read before
     * setupHeader and loadCheckList, since both branch on source.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.a_pure_container, LAYOUT_TYPE_HEADER);
        ButterKnife.bind(this);
        readIntentExtras();
        setupHeader();
        loadCheckList();
    }

    /**
     * In setService mode the header gets a second label for the action that handleHeaderEvent
     * serves.
     */
    private void setupHeader() {
        if(UtilString.isEqual(source, "setService"))
            setHeaderBar("资料清单", "保存");
        else
            setHeaderBar("资料清单");
    }

    private void showEmpty() {

    }

    /**
     * The mode picks both the command name and the parameter name under which targetId is sent.
     */
    private void loadCheckList() {
        Util.showLoadingDialog(this, false);
        final HashMap<String, String> params = new HashMap<>();
        if(UtilString.isEqual(source, "setService")){
           params.put(HttpApi.commandKey, "gpzyCheckListChoose.cmd");
            params.put("gpzyRequirementId", targetId);
        }else{
            params.put(HttpApi.commandKey, "gpzyCheckListByPlan.cmd");
            params.put("gpzyPlanId", targetId);

        }
        // handleResult casts the parsed response to FileList and forwards it to onFileListLoaded.
        HttpApi.requestWithoutCache(params, new MySuccessListener(params, FileList.class){
            public void onFileListLoaded(FileList result) {
                Util.postDialogUpdate();
                // A result of 1 means success; any other value shows the server message as a
                // toast.
                if(result.result == 1){
                    fileList = result;
                    fillData();
                }else {
                    toast(result.message);
                    showEmpty();
                }
            }

            @Override
            public void handleResult(Object o) {
                onFileListLoaded((FileList) o);
            }
        }, new MyDefaultErrorListener(mContext));
    }


    @Override
    protected void fillData() {
        modules = fileList.data;

        // Ticks are restored only in setService mode and only when ids were passed. This happens
        // before any row is built, so the rows start with the restored images.
        if(!UtilString.isEmpty(checkedIds))
            if(UtilString.isEqual(source, "setService"))
                restoreChecked(checkedIds, modules);        // restore isChecked;

        if(modules == null || modules.size() <= 0){
            showEmpty();
            return;
        }
        moduleLayouts = new ArrayList<>();
        for(int i = 0; i < modules.size(); i++){
            LinearLayout llTotal = new LinearLayout(mContext);
            llTotal.setOrientation(LinearLayout.VERTICAL);
            llTotal.setLayoutParams(ViewUtil.createLayoutParams(3));
            llTotal.setBackgroundColor(mContext.getResources().getColor(R.color.white));

            // A title row is tagged with itemIndex -1, and toggleItem ignores that value.
            TagPosition position = new TagPosition(i, -1, "title", modules.get(i).isChecked);

            LinearLayout llRowModuleName = createRow(llTotal, "#bdc3cd", modules.get(i).title, position);
            llTotal.addView(llRowModuleName);                                                                                          //添加模块名

            ArrayList<FileItem> items = modules.get(i).list;
            if(items != null && items.size() > 0) {                                                             //添加模块内容
                // j tracks each item's position so the tag's itemIndex indexes module.list
                // correctly.
                int j = 0;
                for(FileItem item : items){
                    // A divider goes before each item. It is indented by 40 in setService mode to
                    // line up past the checkbox, and by 12 otherwise.
                    llTotal.addView(ViewUtil.createIndentedDivider(mContext, "#dbdfe6", UtilString.isEqual(source, "setService") ? 40.0F : 12.0F));
                    position = new TagPosition(i , j, "item", item.isChecked);
                    LinearLayout llRow = createRow(llTotal, "#4d5561", item.content, position);
                    llTotal.addView(llRow);
                    j++;
                }
            }
            llContainer.addView(llTotal);
            moduleLayouts.add(llTotal);
            // Blocks are separated with addDividers, and the last block instead gets a divider
            // with no indent below it.
            if(i != modules.size() - 1)
                ViewUtil.addDividers(mContext, llContainer);
            else
                llContainer.addView(ViewUtil.createIndentedDivider(mContext, "#dbdfe6", 0.0F));     //最后一个模块底部绘制分割线
        }
    }

    /**
     * Joins the ids of ticked items with commas in module and item order. Example: items 3 and 7
     * ticked gives "3,7", and none ticked gives "".
     */
    private String getCheckedIds(){
        StringBuilder sb = new StringBuilder();
        if(modules == null)
            return UtilString.isEmpty(checkedIds) ? "" : checkedIds;
        for(FileModule module : modules){
            if(module != null && module.list != null)
            for (FileItem item : module.list){
                if(item.isChecked){
                    if(sb.length() == 0){
                        sb.append(String.valueOf(item.id));
                    }else{
                        sb.append("," + String.valueOf(item.id));
                    }
                }
            }
        }
        return sb.toString();
    }

    /**
     * Returns the ticked ids as the "ids" extra with RESULT_OK, then closes the screen with a
     * slide animation.
     */
    @Override
    protected void handleHeaderEvent() {
        String ids = getCheckedIds();
        Intent data = new Intent();
        data.putExtra("ids", ids);
        setResult(RESULT_OK, data);
        finish();
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);

    }


    /**
     * Stored as the tag of every row. moduleIndex indexes modules and moduleLayouts, itemIndex
     * indexes module.list or is -1 for a title, and checked only sets the starting image.
     */
    private class TagPosition {
        int moduleIndex;
        int itemIndex;
        String type;
        boolean checked;
        public TagPosition(int moduleIndex, int itemIndex, String type, boolean checked) {
            this.moduleIndex = moduleIndex;
            this.itemIndex = itemIndex;
            this.type = type;
            this.checked = checked;
        }
    }
}
