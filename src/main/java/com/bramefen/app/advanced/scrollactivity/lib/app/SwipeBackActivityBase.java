/*
 * Declares what a swipe-back activity exposes: its SwipeBackLayout, a swipe on/off switch, and
 * scroll-to-finish.
 */
package com.bramefen.app.advanced.scrollactivity.lib.app;

import com.bramefen.app.advanced.scrollactivity.lib.SwipeBackLayout;

public interface SwipeBackActivityBase {

    public SwipeBackLayout getSwipeBackLayout();

    public void setSwipeBackEnable(boolean enable);

    public void scrollToFinishActivity();

}
