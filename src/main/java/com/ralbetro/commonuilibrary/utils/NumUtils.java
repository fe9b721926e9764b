package com.ralbetro.commonuilibrary.utils;

import android.widget.TextView;

import java.util.LinkedList;
import java.util.Locale;
import java.util.Random;
import java.util.UUID;

public class NumUtils {
    /**
     * 100 steps per second. The default 500 ms animation therefore asks splitnum for 50 steps.
     */
    private static final int COUNTPERS = 100;// 每秒变化的个数
    private static OnFinishRiseNumberListener mListener;


    /**
     * Passes on the static listener left by the last four-argument call.
     */
    public static void startAnim(TextView textV, float num) {
        startAnim(textV, num, 500, mListener);
    }

    public static void startAnim(TextView textV, float num, long time, OnFinishRiseNumberListener listener) {
        mListener = listener;
        Float[] nums;
        // A counter still running on this view from an earlier call is cancelled.
        if (textV.getTag() instanceof Counter) {
            textV.removeCallbacks((Counter) textV.getTag());
        }
        // Zero skips the animation, shows "0.00" and never calls the listener.
        if (num == 0) {
            // NumberFormat uses the default locale, so the decimal separator can be a comma.
            textV.setText(NumberFormat(num, 2));
        } else {
            nums = splitnum(num, (int) (time / 1000f * COUNTPERS));
            Counter counter = new Counter(textV, num, nums, time, listener);
            textV.setTag(counter);
            textV.post(counter);
        }
    }

    /**
     * Builds ascending values from 0 up to num. Each step is random up to 2*num/count, rounded to
     * 2 decimals and at least 0.01, so it averages about num/count. Example: num=100, count=50
     * gives steps up to 4.00 and about 50 values. A negative num gives just [0, num].
     */
    private static Float[] splitnum(float num, int count) {
        Random random = new Random();
        float numtemp = num;
        float sum = 0;
        LinkedList<Float> nums = new LinkedList<>();
        nums.add((float) 0);
        while (true) {
            float nextFloat = random.nextFloat() * num;
            float f = Math.max(NumberFormatFloat(nextFloat * 2 / count, 2), 0.01f);
            System.out.println("next:" + f);
            if (numtemp - f >= 0) {
                sum = NumberFormatFloat(sum + f, 2);
                nums.add(sum);
                numtemp -= f;
            } else {
                break;
            }
        }
        // Ends on num exactly, even when the remainder was smaller than the next step.
        nums.add(num);
        return nums.toArray(new Float[0]);
    }

    private static String NumberFormat(float f, int m) {
        String format = "%." + m + "f";
        return String.format(format, f);
    }

    //指定保留小数后几位
    private static float NumberFormatFloat(float f, int m) {
        String s;
        // 固定使用点作为小数点，保证能被 parseFloat 解析
        s = String.format(Locale.US, "%." + m + "f", f);
        return Float.parseFloat(s);
    }

    /**
     * Takes every second character of the 32-character hex string (16 in total) and appends its
     * character code in decimal. For example '0' gives "48" and 'f' gives "102", so the result is
     * 32 to 48 digits long.
     */
    public static String systemRandomASCIIStr() {
        String uuid = systemRandomUUID();

        //产生ASCII码
        StringBuilder sbu = new StringBuilder();
        char[] chars = uuid.toCharArray();
        for (int i = 0; i < chars.length; i = i+2) {
            sbu.append((int)chars[i]);
        }
        return sbu.toString();
    }

    public static String systemRandomUUID(){
        String uuid = UUID.randomUUID().toString();
        //去掉UUID中的-横杠
        if(uuid.contains("-")){
            uuid = uuid.replace("-","");
        }
        return uuid;
    }

    /**
     * Shows the values one at a time through the TextView's post queue, pertime ms apart.
     */
    static class Counter implements Runnable {

        private final TextView view;
        private int i = 0;
        private Float[] nums;
        private long pertime;
        private float num;
        private final OnFinishRiseNumberListener listener;

        Counter(TextView view, float num, Float[] nums, long time, OnFinishRiseNumberListener listener) {
            this.view = view;
            this.nums = nums;
            // Integer division. Example: 500 ms / 52 values = 9 ms.
            pertime = time / nums.length;
            this.num = num;
            this.listener = listener;
        }

        @Override
        public void run() {
            // After the last value it stops and calls the listener of the startAnim call that
            // made it.
            if (i > nums.length - 1) {// 在所有数都显示完之后，取消runnable
                view.removeCallbacks(this);
                if (listener != null) {
                    listener.finished();
                }
            } else {
                view.setText(NumberFormat(nums[i++], 2));
                // Removing before posting again keeps at most one pending post of this counter.
                view.removeCallbacks(this);// 取消runnable来显示下一个数
                view.postDelayed(this, pertime);// 延迟后再显示下一个数
            }
        }

    }

    public interface OnFinishRiseNumberListener {

        void finished();

    }

}
