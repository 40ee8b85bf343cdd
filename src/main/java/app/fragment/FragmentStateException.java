/*
 * Unchecked exception that carries a message together with the u_2 fragment it refers to.
 */
package app.fragment;

import androidx.fragment.app.u_2;

public final class FragmentStateException extends RuntimeException {

    public final u_2 fragment;

    public FragmentStateException(u_2 fragment, String str) {
        super(str);
        d3.c.e(fragment, "fragment");
        this.fragment = fragment;
    }
}
