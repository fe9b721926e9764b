/*
 * Sends a numeric verification code by SMTP with Apache Commons Email and makes random code
 * values. SendEmailCode runs sendEmailByApacheCommonsEmail on an AsyncTask and then waits for its
 * Boolean. The caller gets true only when building and sending the mail threw nothing. getRandNum
 * produces a random code value for such a call.
 */
package com.ralbetro.commonuilibrary.utils;

import android.os.AsyncTask;

import com.ralbetro.commonuilibrary.constants.CompanyBaseConstant;

import org.apache.commons.mail.EmailException;
import org.apache.commons.mail.MultiPartEmail;

import java.security.SecureRandom;

public class EmailCode {

    //发送邮件
    public static boolean SendEmailCode(final String toEmail, final int msgCode){
        // The send runs on an AsyncTask because network I/O may not run on the main thread; the
        // caller waits for the Boolean that doInBackground returns.
        AsyncTask<String, Integer, Boolean> task = new AsyncTask<String, Integer, Boolean>() {
            @Override
            protected Boolean doInBackground(String... params) {
                boolean result;
                try {
                    sendEmailByApacheCommonsEmail(toEmail, msgCode);
                    result = true;
                } catch (Exception e) {
                    result = false;
                    e.printStackTrace();
                }
                return result;
            }
        }.execute();

        try {
            // get() blocks the calling thread until doInBackground returns. An interrupt or other
            // failure while waiting gives false.
            return task.get();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    //通过Apache commons-email发送邮件
    private static void sendEmailByApacheCommonsEmail(String toMail,int msgCode) throws EmailException {
        // The host and port come from MailManager. The connection uses SSL with server identity
        // checking and STARTTLS, and sockets time out after CompanyBaseConstant.EMAIL_TIMEOUT
        // milliseconds. An EmailException from any setter or from send propagates to
        // doInBackground, which turns it into false.
        MultiPartEmail email = new MultiPartEmail();
        email.setDebug(false);
        //设置smtp server的地址
        email.setHostName(MailManager.smtpHost());
        email.setSslSmtpPort(String.valueOf(MailManager.smtpPort()));
        //设置超时时间
        email.setSocketTimeout(CompanyBaseConstant.EMAIL_TIMEOUT);//设置超时时间，单位为毫秒
        email.setCharset("UTF-8");
        email.setTLS(true);
        email.setStartTLSEnabled(true);
        email.setSSL(true);
        email.setSSLCheckServerIdentity(true);
        //授权用户名和授权码
        email.setAuthentication("sender@mail.example","YOUR_SMTP_PASSWORD");
        //收信箱地址
        email.addTo(toMail,toMail);
        //发信人的邮箱和姓名
        email.setFrom("sender@mail.example","Example Identifying Code");
        //邮件的内容和主题
        String msg;
        email.setSubject("Identifying Code");
        msg = "【EXAMPLE】 Identifying Code:"+ msgCode + ",Dear Example user,  you are doing the passport retrieving ( please don't reveal verification code for protecting account security)";
        email.setMsg(msg);
        String sendStr = email.send();
        System.out.println("sendStr="+sendStr);
    }

    // 产生随机数
    public static int getRandNum(){
        // nextInt(999999) yields 0 to 999998, so the code is 1 to 999999. It is not zero-padded:
        // 42 stays 42, not 000042.
        int rand = 1 + new SecureRandom().nextInt(999999);
        return rand;
    }
}
