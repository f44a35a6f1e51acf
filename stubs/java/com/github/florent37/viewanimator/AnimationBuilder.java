// Stand-in for ViewAnimator's builder (com.github.florent37.viewanimator.AnimationBuilder).
package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

/** Collects the animation of one view and runs it on the platform's ObjectAnimator. */
public class AnimationBuilder {
    private final View view;
    private final List<ObjectAnimator> animators = new ArrayList<>();
    private Interpolator interpolator;
    // -1 keeps the platform's default duration.
    private long duration = -1;
    // 0 plays once; -1 (ValueAnimator.INFINITE) repeats forever.
    private int repeatCount = 0;

    AnimationBuilder(View view) {
        this.view = view;
    }

    /** Scales the view through the values, in both directions. */
    public AnimationBuilder scale(float... values) {
        animators.add(ObjectAnimator.ofFloat(view, View.SCALE_X, values));
        animators.add(ObjectAnimator.ofFloat(view, View.SCALE_Y, values));
        return this;
    }

    public AnimationBuilder accelerate() {
        return interpolator(new AccelerateInterpolator());
    }

    public AnimationBuilder interpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    public AnimationBuilder duration(long duration) {
        this.duration = duration;
        return this;
    }

    public AnimationBuilder repeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
        return this;
    }

    public ViewAnimator start() {
        List<Animator> all = new ArrayList<>();
        for (ObjectAnimator animator : animators) {
            // Without duration(), each animator keeps the platform's 300 ms default, where the
            // library's builder defaults to 3000 ms.
            if (duration >= 0) {
                animator.setDuration(duration);
            }
            animator.setRepeatCount(repeatCount);
            if (interpolator != null) {
                animator.setInterpolator(interpolator);
            }
            all.add(animator);
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(all);
        set.start();
        return new ViewAnimator(set);
    }
}
