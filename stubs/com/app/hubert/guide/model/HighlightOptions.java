// Stand-in for the unserved NewbieGuide library (com.app.hubert.guide): what a tap on a highlight does.
package com.app.hubert.guide.model;

import android.view.View;

public class HighlightOptions {
    public View.OnClickListener onClickListener;
    public RelativeGuide relativeGuide;
}
