/*
 * Horizontal row of star ImageViews showing a whole-number rating. Both constructors build
 * starCount stars with the empty drawable, pad every star but the last on the right, and attach a
 * click handler to each. When clicking is enabled, a tap fills stars up to the tapped one and
 * reports that count. setStar is the only method that changes which drawable each star shows, so
 * drawable setters take effect at the next setStar call.
 */
package com.jalbetia.finance.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalbetia.finance.R;
import com.jalbetia.finance.util.Util;

public class RatingBar extends LinearLayout {
	/**************参数变量**************/
	private float starPadding;// 每颗星之间的间隔
	private Drawable starEmptyDrawable;// 星形空心的Drawable对象
	private Drawable starFillDrawable;// 星形实心的Drawable对象
	private int starCount;// 表示星形的数量
	private boolean clickable;// 表示控件是否可点击
	private OnRatingChangeListener listener;

	/**
	 * @param context 上下文
	 * @param star 初始选中的星星数量
	 * @param starSpacing 星星之间的间隔(dp)
	 */
	public RatingBar(Context context, int star, int starSpacing) {
		super(context);
		init(context);
		// starSpacing is given in dp and becomes the right padding between stars in px.
		starPadding = Util.dp2px((float) starSpacing);
		// This constructor always makes five non-clickable stars from the medium grey and orange
		// images, then applies the starting rating.
		starCount = 5;
		starEmptyDrawable = context.getResources().getDrawable(
				R.mipmap.image_star_grey_medium);
		starFillDrawable = context.getResources().getDrawable(
				R.mipmap.image_star_orange_medium);
		clickable = false;
		for (int i = 0; i < starCount; i++) {
			ImageView imageView = createStarView(context, i != starCount -1);
			// 添加点击处理
			imageView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if(clickable){
						// The rating is the star's child index plus one, so tapping the third star
						// gives 3.
						setStar(indexOfChild(v) + 1);
						if (listener != null) {
							listener.onRatingChanged((indexOfChild(v) + 1));
						}
					}
				}
			});
			addView(imageView);
		}
		setStar(star);
	}

	public RatingBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
		// Stars start empty because setStar is not called here.
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RatingBar);
		// Missing attributes fall back to 4 dp spacing, five stars and no clicking; missing
		// drawable attributes leave the drawables null.
		starPadding = ta.getDimension(R.styleable.RatingBar_starPadding, Util.dp2px(4.0F));
		starCount = ta.getInteger(R.styleable.RatingBar_starCount, 5);
		starEmptyDrawable = ta.getDrawable(R.styleable.RatingBar_starEmpty);
		starFillDrawable = ta.getDrawable(R.styleable.RatingBar_starFill);
		clickable = ta.getBoolean(R.styleable.RatingBar_starClickable, false);
		ta.recycle();
		for (int i = 0; i < starCount; i++) {
			ImageView imageView = createStarView(context, i != starCount -1);
			// 添加点击处理
			imageView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if(clickable){
						setStar(indexOfChild(v) + 1);
						if (listener != null) {
							listener.onRatingChanged((indexOfChild(v) + 1));
						}
					}
				}
			});
			addView(imageView);
		}
	}

	/**
	 * 初始化布局
	 *
	 * @param mContext 上下文
	 */
	private void init(Context mContext) {
		setOrientation(LinearLayout.HORIZONTAL);
	}

	/**
	 * 创建星形ImageView
	 *
	 * @param context 上下文
	 * @param hasPadding 是否在右侧留出间隔
	 * @return 空心ImageView
	 */
	private ImageView createStarView(Context context, boolean hasPadding) {
		ImageView imageView = new ImageView(context);
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		imageView.setLayoutParams(lp);
		if(hasPadding){
			// Only right padding is added, so each gap sits between two stars and the last star
			// gets none.
			imageView.setPadding(0, 0, (int) starPadding, 0);
		}
		imageView.setImageDrawable(starEmptyDrawable);
		return imageView;
	}

	/**
	 * 设置评分监听器
	 *
	 * @param listener 评分监听器
	 */
	public void setOnRatingChangeListener(OnRatingChangeListener listener) {
		this.listener = listener;
	}

	/**
	 * 评分回调
	 */
	public interface OnRatingChangeListener {
		void onRatingChanged(int currentRating);
	}


	/*********** 属性访问 ***********/
	public void setStar(int mStar) {// 设置所选中的Stars（星星）数量
		// Out-of-range values are clamped to 0..starCount: with five stars, setStar(7) fills all
		// five and setStar(-2) empties all five.
		if (mStar > starCount) {
			mStar = starCount;
		}
		if(mStar < 0) {
			mStar = 0;
		}

		for (int i = 0; i < mStar; i++) {
			((ImageView) getChildAt(i)).setImageDrawable(starFillDrawable);
		}
		// Walks down from the last star to index mStar, emptying every star the first loop did not
		// fill.
		for (int i = starCount -1; i >= mStar; i--) {
			((ImageView) getChildAt(i)).setImageDrawable(starEmptyDrawable);
		}
	}

	public void setStarEmptyDrawable(Drawable mStarEmptyDrawable) {
		this.starEmptyDrawable = mStarEmptyDrawable;
	}

	public void setStarFillDrawable(Drawable mStarFillDrawable) {
		this.starFillDrawable = mStarFillDrawable;
	}

	/**
	 * Existing star views keep the padding they were built with, and stars are created only in the
	 * constructors.
	 */
	public void setStarPadding(float starPadding) {
		this.starPadding = starPadding;
	}

	/**
	 * Turns the star click handlers on or off; while off, taps change nothing and the listener is
	 * not called.
	 */
	public void setmClickable(boolean clickable) {
		this.clickable = clickable;
	}
}
