// Stand-in for ViewAnimator (com.github.florent37.viewanimator.ViewAnimator).
package com.github.florent37.viewanimator;

import android.view.View;

/** Starts building an animation of a view. */
public class ViewAnimator {
    public static AnimationBuilder animate(View view) {
        return new AnimationBuilder(view);
    }
}
