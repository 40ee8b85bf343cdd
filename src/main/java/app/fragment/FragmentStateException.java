/*
 * Unchecked exception that carries a message together with the fragment it refers to.
 */
package app.fragment;

import androidx.fragment.app.Fragment;

public final class FragmentStateException extends RuntimeException {

    public final Fragment fragment;

    public FragmentStateException(Fragment fragment, String str) {
        super(str);
        d3.c.e(fragment, "fragment");
        this.fragment = fragment;
    }
}
