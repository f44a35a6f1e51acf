// Stand-in for ViewAnimator (com.github.florent37.viewanimator.ViewAnimator).
package com.github.florent37.viewanimator;

import android.animation.AnimatorSet;
import android.view.View;

/** Starts building an animation of a view; a started animation can be cancelled. */
public class ViewAnimator {
    private final AnimatorSet set;

    ViewAnimator(AnimatorSet set) {
        this.set = set;
    }

    public void cancel() {
        set.cancel();
    }

    public static AnimationBuilder animate(View view) {
        return new AnimationBuilder(view);
    }
}
