// Stand-in for Universal Image Loader's FailReason (shipped as com.b.a.b.a.b).
package com.b.a.b.a;

import com.nostra13.universalimageloader.core.assist.FailReason;

public final class b {

    public final FailReason reason;

    public b(FailReason reason) {
        this.reason = reason;
    }
}
