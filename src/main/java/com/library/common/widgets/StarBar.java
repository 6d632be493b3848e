/*
 * Shows a horizontal, centred row of star images with optional text after them, in three models.
 * Fixed shows only as many bright stars as the rating. Half always shows five stars: bright up to
 * the rating, then a half star for any fraction, then gray. Clickable shows five bright or gray
 * stars, and a tap sets the rating and tells the listener. rebuildStars recreates every child from
 * the current model, rating and text, while setStarNumber recolours or trims the stars already
 * built.
 */
package com.library.common.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.library.common.R;
import com.library.common.utils.ConvertUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 星级显示控件(含可点击星级)
 */

public class StarBar extends LinearLayoutCompat {

    /**
     * Star images in child order; they come before the optional text view, so an index here is
     * also the child index.
     */
    private List<ImageView> starViews;
    private String starText;
    // 星level
    private int starNumber = 0;
    private int brightStarRes;
    private int grayStarRes;
    private int halfStarRes;

    public static final int MODEL_FIXED = 0;
    public static final int MODEL_HALF = 1;
    public static final int MODEL_CLICKABLE = 2;

    /**
     * True when the last rating had a fractional part; only the half model draws it.
     */
    private boolean hasHalfStar;

    /**
     * One of the MODEL_ constants; an unknown value builds no stars, only the text.
     */
    private int starModel;


    public void setOnStarClickListener(IStarOnclick starClickListener) {
        this.starClickListener = starClickListener;
    }

    private IStarOnclick starClickListener;

    private Context context;

    public StarBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        initAttributes(attrs, defStyleAttr);
    }

    public StarBar(Context context) {
        this(context, null);
    }

    public StarBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 初始化属性文件
     *
     * @param attrs
     * @param defStyleAttr
     */
    private void initAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StarBar, defStyleAttr, 0);
        // Defaults are no stars, the library's bright, faint and half images, and the fixed model.
        starNumber = typedArray.getInteger(R.styleable.StarBar_star_number, 0);
        brightStarRes = typedArray.getResourceId(R.styleable.StarBar_star_img, R.mipmap.bright_star);
        grayStarRes = typedArray.getResourceId(R.styleable.StarBar_star_gray_img, R.mipmap.faint_star);
        halfStarRes = typedArray.getResourceId(R.styleable.StarBar_star_half_img, R.mipmap.half_star);
        starModel = typedArray.getInt(R.styleable.StarBar_star_model, MODEL_FIXED);
        typedArray.recycle();
        // Created before rebuildStars, which clears and fills it.
        starViews = new ArrayList<>();
        rebuildStars();
    }

    /**
     * 设置当前显示的星级数
     *
     * @param starNumber 星级数
     */
    public void setStarNumber(String starNumber) {
        // Null or empty counts as 0; any other text must parse as a float, or Float.parseFloat
        // throws NumberFormatException.
        String useStarNumber = (starNumber != null && !"".equals(starNumber)) ? starNumber : "0";
        float starFloatNumber = Float.parseFloat(useStarNumber);
        // Example "3.5": the whole part is 3 and the half flag is set; in the half model stars 0–2
        // are bright, star 3 is half and star 4 is gray.
        this.starNumber = (int) Math.floor(starFloatNumber);
        this.hasHalfStar = !(this.starNumber == starFloatNumber);
        // A rating above the number of stars built is stored but changes no image; e.g. 6 on five
        // stars, or a count above the initial one in the fixed model.
        if (this.starNumber <= starViews.size()) {
            switch (starModel) {
                case MODEL_HALF:
                case MODEL_CLICKABLE:
                    for (int i = 0; i < starViews.size(); i++) {
                        if (i < this.starNumber) {
                            starViews.get(i).setImageResource(brightStarRes);
                        } else {
                            if (starModel == MODEL_HALF && hasHalfStar && i == this.starNumber) {
                                starViews.get(i).setImageResource(halfStarRes);
                            } else {
                                starViews.get(i).setImageResource(grayStarRes);
                            }
                        }
                    }
                    break;
                case MODEL_FIXED:
                    // The fixed model can only shrink, removing from the end: 4 stars set to "2"
                    // removes index 3 and then 2 from both the list and the layout.
                    for (int i = starViews.size() - 1; i >= this.starNumber; i--) {
                        starViews.remove(i);
                        removeViewAt(i);
                    }
                    for (int i = 0; i < starViews.size(); i++) {
                        starViews.get(i).setImageResource(brightStarRes);
                    }
                    break;
            }
        }
    }

    /**
     * 设置是否可点击
     *
     * @param starModel
     */
    public void setStarModel(int starModel) {
        this.starModel = starModel;
        // Rebuilds with the stored rating, so switching to fixed shows that many stars.
        rebuildStars();
    }

    /**
     * 设置文字
     */
    public void setStarText(String starText) {
        this.starText = starText;
        // Also rebuilds the stars, since rebuilding is the only way the text view is replaced.
        rebuildStars();
    }

    /**
     * 根据需要生成starbar
     */
    private void rebuildStars() {
        // Every child goes, the text view included, so each rebuild starts empty.
        removeAllViews();
        starViews.clear();
        if (starModel == MODEL_FIXED) {
            for (int i = 0; i < starNumber; i++) {
                ImageView starView = new ImageView(context);
                starView.setLayoutParams(new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                starView.setImageResource(brightStarRes);
                starView.setPadding(0, 0, ConvertUtil.dp2px(context, 8), 0);
                addView(starView);
                starViews.add(starView);
            }
        } else if (starModel == MODEL_CLICKABLE || starModel == MODEL_HALF) {
            for (int i = 0; i < 5; i++) {
                // Bright below the rating, half at the rating's index when the half model has a
                // fraction, otherwise gray.
                int resourceID = (i < starNumber) ? brightStarRes : (starModel == MODEL_HALF && hasHalfStar && i == starNumber) ? halfStarRes : grayStarRes;
                ImageView starView = new ImageView(context);
                LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                starView.setPadding(0, 0, ConvertUtil.dp2px(context, 8), 0);
                starView.setLayoutParams(lp);
                starView.setImageResource(resourceID);
                if (starModel == MODEL_CLICKABLE) {
                    // Stars count from 1, so tapping the first star gives a rating of 1.
                    final int starValue = i + 1;
                    starView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Recolours the stars before notifying the listener.
                            setStarNumber(starValue + "");
                            if (starClickListener != null) {
                                starClickListener.onStarClick(starValue);
                            }
                        }
                    });
                }
                addView(starView);
                starViews.add(starView);
            }
        }
        // The text goes after the stars, 4 dp to their right.
        if (!TextUtils.isEmpty(starText)) {
            TextView textview = new TextView(context);
            LinearLayout.LayoutParams lpt = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textview.setLayoutParams(lpt);
            textview.setTextColor(ContextCompat.getColor(context, R.color.black_9));
            textview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            textview.setText(starText);
            textview.setPadding(ConvertUtil.dp2px(context, 4), 0, 0, 0);
            addView(textview);
        }

    }

    /**
     * Callback for clickable stars; count is the 1-based rating that was tapped.
     */
    public interface IStarOnclick {
        void onStarClick(int count);
    }
}
