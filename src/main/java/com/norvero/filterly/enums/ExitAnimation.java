/*
 * Pairs each exit direction with an animator resource id, while NONE holds 0, which Android never
 * assigns to a real resource.
 */
package com.norvero.filterly.enums;

import com.norvero.filterly.R;

public enum ExitAnimation {
    NONE(0),
    TO_LEFT(R.animator.exit_to_left),
    TO_RIGHT(R.animator.exit_to_right),
    TO_TOP(R.animator.exit_to_top),
    TO_BOTTOM(R.animator.exit_to_bottom);

    public int animatorRes;

    ExitAnimation(int animatorRes) {
        this.animatorRes = animatorRes;
    }
}
