/*
 * Splash screen that plays a short intro animation and then hands over to the login screen.
 * initEvent runs the logo and the name text through a joint fade and scale-up. The animation's end
 * callback opens LoginActivity and finishes this activity, so the splash never stays in the back
 * stack. The activity is pushed onto the shared ActivityStack when set up and popped in onDestroy.
 */
package com.ralbetro.aquamallpro_pos.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.util.Log;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.ralbetro.aquamallpro_pos.R;
import com.ralbetro.commonuilibrary.ActivityStack;
import com.ralbetro.commonuilibrary.baseui.BaseActivity;

public class SplashActivity extends BaseActivity {

    @Bind(R.id.iv_logo)
    ImageView ivLogo;
    @Bind(R.id.tv_name)
    TextView tvName;


    /**
     * Adds nothing to the base class step that runs before the layout is set.
     */
    @Override
    protected void setOtherMethodBeforeLoadingContentView() {
        super.setOtherMethodBeforeLoadingContentView();
    }

    @Override
    protected int setContentViewID() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initEvent() {
        ActivityStack.getScreenManager().pushActivity(this);
        // Each holder animates from 0.3 to 1, so both views start at 30 percent opacity and 30
        // percent size and grow to full opacity and size.
        PropertyValuesHolder pvhA = PropertyValuesHolder.ofFloat("alpha", 0.3f, 1f);
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("scaleX", 0.3f, 1f);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY", 0.3f, 1f);
        // The same three holders are used for both animators, so the text and the logo follow
        // identical curves.
        ObjectAnimator startTextAnim = ObjectAnimator.ofPropertyValuesHolder(tvName, pvhA, pvhX, pvhY);
        ObjectAnimator appBgNameAnim = ObjectAnimator.ofPropertyValuesHolder(ivLogo, pvhA, pvhX, pvhY);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(startTextAnim, appBgNameAnim);
        // The accelerating interpolator starts the growth slowly and speeds up towards full size.
        animatorSet.setInterpolator(new AccelerateInterpolator());
        // Setting the duration on the set gives both child animators 1200 ms.
        animatorSet.setDuration(1200);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                Log.i("TAG", "onAnimationStart: " + animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Android also calls onAnimationEnd after the set is cancelled, so login opens
                // either way; finish removes the splash so back does not return to it.
                openActivity(LoginActivity.class);
                finish();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                Log.i("TAG", "onAnimationStart: " + animation);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                Log.i("TAG", "onAnimationStart: " + animation);
            }
        });
        animatorSet.start();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getScreenManager().popActivity(this);
    }
}
