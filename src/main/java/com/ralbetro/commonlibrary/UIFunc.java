/*
 * Static helpers for Android UI work: short Toast messages from text or string resources, string
 * lookup, a two-button confirmation dialog, switching activities, and a sleep that reports
 * interruption. The confirmation dialog records the button choice in the shared static m_askret,
 * which every call resets before showing its dialog.
 */
package com.ralbetro.commonlibrary;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

/**
 *  功能：弹行显示函数
 */

public class UIFunc {
	
	
	/**
	 * Shared by all AskForConfirm calls and written by the dialog's button listeners when a button
	 * is tapped.
	 */
	private static boolean m_askret = false;

	
	//显示消息
	//////////////////////////////////////////////////////////////
    public static void showMessage(Activity activity, String msg)
    {
        // The Activity and Context overloads behave the same. The compiler picks the Activity one
        // when the argument's static type is Activity.
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }

	public static void showMessage(Context activity, String msg)
	{
		Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
	}

	
    public static void showMessage(Activity activity, int msgid)
    {
        // msgid is a string resource id, which Toast resolves itself.
        Toast.makeText(activity, msgid, Toast.LENGTH_SHORT).show();
    }

	public static void showMessage(Context activity, int msgid)
	{
		Toast.makeText(activity, msgid, Toast.LENGTH_SHORT).show();
	}
	
	
	//从字符资源中获取字符串
	//////////////////////////////////////////////////////////////////
	public static String getMessage(Context activity, int msgid)
	{
		// Throws Resources.NotFoundException when msgid doesn't name a string resource.
		return activity.getResources().getString(msgid);
	}

	
	//弹对话框询问是否继续操作
	///////////////////////////////////////////////////////////////
	public static boolean AskForConfirm(Activity activity, Context mainform, String title, String msg, String okbtnstr, String cancelbtnstr)
	{
		// The dialog is built with mainform as its context.
		AlertDialog.Builder dlg = new AlertDialog.Builder(mainform);
		dlg.setMessage(msg);
		dlg.setTitle(title);
		// Reset before the dialog is shown, so an answer from an earlier dialog isn't carried
		// over.
		m_askret = false;
		dlg.setPositiveButton(okbtnstr, new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				m_askret = true;
			}
		});
		dlg.setNegativeButton(cancelbtnstr, new DialogInterface.OnClickListener()
		{

			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				m_askret = false;
			}
		});

		dlg.create();
		dlg.show();
		
		return m_askret;
		
	}
	
	public static boolean AskForConfirm(Activity activity, Context mainform, int titleid, int msgid, int okbtnid, int cancelbtnid)
	{
		// All four ids are resolved through activity's resources, while the dialog itself is built
		// on mainform.
		String title = getMessage(activity, titleid);
		String msg =getMessage(activity, msgid);
		String okbtnstr =getMessage(activity, okbtnid);
		String cancelbtnstr =getMessage(activity, cancelbtnid);
		return AskForConfirm(activity, mainform, title,msg, okbtnstr,cancelbtnstr);
	}

	
	//切换不同的activity
	///////////////////////////////////////////////////////////////
	public static void gotoNewActivity(Context curform, Class<?> cls)
	{
		// Any exception from starting the activity, such as one for an unregistered class, is
		// swallowed, so the caller gets no sign that the switch failed.
		try
		{
			Intent newint = new Intent(curform,cls);
			curform.startActivity(newint);
		}
		catch(Exception ex)
		{}
	}

	
	public static void gotoNewActivity(Activity curform, Class<?> cls)
	{
		try
		{
			Intent newint = new Intent(curform, cls);
			curform.startActivity(newint);
			// Runs only after startActivity returned without throwing. Passing an Activity selects
			// this overload over the Context one, so the current activity is finished as well.
			curform.finish();
		}
		catch (Exception ex)
		{
		}
	}
	
	
	

	//sleep函数
	/////////////////////////////////////////////
	public static boolean sleep(long interval)
	{
		boolean success=false;
		try
		{
			// Returns false when interrupted. Catching InterruptedException leaves the thread's
			// interrupt flag cleared.
			Thread.sleep(interval);
			success=true;
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}
		return success;
	}


}
