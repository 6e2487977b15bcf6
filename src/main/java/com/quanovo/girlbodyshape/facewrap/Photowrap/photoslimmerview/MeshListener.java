/*
 * Declares a single no-argument callback, onComplete, for signalling completion.
 */
package com.quanovo.girlbodyshape.facewrap.Photowrap.photoslimmerview;

public interface MeshListener
{
    public void onComplete();
}
