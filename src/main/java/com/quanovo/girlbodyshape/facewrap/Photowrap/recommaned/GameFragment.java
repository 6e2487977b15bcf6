package com.quanovo.girlbodyshape.facewrap.Photowrap.recommaned;

/** The GAME tab: the same product grid as NewFragment. */
public class GameFragment extends NewFragment {
}
