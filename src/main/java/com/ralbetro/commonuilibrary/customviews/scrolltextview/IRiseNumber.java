/*
 * Declares setters for an int or float number or a from-and-end pair, a duration and an end
 * listener, plus start().
 */
package com.ralbetro.commonuilibrary.customviews.scrolltextview;

public interface IRiseNumber {
    void withNumber(float number);

    void withNumber(int number);

    void setDuration(long duration);

    void setOnEndListener(NumberScrollTextView.EndListener callback);

    void setFromAndEndNumber(float fromNumber, float endNumber);

    void setFromAndEndNumber(int fromNumber, int endNumber);

    void start();
}
