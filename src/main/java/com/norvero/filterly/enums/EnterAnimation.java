/*
 * Pairs each entry direction with an animator resource id, while NONE holds 0, which Android never
 * assigns to a real resource.
 */
package com.norvero.filterly.enums;

import com.norvero.filterly.R;

public enum EnterAnimation {
    NONE(0),
    FROM_LEFT(R.animator.enter_from_left),
    FROM_RIGHT(R.animator.enter_from_right),
    FROM_TOP(R.animator.enter_from_top),
    FROM_BOTTOM(R.animator.enter_from_bottom);

    /**
     * Public and not final, so any caller can overwrite the id the constructor set.
     */
    public int animatorRes;

    EnterAnimation(int animatorRes) {
        this.animatorRes = animatorRes;
    }
}
