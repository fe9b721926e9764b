/*
 * Singleton that reads the SMTP host and port from settings and mails a subject and body from the
 * configured account to that same account. Each sendMail call starts its own thread, so the caller
 * returns at once and is never told whether the send failed.
 */
package com.ralbetro.commonuilibrary.utils;

import android.content.SharedPreferences;

import com.ralbetro.commonuilibrary.constants.CompanyBaseConstant;
import com.ralbetro.commonuilibrary.constants.RemotePayProtocol;

import org.apache.commons.mail.EmailException;
import org.apache.commons.mail.SimpleEmail;

/**
 * Sends the feedback mail to the company's account, off the main thread. The SMTP host and port
 * are the settings "email_host" and "email_port", which default to CompanyBaseConstant's.
 */
public class MailManager {
    public static final String KEY_EMAIL_HOST = "email_host";
    public static final String KEY_EMAIL_PORT = "email_port";
    private static MailManager mInstance;

    public static synchronized MailManager getInstance() {
        if (mInstance == null) {
            mInstance = new MailManager();
        }
        return mInstance;
    }

    public static String smtpHost() {
        // While that preference store is null, or the key is absent, the constant's value is used.
        SharedPreferences sp = RemotePayProtocol.mSaveImportSP;
        return sp == null ? CompanyBaseConstant.EMAIL_HOST : sp.getString(KEY_EMAIL_HOST, CompanyBaseConstant.EMAIL_HOST);
    }

    public static int smtpPort() {
        SharedPreferences sp = RemotePayProtocol.mSaveImportSP;
        return sp == null ? CompanyBaseConstant.EMAIL_PORT : sp.getInt(KEY_EMAIL_PORT, CompanyBaseConstant.EMAIL_PORT);
    }

    public void sendMail(final String subject, final String content) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    SimpleEmail email = new SimpleEmail();
                    email.setHostName(smtpHost());
                    email.setSmtpPort(smtpPort());
                    // Port 465 gets an SSL connection from the start. Any other port connects
                    // without it.
                    email.setSSLOnConnect(smtpPort() == 465);
                    email.setSocketTimeout(CompanyBaseConstant.EMAIL_TIMEOUT);
                    email.setCharset(CompanyBaseConstant.EMAIL_CHAR);
                    email.setAuthentication(CompanyBaseConstant.EMAIL_ACCOUNT, CompanyBaseConstant.EMAIL_PWD);
                    email.setFrom(CompanyBaseConstant.EMAIL_ACCOUNT, CompanyBaseConstant.EMAIL_NAME);
                    email.addTo(CompanyBaseConstant.EMAIL_ACCOUNT);
                    email.setSubject(subject);
                    // A single space stands in for an empty body, because setMsg rejects an empty
                    // message.
                    email.setMsg(content.isEmpty() ? " " : content);
                    email.send();
                } catch (EmailException e) {
                    // A failure is only printed as a stack trace.
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
