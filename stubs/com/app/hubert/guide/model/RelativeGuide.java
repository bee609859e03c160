// Stand-in for the unserved NewbieGuide library (com.app.hubert.guide): a hint placed next to a highlight.
package com.app.hubert.guide.model;

public class RelativeGuide {
    public HighLight highLight;
}
