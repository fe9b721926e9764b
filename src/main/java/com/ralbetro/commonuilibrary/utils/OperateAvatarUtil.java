/*
 * Loads, shows, uploads and caches a user's avatar in a CircleImageVIew. The fetch methods first
 * check the network: offline, they show the locally saved file (its path is stored under
 * save_head_path in RemotePayProtocol.mSaveImportSP) or the default loginlogo. Online,
 * PreviewIconLength returns the server image size, the hex image data is downloaded whole or in
 * chunks, and setNewIcon decodes it. setNewIcon then saves the image through saveBitmapPath, which
 * records the new path. uploadNewIcon compresses a bitmap, uploads it as hex and saves it the same
 * way. fromNetGetImage stores its arguments in static fields so that loadData can issue chunk
 * requests from its callbacks.
 */
package com.ralbetro.commonuilibrary.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;

import com.ralbetro.commonlibrary.DataFormatProcessor;
import com.ralbetro.commonuilibrary.R;
import com.ralbetro.commonuilibrary.constants.RemotePayProtocol;
import com.ralbetro.commonuilibrary.customviews.CircleImageVIew;
import com.ralbetro.commonuilibrary.entitys.ImageBean;
import com.ralbetro.commonuilibrary.interfaces.ConnectNetResultListener;
import com.ralbetro.commonuilibrary.okhttp.OkHttpFuncBase;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Description: 操作头像的工具类
 */

public class OperateAvatarUtil {

    /**
     * mMap and mContext hold the map and context of the latest fromNetGetImage call. loadData
     * reads them, so a newer call changes what later chunk requests use.
     */
    private static Map<String, Object> mMap;
    private static Context mContext;
    //android头像操作图片bitmap到base64转换
    public static String bitmapToString(Bitmap bitmap) {
        // The bitmap is compressed to JPEG at quality 50 and Base64-encoded without line breaks,
        // so the result is one line.
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, os);
        byte[] mp = os.toByteArray();
        String avatar = Base64.encodeToString(mp, Base64.NO_WRAP);
        return avatar;
    }

    /**
     * fileToBytes returns null when the file can't be opened or read, and so does this method.
     */
    public static String byteToString(File file) {
        // fileToBytes returns null when the file cannot be read, and so does this.
        byte[] bytes = fileToBytes(file);
        if (bytes == null) {
            return null;
        }
        Log.e("bytes",""+bytes.length);
        return Base64.encodeToString(bytes,Base64.NO_WRAP);
    }

    /**
     * A null or empty string gives null. Bytes that BitmapFactory can't decode also give null.
     */
    public static Bitmap base64ToBitmap(String string){
        Bitmap bitmap = null;
        if(string != null && !string.isEmpty()){
            byte[] bytes = Base64.decode(string, Base64.NO_WRAP);
            bitmap = BitmapFactory.decodeByteArray(bytes,0,bytes.length);
        }
        return bitmap;
    }


    //操作头像临时使用的操作用户id
    private static String mUid;
    //操作头像的执行者SaveName
    private static String mSaveName;
    //操作头像的控件
    private static CircleImageVIew mIv;

    /**
     * Reads the whole file in 1024-byte blocks into memory. A missing file or a read error is
     * printed and leaves the result null.
     */
    public static byte[] fileToBytes(File file) {
        ByteArrayOutputStream bos = null;
        byte[] buffer = null;
        try {
            FileInputStream fis = new FileInputStream(file);
            bos = new ByteArrayOutputStream();
            byte[] b = new byte[1024];
            int n;
            while ((n = fis.read(b)) != -1) {
                bos.write(b, 0, n);
            }
            fis.close();
            bos.close();
            buffer = bos.toByteArray();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return buffer;
    }



    //获取文件路径
    private  static String localBitmapPath() {
        // The empty default means no avatar path has been stored yet.
        return RemotePayProtocol.mSaveImportSP.getString("save_head_path", "");
    }

    //检查本地是否有可用的头像
    private static boolean checkLocalBitmap() {
        // True only when a path is stored and that file decodes to a bitmap. Each call decodes the
        // whole file again, so a deleted or damaged file counts as no local avatar.
        boolean isNull = false;
        if (localBitmapPath().isEmpty()) {
            return isNull;
        } else {
            Bitmap bitmap = null;
            bitmap = BitmapFactory.decodeFile(localBitmapPath());
            if (bitmap != null) {
                return true;
            } else {
                return isNull;
            }
        }
    }


    /**
     * A null or empty uid falls back to the operator id that OkHttpFuncBase derives from
     * slocalHash.
     */
    private static String operatorUid(Map<String, Object> slocalHash,String uid) {
        String operatorUid;
        if (uid == null||uid.isEmpty()) {
            operatorUid = OkHttpFuncBase.getOperatorUid(slocalHash);
        }else {
            operatorUid = uid;
        }
        return operatorUid;
    }
    //拼接好的图片字符串
    private static String totalAddStr;

    /**
     * totalAddStr is only read and written through this getter and setter.
     */
    public static String getTotalAddStr() {
        return totalAddStr;
    }

    public static void setTotalAddStr(String totalAddStr) {
        OperateAvatarUtil.totalAddStr = totalAddStr;
    }

    //从本地取头像
    public static void fromLocationIcon(final Context context,final CircleImageVIew avatarIcon) {
        // Falls back to the loginlogo resource when no stored path decodes to a bitmap.
        if (! checkLocalBitmap()) {
            //本地没有则显示默认logo
            Bitmap iconLOGO = BitmapFactory.decodeResource(context.getResources(), R.drawable.loginlogo);
            avatarIcon.setImageBitmap(iconLOGO);
        } else {
            Bitmap localBitmap = BitmapFactory.decodeFile(localBitmapPath());
            avatarIcon.setImageBitmap(localBitmap);
        }
    }

    //首先获取 最新头像的总大小
    //若与本地保存different 则更新
    //若与本地保存same 则拿出本地
    public static void fromNetGetImageSize(final Context context, final Map<String, Object> slocalHash, String uid, final String saveName, final CircleImageVIew avatarIcon) {
        // Downloads the whole server avatar in a single request. It also saves the server update
        // time as soon as the size reply arrives, before the download succeeds.
        final String operatorUid = operatorUid(slocalHash, uid);
        //有网从网络获取 无网拿出本地 如果都没有就是默认
        if (!NetCheckUtils.getNetworkState(context)) {
            if (checkLocalBitmap()) {
                avatarIcon.setImageBitmap(BitmapFactory.decodeFile(localBitmapPath()));
            } else {
                avatarIcon.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.loginlogo));
            }
        } else {

            final String lastUpdateTime;
            // With a local avatar, the last saved server update time is sent. Otherwise the
            // current time, as formatted by TimeTransformUtil, goes to PreviewIconLength.
            if (checkLocalBitmap()) {
                //本地有头像则取上次保存的服务器更新时间
                lastUpdateTime = RemotePayProtocol.mSaveImportSP.getString("SAVE_LAST_UPLOAD_TIME", "");
            } else {
                //由于此时的本地没有数据那么就获取系统当前时间
                lastUpdateTime = TimeTransformUtil.getYYYYMMhms(System.currentTimeMillis());
            }

            //获取服务器头像的大小
            OkHttpFuncBase.PreviewIconLength(context, slocalHash, operatorUid, lastUpdateTime, new ConnectNetResultListener<ImageBean>() {
                @Override
                public void onSuccess(ImageBean imageBean) {
                    // A null reply keeps the avatar offline-style: the local file if it decodes,
                    // else the logo.
                    if (imageBean == null) {
                        if (! checkLocalBitmap()) {
                            //本地没有则显示默认logo
                            Bitmap iconLOGO = BitmapFactory.decodeResource(context.getResources(), R.drawable.loginlogo);
                            avatarIcon.setImageBitmap(iconLOGO);
                        } else {
                            Bitmap localBitmap = BitmapFactory.decodeFile(localBitmapPath());
                            avatarIcon.setImageBitmap(localBitmap);
                        }
                    } else {
                        //获取图片的总长度
                        int imagesize = imageBean.getImagesize();
                        //存储此次服务器最新的更新时间到本地SP
                        RemotePayProtocol.mSaveImportSP.edit().putString("SAVE_LAST_UPLOAD_TIME", imageBean.getUpdateavatartime()).apply();
                        //按图片大小一次下载头像数据
                        int startIndex = 0;
                        // Asks for imagesize units starting at index 0, which is the whole image
                        // in one call.
                        OkHttpFuncBase.DownloadOperatorIcon(context, slocalHash, operatorUid, startIndex, imagesize, new ConnectNetResultListener<ImageBean>() {

                            @Override
                            public void onSuccess(ImageBean imageBean) {
                                // A null download reply changes nothing, so the view keeps
                                // whatever it showed before.
                                if (imageBean != null) {
                                    setNewIcon(context,slocalHash,imageBean.getImagedata(),saveName,avatarIcon);
                                }

                            }
                        });
                    }
                }
            });

                }
            }

    private static void setNewIcon(final Context context,final Map<String, Object> slocalHash,String imageData,String saveName,final CircleImageVIew avatarIcon) {
             // imageData is a hex string of the image bytes. If it can't be converted, the method
             // returns and the view is left unchanged.
             byte[] bytes = DataFormatProcessor.hexStringToBytes(imageData, false);
            if (bytes == null){
                return;
            }
            Bitmap newBitmap = BitmapFactory.decodeByteArray(bytes,0,bytes.length);

            // Bytes that don't decode as an image show the logo and are not saved. A decoded image
            // is saved first and then shown.
            if (newBitmap == null) {
                Bitmap iconLOGO = BitmapFactory.decodeResource(context.getResources(), R.drawable.loginlogo);
                avatarIcon.setImageBitmap(iconLOGO);
            }else {
                saveBitmapPath(context,slocalHash,saveName,newBitmap);
                avatarIcon.setImageBitmap(newBitmap);
            }

    }

    public static void uploadNewIcon(final Context context,final Map<String, Object> slocalHash,Bitmap newBitmap, String saveName,final CircleImageVIew icon) {
        // Compresses at quality 100 to measure the size, then recompresses with quality scaled by
        // 10000/size. For example, 50000 bytes gives 0.2, so quality 20; 400000 bytes gives 0.025,
        // so quality 2. Under 10000 bytes the quality stays 100. Quality is only a JPEG setting,
        // so the final size is not held to 10000.
        float compressSize;
        //返回字节数组
        ByteArrayOutputStream baosWithQuality = new ByteArrayOutputStream();
        /*此处默认图片压缩 100 */
        newBitmap.compress(Bitmap.CompressFormat.JPEG,100,baosWithQuality);
        //返回的当前字节数组
        byte[] bitmapByteCa = baosWithQuality.toByteArray();
        //获取位图的大小 用于做各方面的判断
        int bitmapSize = bitmapByteCa.length;
        Log.e("download","bitmapSize:" + bitmapSize);
        int uploadDefaultSize=10000;//压缩目标字节数
        //根据要求压缩后的大小进行  压缩
        if (bitmapSize >= uploadDefaultSize) {
            compressSize = (float) uploadDefaultSize/bitmapSize;//根据压缩后的大小跟压缩前的大小 计算百分比
        } else {
            compressSize = 1.0f;
        }
        Log.e("download","compressSize:" + compressSize);
        //根据进行压缩bitmap
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        /*此处默认图片压缩 compressSize*100 */
        newBitmap.compress(Bitmap.CompressFormat.JPEG, (int) (compressSize * 100), baos);
        //返回压缩后的字节数组
        final byte[] bytes = baos.toByteArray();
        //压缩后的字节数组的大小
        int imageSize = bytes.length;
        Log.e("download","imageSize:" + imageSize);
        // The hex string and its source byte count, imageSize, are sent together with the current
        // time in milliseconds.
        String imageData = DataFormatProcessor.bytesToHexString(bytes,true);

        //上传时间的毫秒形式
        long saveTime = System.currentTimeMillis();
        OkHttpFuncBase.UploadOperatorIcon(context, slocalHash, imageSize, imageData, saveTime, new ConnectNetResultListener<Integer>() {

            @Override
            public void onSuccess(Integer errorCode) {
                // A nonzero error code shows the logo and saves nothing locally.
                if (errorCode != 0){
                    Bitmap iconLOGO = BitmapFactory.decodeResource(context.getResources(), R.drawable.loginlogo);
                    icon.setImageBitmap(iconLOGO);
                    return;
                }
                // Shows the decoded compressed bytes, which are exactly the image that was
                // uploaded, and then caches that image.
                Bitmap bitmapNew = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                icon.setImageBitmap(bitmapNew);
                //上传成功 更新本地保存的头像
                saveBitmapPath(context, slocalHash, saveName, bitmapNew);
            }
        });
    }

    /**
     * Writes the bitmap as saveName/saveName.jpg under external storage at JPEG quality 100,
     * replacing any earlier file. Nothing happens for a null bitmap or unwritable storage. If the
     * write throws, the method returns before the path is recorded, so save_head_path keeps
     * pointing at the previous file.
     */
    private static void saveBitmapPath(Context context,Map<String, Object> slocalHash,String saveName,Bitmap bitmapNew) {
        Log.e("upload","saveBitmapPath");
        if (bitmapNew != null) {
            if (FileUtils.isExternalStorageWritable()) {
                File appDir = new File(Environment.getExternalStorageDirectory(), saveName);
                if (!appDir.exists()) {
                    appDir.mkdir();
                }
                String fileName = saveName + ".jpg";
                Log.e("upload","fileName::"+fileName );
                File file = new File(appDir, fileName);
                try {
                    if (file.exists()){
                        file.delete();
                    }
                    FileOutputStream fos = new FileOutputStream(file);
                    bitmapNew.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    // A file that was not written is not recorded as the avatar.
                    return;
                }
                try {
                    //保存头像路径
                    RemotePayProtocol.mSaveImportSP.edit().putString("save_head_path", file.getAbsolutePath()).apply();
                    Log.e("upload","SAVE_HEAD_PATH::save_head_path");
                    // insertImage also adds the file to the system image store. Its
                    // FileNotFoundException is printed and does not undo the saved path.
                    MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                // Asks the media scanner to scan the fixed folder URI given here, whatever
                // saveName was.
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file:///sdcard/namecard/")));
            }
        }
    }

    //从网络分段获取头像数据并拼接
    public static void fromNetGetImage(final Context context, final Map<String, Object> slocalHash, final String uid, final String saveName, final CircleImageVIew avatarIcon) {
        // Fetches the avatar in chunks of 7168 units and joins the chunks once all requests have
        // answered. Otherwise it follows the same offline and null-reply fallbacks as
        // fromNetGetImageSize.
        String operatorUid = operatorUid(slocalHash, uid);
        //有网从网络获取 无网拿出本地 如果都没有就是默认
        if (!NetCheckUtils.getNetworkState(context)) {
            if (checkLocalBitmap()) {
                avatarIcon.setImageBitmap(BitmapFactory.decodeFile(localBitmapPath()));
            } else {
                avatarIcon.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.loginlogo));
            }
        } else {

            final String lastUpdateTime;
            if (checkLocalBitmap()) {
                //本地有头像则取上次保存的服务器更新时间
                lastUpdateTime = RemotePayProtocol.mSaveImportSP.getString("SAVE_LAST_UPLOAD_TIME", "");
            } else {
                //由于此时的本地没有数据那么就获取系统当前时间
                lastUpdateTime = TimeTransformUtil.getYYYYMMhms(System.currentTimeMillis());
            }
            // These must be set before any loadData call, because the chunk requests read
            // mContext, mMap and mUid.
            mContext = context;
            mMap = slocalHash;
            mUid = operatorUid;
            mSaveName = saveName;
            mIv = avatarIcon;
            //获取服务器头像的大小
            OkHttpFuncBase.PreviewIconLength(context, slocalHash, operatorUid, lastUpdateTime, new ConnectNetResultListener<ImageBean>() {
                @Override
                public void onSuccess(final ImageBean imageBean) {
                    if (imageBean == null) {
                        //获取不到 网络监听、接口等错误
                        if (!checkLocalBitmap()) {
                            //本地没有则显示默认logo
                            Bitmap iconLOGO = BitmapFactory.decodeResource(context.getResources(), R.drawable.loginlogo);
                            avatarIcon.setImageBitmap(iconLOGO);
                        } else {
                            Bitmap localBitmap = BitmapFactory.decodeFile(localBitmapPath());
                            avatarIcon.setImageBitmap(localBitmap);
                        }
                    } else {
                        //获取图片的总长度
                        final int imagesize = imageBean.getImagesize();
                        //根据图片的大小 分步获头像数据 最后拼接的 最终string
                        // This call's chunks, by start index, and the count of chunks asked for and
                        // answered; the last answer joins them.
                        final SortedMap<Integer, String> imageDatas = new TreeMap<>();
                        final int[] parts = {0, 0};
                        // Joins the chunks in ascending start index through the TreeMap and
                        // accepts the result only if its length is within 500 of imagesize. For
                        // example, with imagesize 20000, a join of 19600 is used, but a join
                        // missing a 7168-long chunk is not. The update time is saved only when the
                        // image is used.
                        Runnable join = new Runnable() {
                            @Override
                            public void run() {
                                StringBuffer imagedatas = new StringBuffer();
                                //拼接头像图片内容
                                for (String imageData : imageDatas.values()) {
                                    imagedatas.append(imageData);
                                }
                                //拼接后的长度与图片大小相差不超过500时才使用
                                if (Math.abs(imagedatas.toString().length() - imagesize) <= 500){
                                    Log.e("upload", "length::" + imagedatas.toString().length());
                                    Log.e("upload", "size::" + imagesize);
                                    //将字符串转_Bitmap
                                    setNewIcon(context,slocalHash,imagedatas.toString(),saveName,avatarIcon);
                                    RemotePayProtocol.mSaveImportSP.edit().putString("SAVE_LAST_UPLOAD_TIME", imageBean.getUpdateavatartime()).apply();
                                }
                            }
                        };

                        //LIMIT_LENGTH表示每次加载的长度
                        int LIMIT_LENGTH = 1024 * 7;
                        int index = 0;
                        // Example with imagesize 20000: load(0,7168), then load(7168,7168), then
                        // 5664 remain, so load(14336,5664) and stop. With imagesize 14336 the
                        // second pass sends load(7168,7168) as the last chunk. With imagesize 0
                        // one request, load(0,7168), is made. Each full chunk is followed by a 50
                        // ms pause on the callback's thread.
                        while (index <= imagesize) {
                            if (imagesize - index <= 0 || imagesize - index > LIMIT_LENGTH) {
                                loadData(index, LIMIT_LENGTH, imageDatas, parts, join);
                                index = index + LIMIT_LENGTH;
                                try {
                                    Thread.sleep(50);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                continue;
                            }
                            //最后一段按剩余长度加载
                            loadData(index, imagesize - index, imageDatas, parts, join);
                            break;
                        }
                    }
                }
            });

        }
    }

    /**
     * Counts the request as asked before sending it. A null reply still counts as answered,
     * leaving a gap that the join's length check then rejects.
     */
    private static void loadData(final int index, int usableLength, final SortedMap<Integer, String> imageDatas, final int[] parts, final Runnable join) {
        parts[0]++;
        //分段下载头像数据
        OkHttpFuncBase.DownloadOperatorIcon(mContext, mMap, mUid, index, usableLength, new ConnectNetResultListener<ImageBean>() {
            @Override
            public void onSuccess(ImageBean imageBean) {
                if (imageBean != null) {
                    imageDatas.put(index, imageBean.getImagedata());
                }
                // join runs when the answered count catches up with the asked count at that
                // moment.
                if (++parts[1] == parts[0]) {
                    join.run();
                }
            }
        });
    }
}
