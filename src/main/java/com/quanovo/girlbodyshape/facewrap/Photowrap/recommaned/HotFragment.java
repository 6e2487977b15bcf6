package com.quanovo.girlbodyshape.facewrap.Photowrap.recommaned;

/** The HOT tab: the same product grid as NewFragment. */
public class HotFragment extends NewFragment {
}
