/*
 * Vertical A–Z index strip for a RecyclerView. onDraw centres the 26 letters in 25 px rows and
 * picks a text size from the view height. onTouchEvent maps the touch Y through the same row grid
 * to a letter, asks the adapter, used as a SectionIndexer, for that letter's position, and scrolls
 * the LinearLayoutManager there. setAdapter and setRecyclerView must both be called before the
 * first touch.
 */
package com.jalbetia.finance.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SectionIndexer;

import com.jalbetia.finance.R;

/**
 * 类似于ListView QuickIndex的侧边索引栏
 */

public class RecyclerViewSideBar extends View {

    //A-Z的数组
    private char[] letters;
    //每个字母所占的高度
    private float itemSize = 25f;

    //索引条距离顶部的留白
    private int topOffset;
    //控件的测量高度
    private int viewHeight;
    //RecyclerView
    private RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;
    private SectionIndexer sectionIndexer;

    private Context context;

    public RecyclerViewSideBar(Context context) {
        super(context);
        initLetters();
    }

    public RecyclerViewSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLetters();
    }

    public RecyclerViewSideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initLetters();
    }


    private void initLetters() {
        this.letters = new char[]{'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z'};
    }

    @Override
    protected void onDraw(Canvas canvas) {

        Paint paint = new Paint();
        paint.setAntiAlias(true);//抗锯齿
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getResources().getColor(R.color.c_base_theme_blue));

        viewHeight = getMeasuredHeight();
        if(viewHeight > 0){
            // Centres the letter column: with height 1000, the letters take 26 × 25 = 650 px,
            // leaving a 175 px top offset. A view shorter than 650 px gets a negative value, which
            // is clamped to 0 below.
            topOffset = (viewHeight - (int)itemSize * letters.length)/2;
        }
        if(topOffset < 0){
            topOffset = 0;
        }
        // Text size steps with view height: 7 up to 270 px, 10 up to 430, 20 up to 804, and 25
        // above that.
        if(viewHeight <= 270){
            paint.setTextSize(7f);
        }else if(270 < viewHeight && viewHeight <= 430){
            paint.setTextSize(10f);
        }else if(430 < viewHeight && viewHeight <= 804){
            paint.setTextSize(20f);
        }else{
            paint.setTextSize(25f);
        }
        paint.setTextAlign(Paint.Align.CENTER);

        float coordinateX = getMeasuredWidth() / 2;

        for (int i = 0; i < letters.length; i++) {
            // The baseline for letter i is 25 + 25·i + topOffset, so each letter sits at the
            // bottom of its 25 px row.
            canvas.drawText(String.valueOf(letters[i]), coordinateX, itemSize + i * itemSize + topOffset, paint);
        }

        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        //滑动的相对距离
        int relativeY = (int) event.getY() - topOffset;
        // Same grid as onDraw: with offset 175, a touch at y 300 gives 125 / 25 = row 5, the
        // letter F; touches above or below the strip clamp to A or Z.
        int areaY = (int) (relativeY / itemSize);

        if (areaY >= letters.length) {
            areaY = letters.length - 1;
        } else if (areaY < 0) {
            areaY = 0;
        }

        if(event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE){

            if(sectionIndexer == null){
                sectionIndexer = (SectionIndexer) adapter;
            }
            // The letter is passed to the indexer as its char code; a result of -1 leaves the list
            // where it is.
            int position = sectionIndexer.getPositionForSection(letters[areaY]);

            if (position != -1) {

                // 跳转到该字母开头的位置
                LinearLayoutManager linearLayoutManager= (LinearLayoutManager) recyclerView.getLayoutManager();
                // Scrolls to one past the indexer's position with zero offset, which puts that row
                // at the top of the list.
                linearLayoutManager.scrollToPositionWithOffset(position+1,0);


            }
        }

        // Returning true keeps the gesture, so move events keep arriving while the finger slides
        // along the strip.
        return true;
    }

    public void setAdapter(RecyclerView.Adapter adapter){
       this.adapter = adapter;
    }

    public void setRecyclerView(RecyclerView recyclerView){
        this.recyclerView = recyclerView;
    }

}
