/*
 * Buffers log text in memory and appends it to a file under external storage through
 * FilesProcessor. saveLog adds text to a StringBuilder, and writes the buffer out first when the
 * new text would reach the cache size. A background thread started by init also writes every 5
 * seconds and recomputes the file name every 60 seconds, moving to a new day or month file. A
 * ReentrantLock guards the buffer between that thread and callers. init must succeed before
 * saveLog because it creates the buffer, and dispose writes out the buffer and ends the thread
 * loop.
 */
package com.ralbetro.commonlibrary;

import android.util.Log;

import java.util.concurrent.locks.ReentrantLock;

public class LogFileWriter
{

    public static final int eSaveRecordFileType_OneFile = 0;
    public static final int eSaveRecordFileType_DayFile = 1;
    public static final int eSaveRecordFileType_MonthFile = 2;

    public static final int MinWriteFileCacheSize = 1024 * 4;
	public static final int MaxWriteFileCacheSize = 1024 * 64;


    private static final String TAG = "LogFileWriter";
    private static final int Const_SleepDelay = 500;

    private boolean m_inited = false;
    /**
     * Volatile so the writer thread sees the false set by dispose and leaves its loop within one
     * sleep period.
     */
    private volatile boolean m_inrunning = false;
    private String m_dirname = "";
    private String m_filehead = "";
    private String m_filetail = ".log";
    private int m_logtype = eSaveRecordFileType_OneFile;
    private String m_curfilename = "";
    private int m_WriteFileCacheSize = MinWriteFileCacheSize;
    private StringBuilder m_strbuilder = null;
    // 串行化写文件线程与 saveLog 触发的写文件
    private final ReentrantLock m_lock = new ReentrantLock();

    public boolean init(String dirname, String filenamehead, int logtype, int writecachesize, String extension)
    {
        boolean result = true;
        // A second init on a live writer changes nothing and returns true.
        if (!m_inited) {
            // An empty dirname throws StringIndexOutOfBoundsException here.
            if (dirname.charAt(dirname.length() - 1) != '/') {
                dirname += "/";
            }
            if (filenamehead.length() < 1) {
                result = false;
            } else {
                m_dirname = dirname;
                m_filehead = filenamehead;
                m_filetail = extension;
                if (m_filetail.length() < 1) {
                    m_filetail = ".log";
                }
                if (m_filetail.charAt(0) != '.') {
                    m_filetail = "." + m_filetail;
                }
                m_WriteFileCacheSize = writecachesize;
                m_WriteFileCacheSize = CommonCompute.setInt32Range(m_WriteFileCacheSize, MinWriteFileCacheSize, MaxWriteFileCacheSize);
                // Capacity is MaxWriteFileCacheSize whatever cache size was chosen.
                m_strbuilder = new StringBuilder(MaxWriteFileCacheSize);
                m_logtype = logtype;
                createNewLogFileName();
                m_inrunning = true;
                Thread thread = new Thread(mWriterThread);
                thread.setName("Save log file thread");
                thread.setPriority(Thread.MIN_PRIORITY);
                thread.start();
                m_inited = true;
            }
        }
        return result;
    }

    //程序退出时，调用此函数
    public boolean dispose() {
        dump();
        if (m_inited) {
            m_inrunning = false;
            m_inited = false;
        }
        return true;
    }

    //返回是否触发了写文件，如果为false,则是写入内存了。
    public boolean saveLog(String log, boolean saveRawString) {
		String msg="";
		if (saveRawString) {
			msg = log;
		}else {
			msg = CommonCompute.GetCurDateTime("yyyyMMddHHmmss") + "\r\n" + log + "\r\n" + "\r\n";
		}
    	
        boolean dumped = false;
        // Checked before appending. With a 4096 cache, 4000 characters buffered and a
        // 200-character message, 4200 >= 4096, so the buffer is written out and the message starts
        // the emptied buffer.
        if (msg.length() + m_strbuilder.length() >= m_WriteFileCacheSize) {
            dumped = dump();
        }
        m_lock.lock();
        try {
            m_strbuilder.append(msg);
        } finally {
            m_lock.unlock();
        }
        // True only when this call wrote the buffer out and the append succeeded.
        return dumped;
    }

    private void createNewLogFileName() {
        String curfilename;
        switch (m_logtype) {
            case eSaveRecordFileType_OneFile:
                curfilename = m_filehead + m_filetail;
                break;
            case eSaveRecordFileType_DayFile:
                curfilename = m_filehead + CommonCompute.GetCurDateTime("yyyyMMdd") + m_filetail;
                break;
            case eSaveRecordFileType_MonthFile:
                curfilename = m_filehead + CommonCompute.GetCurDateTime("yyyyMM") + m_filetail;
                break;
            default:
                curfilename = m_filehead + m_filetail;
                break;
        }
        // createFile runs only when the name changes, so the 60-second check on a single-file log
        // does no file work. Names are compared ignoring case.
        if ((m_curfilename == null) || (m_curfilename.isEmpty())) {
            m_curfilename = curfilename;
            FilesProcessor.createFile(m_dirname, m_curfilename);
        } else {
            if (!curfilename.equalsIgnoreCase(m_curfilename)) {
                m_curfilename = curfilename;
                FilesProcessor.createFile(m_dirname, m_curfilename);
            }
        }
    }

    private boolean dump() {
        boolean dumped = true;
        // An empty buffer counts as success without touching the file.
        if (m_strbuilder.length() >= 1) {
            ReentrantLock lock = m_lock;
            try {
                lock.lock();
                dumped = FilesProcessor.appendFileData(m_dirname, m_curfilename, m_strbuilder.toString());
                // Cleared whether or not the append succeeded, so text from a failed write is
                // dropped.
                m_strbuilder.delete(0, m_strbuilder.length());
            } finally {
                 lock.unlock();
            }
        }
        return dumped;
    }

    private void sleep(int time) {
        try {
            Thread.sleep(time);
        } catch (InterruptedException error) {
            // An interruption is only logged, and the loop keeps running until m_inrunning is
            // false.
            Log.e(TAG, "sleep: ", error);
        }
    }

    private Runnable mWriterThread = new Runnable() {
        @Override
        public void run() {
            int sleepcnt1 = 0;
            int sleepcnt2 = 0;
            while (m_inrunning) {
                sleep(Const_SleepDelay);
                sleepcnt1 += Const_SleepDelay;
                sleepcnt2 += Const_SleepDelay;
                // Each tick adds 500 ms, so the buffer is written every 10th tick and the name is
                // checked every 120th.
                if (sleepcnt1 >= 1000 * 5) {
                    dump();
                    sleepcnt1 = 0;
                }
                if (sleepcnt2 >= 1000 * 60) {
                    createNewLogFileName();
                    sleepcnt2 = 0;
                }
            }
        }
    };


}
