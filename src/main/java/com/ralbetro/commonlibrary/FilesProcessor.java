/*
 * Static helpers that read, write, create and delete files under the external storage root, and
 * report its free space. Almost every method first checks through judgeStorageState or sdCardPath
 * that storage is mounted. sdCardPath returns an empty string when it is not, and callers treat
 * that as failure. judgeFileExist joins root and directory with File(parent, child), while the
 * read, delete and createSDDir paths join root and directory name as raw strings. The write
 * methods call judgeFileExist and createFile before opening a stream. Errors are printed or logged
 * rather than thrown, and show up as false or null results.
 */
package com.ralbetro.commonlibrary;

import android.annotation.SuppressLint;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

public class FilesProcessor {
    //判断媒体(sdcard)的状态。
    public static boolean judgeStorageState() {
        // True only when the state string is exactly MEDIA_MOUNTED, so a read-only mount or an
        // unmounted card gives false.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /*
	 * 获取sdcard的根路径.
	 */
    public static String sdCardPath() {
        boolean sdstate = judgeStorageState();
        // An empty string, never null, signals unmounted storage, and callers test its length or
        // isEmpty.
        return !sdstate ? "" : Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /*
     * 获取sdcard的剩余空间。
	 */
    @SuppressLint("NewApi")
    public static long getSDCardAvailableSize() {
        File path = Environment.getExternalStorageDirectory();
        StatFs stat = new StatFs(path.getPath());
        // The result is in bytes: 4096-byte blocks times 250000 available blocks gives
        // 1,024,000,000.
        long blockSize = stat.getBlockSizeLong();
        long availableBlocks = stat.getAvailableBlocksLong();
        return blockSize * availableBlocks;
    }

    /*
     * 在sd卡中创建一个指定的目录。
	 */
    public static File createSDDir(String dirName) {
        String sdpath = sdCardPath();
        File dir;
        if ((sdpath == null) || (sdpath.length() < 1)) {
            dir = null;
        } else {
            // dirName is appended to the root path with no separator added. mkdir creates only the
            // last level, and the File is returned even if mkdir fails.
            dir = new File(sdpath + dirName);
            boolean dirExists = dir.exists();
            if (!dirExists) {
                dir.mkdir();
            }
        }
        return dir;
    }

    /*
     * 在sd卡中删除一个指定的目录。
	 */
    public static boolean deleteSDDir(String dirName) {
        // Starts true, so unmounted storage reports success. File.delete removes a directory only
        // when it is empty and otherwise returns false.
        boolean res = true;
        String sdpath = sdCardPath();
        if ((sdpath != null) && (sdpath.length() >= 1)) {
            File dir = new File(sdpath + dirName);
            res = dir.delete();
        }
        return res;
    }

	/*
     * 判断文件是否存在。
	 */
    public static boolean judgeFileExist(String dirname, String filename) {
        boolean res = false;
        String sdpath = sdCardPath();
        // An empty root means storage is not mounted, and the method gives false before any File
        // is built.
        res = !sdpath.isEmpty();
        if (res) {
            File dir = new File(sdpath, dirname);
            res = dir.exists();
            if (res) {
                // The file is checked only after the directory exists, so both must exist for
                // true.
                File file = new File(dir, filename);
                res = file.exists();
            }
        }
        return res;
    }

    public static boolean deleteFile(String dirname, String filename) {
        boolean res = judgeFileExist(dirname, filename);
        if (!res) {
            // A file that is already absent counts as deleted, so the result is true.
            res = true;
        } else {
            String sdpath = sdCardPath().trim();
            // The trimmed root is concatenated directly with dirname, whereas judgeFileExist joins
            // them with File(parent, child).
            File file = new File(sdpath + dirname, filename);
            res = file.delete();
        }
        return res;
    }

	/*
	 * 在指定目录中创建文件，文件已存在时返回false。
	 */
    public static boolean createFile(String dirname, String filename) {
        boolean res = false;
        boolean mounted = judgeStorageState();
        if (mounted) {
            // createSDDir gives null only for an empty root. Otherwise it returns the directory
            // object even if mkdir failed, and createNewFile would then throw the IOException
            // caught below.
            File dir = createSDDir(dirname);
            if ((dir != null) && (!judgeFileExist(dirname, filename))) {
                File file = new File(dir, filename);
                res = false;
                try {
                    // createNewFile returns false if the file appeared after the existence check.
                    res = file.createNewFile();
                } catch (IOException error) {
                    error.printStackTrace();
                }
            }
        }
        return res;
    }

    /**
     * Reads the whole file into memory in 1024-byte chunks. Returns null when storage or the file
     * is missing or a read fails, and an empty array for an empty file.
     */
    public static byte[] readFileDataByte(String dirname, String filename) {
        byte[] b = null;
        boolean res = judgeFileExist(dirname, filename);
        if (res) {
            String sdpath = sdCardPath();
            File file = new File(sdpath + dirname, filename);
            BufferedInputStream bin = null;
            try {
                bin = new BufferedInputStream(new FileInputStream(file));
                ByteArrayOutputStream out = new ByteArrayOutputStream(1024);
                byte[] temp = new byte[1024];
                int size = 0;
                // read returns -1 only at end of stream, and the last chunk may be shorter than
                // 1024, so only size bytes are copied.
                while ((size = bin.read(temp)) != -1) {
                    out.write(temp, 0, size);
                }
                b = out.toByteArray();
            } catch (IOException error) {
                error.printStackTrace();
            } finally {
                // bin stays null if opening the file threw, so close is skipped.
                if (bin != null) {
                    try {
                        bin.close();
                    } catch (IOException error) {
                        error.printStackTrace();
                    }
                }
            }
        }
        return b;
    }

    /**
     * Returns null when the file is missing, otherwise its lines decoded with a charset picked
     * from the first bytes. On a read error the list holds the lines read before it.
     */
    public static List<String> readFileData(String dirname, String filename) {
        InputStreamReader inputStreamReader = null;
        boolean res = judgeFileExist(dirname, filename);
        List<String> strlist = null;
        {
            if (res) {
                String sdpath = sdCardPath();
                BufferedReader bufReader = null;
                strlist = new ArrayList<String>();
                try {
                    File file = new File(sdpath + dirname, filename);
                    FileInputStream inputstream = new FileInputStream(file);
                    // The first two bytes combine big-endian: a file starting EF BB gives (0xEF <<
                    // 8) + 0xBB = 0xefbb. With fewer than two bytes, read returns -1, p goes
                    // negative and the default branch runs.
                    int p = (inputstream.read() << 8) + inputstream.read();
                    String code = "GBK"; // 默认为GBK

                    // 根据文件头判断编码
                    switch (p) {
                        case 0xefbb:
                            // The third byte must be 0xBF to complete the UTF-8 mark EF BB BF;
                            // otherwise the GBK default stays.
                            if (inputstream.read() == 0xbf) {
                                code = "UTF-8";
                            }
                            break;
                        case 0xfffe:
                            // FF FE starts a little-endian UTF-16 mark. Java treats the name
                            // Unicode as an alias of UTF-16, which reads the mark to choose byte
                            // order.
                            code = "Unicode";
                            break;
                        case 0xfeff:
                            code = "UTF-16BE";
                            break;
                        default:
                            if (inputstream.read() == 0xbf) {
                                code = "GBK";
                            }
                            break;
                    }

                    // The probe stream is closed and a fresh one opened, so decoding starts again
                    // at the first byte rather than after the consumed ones.
                    inputstream.close();
                    inputStreamReader = new InputStreamReader(
                            new FileInputStream(file), code);
                    bufReader = new BufferedReader(
                            inputStreamReader);
                    String linestr = "";
                    while ((linestr = bufReader.readLine()) != null) {
                        strlist.add(linestr);
                    }
                } catch (Exception error) {
                    // Any exception, including an unsupported charset name from the reader
                    // constructor, is logged, and the partly filled list is returned.
                    Log.e("FileProcessor", "readFileData: ", error);
                } finally {
                    // Closing the BufferedReader also closes the InputStreamReader and file stream
                    // beneath it.
                    if (bufReader != null) {
                        try {
                            bufReader.close();
                        } catch (IOException error) {
                            error.printStackTrace();
                        }
                    }
                }
            }
        }
        return strlist;
    }

    /**
     * Reads the file in a single call into a buffer sized by available(). Returns null for a
     * missing file, an I/O error or a read of fewer than one byte.
     */
    public static byte[] readFileData_bytes(String dirname, String filename) {
        byte[] buffer = null;
        boolean res = judgeFileExist(dirname, filename);
        if (res) {
            String sdpath = sdCardPath();
            File file = new File(sdpath + dirname, filename);
            try {
                FileInputStream fin = new FileInputStream(file);
                int length = fin.available();
                buffer = new byte[length];
                int ret = fin.read(buffer);
                fin.close();
                // For an empty file the length is 0, and reading into a zero-length array returns
                // 0, so the result becomes null rather than an empty array.
                if (ret < 1) {
                    buffer = null;
                }
            } catch (FileNotFoundException error) {
                error.printStackTrace();
                buffer = null;
            } catch (IOException error) {
                error.printStackTrace();
                buffer = null;
            }
        }
        return buffer;
    }

    /**
     * Returns the text decoded with the platform default charset, with each line ending in a
     * single \n whatever the original terminators were.
     */
    public static String readFileDataString(String dirname, String filename) {
        StringBuilder builder = new StringBuilder();
        boolean res = judgeFileExist(dirname, filename);
        {
            if (res) {
                String sdpath = sdCardPath();
                File file = new File(sdpath + dirname, filename);
                InputStream instream;
                try {
                    instream = new FileInputStream(file);
                    InputStreamReader inputreader = new InputStreamReader(
                            instream);
                    BufferedReader buffreader = new BufferedReader(inputreader);
                    String linestr;
                    while ((linestr = buffreader.readLine()) != null) {
                        builder.append(linestr);
                        builder.append("\n");
                    }
                    instream.close();
                } catch (java.io.FileNotFoundException error) {
                    Log.d("TestFile", "The File doesn't not exist.");
                } catch (IOException error) {
                    Log.d("TestFile", error.getMessage());
                }
            }
        }
        // res alone decides null, not the builder contents: an existing file that fails to open
        // still yields an empty string.
        return res ? builder.toString() : null;
    }

    /**
     * Replaces the file content with data plus a line separator, creating the directory and file
     * first if needed. Returns true only if the stream opened and PrintWriter reported no error.
     */
    public static boolean writeFileData(String dirname, String filename,
                                        String data) {
        boolean retres = false;
        boolean res = judgeFileExist(dirname, filename);
        if (!res) {
            // createFile returns false when storage is unmounted or creation fails, which skips
            // the write and leaves the result false.
            res = createFile(dirname, filename);
        }
        if (res) {
            File sdroot = Environment.getExternalStorageDirectory();
            File dir = new File(sdroot, dirname);
            if (!dir.exists()) {
                dir.mkdir();
            }

            FileOutputStream outstream;
            PrintWriter out = null;
            try {
                // append is false, so any previous content is truncated.
                outstream = new FileOutputStream(new File(dir, filename), false);
                out = new PrintWriter(outstream);
                out.println(data);
                out.flush();
                // PrintWriter keeps write errors to itself until asked.
                retres = !out.checkError();
            } catch (FileNotFoundException error) {
                error.printStackTrace();
            } finally {
                if (out != null) {
                    // The writer is closed on every path once created, which also closes the
                    // wrapped file stream.
                    out.close();
                }
            }
        }
        return retres;
    }

    public static boolean writeFileData_bytes(String dirname, String filename, byte[] data) {
        boolean result = false;
        // Deleting first matters because createFile returns false for an existing file, which
        // would otherwise block the overwrite.
        deleteFile(dirname, filename);
        long availableLength = getSDCardAvailableSize();
        // Free space is compared in bytes, and a null array throws NullPointerException here. The
        // delete above has already run, so a failed check leaves no file at all.
        if (availableLength >= data.length) {
            boolean res = createFile(dirname, filename);
            if (res) {
                File sdroot = Environment.getExternalStorageDirectory();
                File dir = new File(sdroot, dirname);
                if (!dir.exists()) {
                    dir.mkdir();
                }
                File file = new File(dir, filename);
                FileOutputStream fops = null;
                try {
                    fops = new FileOutputStream(file);
                    fops.write(data);
                    fops.flush();
                    fops.close();
                    // True only after write, flush and close all succeed; any exception leaves it
                    // false.
                    result = true;
                } catch (Exception error) {
                    error.printStackTrace();
                }
            }
        }
        return result;
    }

    //从文件尾部追加数据。
    public static boolean appendFileData(String dirname, String filename,
                                         String data) {
        // Starts true, but each path below assigns it, so the result reflects creation and write
        // failures.
        boolean retres = true;
        boolean res = judgeFileExist(dirname, filename);
        if (!res) {
            res = createFile(dirname, filename);
        }
        if (!res) {
            retres = false;
        } else {
            File sdroot = Environment.getExternalStorageDirectory();
            File dir = new File(sdroot, dirname);
            if (!dir.exists()) {
                dir.mkdir();
            }

            File file = new File(dir, filename);
            FileOutputStream outstream;
            PrintWriter out = null;
            try {
                // append is true, so existing content is kept and each call adds data followed by
                // a line separator.
                outstream = new FileOutputStream(file, true);
                out = new PrintWriter(outstream);
                out.println(data);
                out.flush();
                retres = !out.checkError();
            } catch (FileNotFoundException error) {
                error.printStackTrace();
                retres = false;
            } finally {
                if (out != null) {
                    out.close();
                }
            }
        }
        return retres;
    }

    /**
     * Gives whole megabytes: 300000 blocks of 4096 bytes is 1,228,800,000 bytes, and dividing by
     * 1024 twice truncates to 1171.
     */
    public static long getSDFreeSize() {
        // 取得sdcard文件路径
        File path = Environment.getExternalStorageDirectory();
        StatFs sf = new StatFs(path.getPath());
        // 获取单个数据块的大小(Byte)
        long blockSize = sf.getBlockSize();
        // 空闲的数据块的数量
        long freeBlocks = sf.getAvailableBlocks();
        // 返回SD卡空闲大小
        return freeBlocks * blockSize / 1024 / 1024; //单位MB
    }

}
