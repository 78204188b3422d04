/*
 * Supplies four horizontal slide animations for view transitions, each moving by one parent width
 * over 400 ms with an accelerating interpolator. Each one is created lazily on first request and
 * cached in a static field, so every caller shares the same Animation instance and any change made
 * to it is seen by all later callers.
 */
package com.cn.dorvebex.util;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public final class SlideAnimations {
    private static Animation slideOutLeft;
    private static Animation slideInLeft;
    private static Animation slideOutRight;
    private static Animation slideInRight;

    /**
     * Moves the view from its place to one parent width to the left.
     */
    public static Animation getSlideOutLeft() {
        if (slideOutLeft == null) {
            slideOutLeft = new TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, -1.0f,
                    Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f
            );
            slideOutLeft.setDuration(400);
            slideOutLeft.setInterpolator(new AccelerateInterpolator());
        }
        return slideOutLeft;
    }

    public static Animation getSlideInLeft() {
        if (slideInLeft == null) {
            slideInLeft = new TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT, 0f,
                    Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f
            );
            slideInLeft.setDuration(400);
            slideInLeft.setInterpolator(new AccelerateInterpolator());
        }
        return slideInLeft;
    }

    /**
     * Moves the view from one parent width to the right into its place, and is cached in the
     * slideInRight field.
     */
    public static Animation getSlideOutRight() {
        if (slideInRight == null) {
            slideInRight = new TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0f,
                    Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f
            );
            slideInRight.setDuration(400);
            slideInRight.setInterpolator(new AccelerateInterpolator());
        }
        return slideInRight;
    }

    /**
     * Moves the view from its place to one parent width to the right, and is cached in the
     * slideOutRight field.
     */
    public static Animation getSlideInRight() {
        if (slideOutRight == null) {
            slideOutRight = new TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 1.0f,
                    Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f
            );
            slideOutRight.setDuration(400);
            slideOutRight.setInterpolator(new AccelerateInterpolator());
        }
        return slideOutRight;
    }
}
