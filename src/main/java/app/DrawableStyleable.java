package app;

import com.pelvavik.baogu.R;

/**
 * The attribute arrays the app's own views read with obtainStyledAttributes (indices follow R.styleable).
 */
public final class DrawableStyleable {

    public static final int[] actionBar = R.styleable.actionBar;
    public static final int[] BottomSheetBehavior_Layout = R.styleable.BottomSheetBehavior_Layout;
    public static final int[] ColorRadio = R.styleable.ColorRadio;
    public static final int[] companyCollectActionbar = R.styleable.companyCollectActionbar;
    public static final int[] DrawableCheckBox = R.styleable.DrawableCheckBox;
    public static final int[] drawableRadioButton = R.styleable.drawableRadioButton;
    public static final int[] drawableTextView = R.styleable.drawableTextView;
    public static final int[] maxHeightRecyclerViewAttrs = R.styleable.maxHeightRecyclerViewAttrs;
    public static final int[] MineItemView = R.styleable.MineItemView;
    public static final int[] MyActionBar = R.styleable.MyActionBar;
    public static final int[] MyTab = R.styleable.MyTab;
    public static final int[] ProductDetailActionBar = R.styleable.ProductDetailActionBar;
    public static final int[] searchActionBarAttrs = R.styleable.searchActionBarAttrs;
    public static final int[] ShadowCardView = R.styleable.ShadowCardView;
    public static final int[] shareActionBarAttrs = R.styleable.shareActionBarAttrs;

    private DrawableStyleable() {
    }
}
