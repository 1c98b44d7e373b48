/*
 * Wraps ViewPager touch handling with a lock flag that setLocked flips.
 */
package im.maka.wenzy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that ignores swipes while locked. Pages still change through setCurrentItem.
 */
public class LockedViewPager extends ViewPager {
  private boolean locked;

  public LockedViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setLocked(boolean locked) {
    this.locked = locked;
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    // While locked, the short-circuit skips the ViewPager call, so no drag starts and touches go
    // on to the child views; onTouchEvent likewise consumes nothing.
    return !locked && super.onInterceptTouchEvent(ev);
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    return !locked && super.onTouchEvent(ev);
  }
}
