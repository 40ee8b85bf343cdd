/*
 * Router result saying a URL is blocked, with the reason as text; DownloadStartListener drops
 * downloads that get it. It has value semantics: equals accepts only another BlockUrlResult and
 * compares reasons through d3.c.a, and hashCode uses the reason's hash, so reason must be
 * non-null.
 */
package app.web;

import androidx.fragment.app.w0_2;

import support.UrlAction;

public final class BlockUrlResult extends UrlAction {
    public final String reason;

    public BlockUrlResult(String str) {
        d3.c.e(str, "reason");
        this.reason = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BlockUrlResult)) {
            return false;
        }
        BlockUrlResult blockUrlResult = (BlockUrlResult) obj;
        if (!d3.c.a(this.reason, blockUrlResult.reason)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.reason.hashCode();
    }

    @Override
    public final String toString() {
        return w0_2.e("Block(reason=", this.reason, ")");
    }
}
