/*
 * Runs one-shot view animations on a shared AnimatorSet. start hands the view to animate, which
 * first clears any leftover transform and then lets the subclass fill the set through
 * prepareAnimation. It then applies the duration and the optional interpolator, delay and
 * listener, binds the view as the target and starts the set. Subclasses add their animators to
 * animatorSet only inside prepareAnimation.
 */
package app.indicator.animation;

import android.view.View;
import android.view.animation.Interpolator;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.view.ViewHelper;

public abstract class BaseViewAnimator {

  /**
   * The set is created once per instance in the constructor, so repeated start calls on the same
   * instance reuse it.
   */
  protected AnimatorSet animatorSet;
  private Interpolator interpolator;
  private long startDelay;
  private AnimationListener listener;
  /**
   * Length in milliseconds, 200 by default; it is protected, so subclasses can change it.
   */
  protected long duration = 200;

  public BaseViewAnimator(){
    animatorSet = new AnimatorSet();
  }

  /**
   * Restores full opacity, unit scale and zero translation and rotation on every axis, so each run
   * begins from a neutral state even if an earlier run left the view moved, scaled or faded.
   */
  public static void resetViewState(View view) {
    ViewHelper.setAlpha(view, 1);
    ViewHelper.setScaleX(view, 1);
    ViewHelper.setScaleY(view, 1);
    ViewHelper.setTranslationX(view, 0);
    ViewHelper.setTranslationY(view, 0);
    ViewHelper.setRotation(view, 0);
    ViewHelper.setRotationY(view, 0);
    ViewHelper.setRotationX(view, 0);
  }

  protected void animate(View view){
    resetViewState(view);
    prepareAnimation(view);
    animatorSet.setDuration(duration);
    // A null interpolator or a non-positive delay leaves the set's own setting unchanged.
    if ( interpolator!=null){
      animatorSet.setInterpolator(interpolator);
    }
    if (startDelay > 0) {
      animatorSet.setStartDelay(startDelay);
    }

    if ( listener!=null){
      // Each callback forwards the event, unchanged, to the registered AnimationListener.
      animatorSet.addListener(new Animator.AnimatorListener(){
        @Override public void onAnimationCancel(Animator animation) {
          listener.onAnimationCancel(animation);
        }

        @Override public void onAnimationEnd(Animator animation) {
          listener.onAnimationEnd(animation);
        }

        @Override public void onAnimationRepeat(Animator animation) {
          listener.onAnimationRepeat(animation);

        }

        @Override public void onAnimationStart(Animator animation) {
          listener.onAnimationStart(animation);

        }
      });
    }
    animatorSet.setTarget(view);
    animatorSet.start();
  }

  /**
   * Returns this so calls can be chained, for example animator.setInterpolator(i).start(view).
   */
  public BaseViewAnimator setInterpolator(Interpolator interpolator){
    this.interpolator = interpolator;
    return this;
  }

  public void start(View view){
    animate(view);
  }

  /**
   * When this runs, the view has already been reset, and duration, interpolator and target are
   * applied to the set after it returns.
   */
  public abstract void prepareAnimation(View view);

  public interface AnimationListener{
    void onAnimationStart(Animator animation);
    void onAnimationEnd(Animator animation);
    void onAnimationCancel(Animator animation);
    void onAnimationRepeat(Animator animation);
  }
}
