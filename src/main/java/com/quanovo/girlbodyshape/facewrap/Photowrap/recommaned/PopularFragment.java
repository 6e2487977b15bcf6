package com.quanovo.girlbodyshape.facewrap.Photowrap.recommaned;

/** The POPULAR tab: the same product grid as NewFragment. */
public class PopularFragment extends NewFragment {
}
