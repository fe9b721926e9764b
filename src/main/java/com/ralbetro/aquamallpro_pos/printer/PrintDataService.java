/*
 * Wraps one Bluetooth RFCOMM socket to a receipt printer and turns formatting requests (alignment,
 * indent, bold, font size, paper feed, cut, bitmaps) into printer command bytes written to the
 * socket's output stream. ConnectDevice opens the socket and stores it and its output stream in
 * static fields, so every instance shares them. Every other command writes through that stream, so
 * ConnectDevice must succeed first, and DisconnectDevice closes the socket at the end. Commands
 * are either fixed byte arrays or spaced hex strings that a helper converts to bytes; both reach
 * the same SendCommand, which writes and flushes. Bitmaps become bit arrays through ImageProcessor
 * and are streamed in bands of Const_OncePrintRowCount pixel rows.
 */
package com.ralbetro.aquamallpro_pos.printer;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.graphics.Bitmap;
import android.util.Log;

import com.ralbetro.commonlibrary.DataFormatProcessor;

import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;

//打印基本指令服务类
//调用者必须保证:
// 1，先调用ConnectDevice()连接上设备后，才能调用其他操作指令
// 2，连接成功对指令的调用才是有效的。
// 3，操作完成以后，需要调用 DisconnectDevice() 断开蓝牙连接。
public class PrintDataService {

    private final static String TAG = "PrintDataService";

    /**
     * Per-instance target device, but the socket below is static, so a connection opened by one
     * instance is seen by all of them.
     */
    private BluetoothDevice m_device=null; //蓝牙打印设备
    /**
     * Set to true after a successful connect and never read or cleared here;
     * GetDeviceConnectionState asks the socket itself instead.
     */
    private boolean m_isConnection=false;  // 蓝牙打印机是否连接标志

    /**
     * Static, so it is shared across instances; ConnectDevice replaces it and DisconnectDevice
     * closes it.
     */
    private static BluetoothSocket m_bluetoothSocket=null;  // 蓝牙通讯Socket
    private static OutputStream m_outputStream=null;  // 蓝牙通讯的输出流

    /**
     * Fixed service UUID passed to createRfcommSocketToServiceRecord.
     */
    private final static UUID Const_uuid = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");  // 蓝牙进行Socket连接所需的UUID

    // 打印图片时每次发送的像素行数
    public static final int Const_OncePrintRowCount=24;

    // 图片转换为位数据时使用的亮度阈值
    public static final byte Const_BrightnessGate=100;

    // 字体大小倍率常量，可取值 1,2,3...,8
    public static final int Const_MaxFontSize=8;  //字体最大放大倍数

    // 进纸或退纸时的最大量
    public static final int Const_MaxFeedLength=5000;  //最大进纸长度

    // 构造函数，保存要连接的蓝牙打印设备
    // 注意：需要调用 ConnectDevice 进行连接，打印完成以后必须调用 DisconnectDevice() 断开连接
    public PrintDataService(BluetoothDevice device) {
        Log.e("Printer","PrintDataService(BluetoothDevice device)");
        m_device=device;
    }

    // 设置连接的蓝牙
    public void setBluetoothDevice(BluetoothDevice device)
    {
        m_device=device;
    }

    // 获得当前连接的设备连接状态
    // 返回值：
    // true,表示连接正常，false 说明连接不通
    public boolean GetDeviceConnectionState()
    {
        Log.e("Printer","GetDeviceConnectionState()");
        boolean connstate=false;
        // Reports false when no device is set or no socket has been created yet; any exception
        // from the socket query is logged and also yields false.
        if(m_device!=null && m_bluetoothSocket!=null) {
            try{
                connstate=m_bluetoothSocket.isConnected();
            }
            catch (Exception e) {
                Log.e(TAG, "GetDeviceConnectionState: ",e );
            }
        }
        return connstate;
    }

    // 连接打印设备
    public boolean ConnectDevice()
    {
        boolean ret=true;
        // When the shared socket already reports connected, no new socket is opened and true is
        // returned.
        boolean connstate=GetDeviceConnectionState();
        if(!connstate) {
            try {
                if (m_device == null) {
                    ret = false;
                } else {
                    // A fresh socket replaces the static one each time the check above finds no
                    // live connection.
                    m_bluetoothSocket = m_device.createRfcommSocketToServiceRecord(Const_uuid);
                    if (m_bluetoothSocket == null)
                        ret = false;
                    else {
                        // connect() blocks until it connects or throws; a failure goes to the
                        // catch below and returns false, leaving m_outputStream as it was.
                        m_bluetoothSocket.connect();
                        m_outputStream = m_bluetoothSocket.getOutputStream();
                        m_isConnection=true;
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "ConnectDevice: ",e );
                ret = false;
            }
        }

        return ret;
    }

    // 断开蓝牙连接
    public void DisconnectDevice(){

        // Closes only when the socket still reports connected; the static fields keep their closed
        // objects, and the next ConnectDevice replaces them.
        boolean connstate=GetDeviceConnectionState();
        if(connstate) {
            try {
                if(m_bluetoothSocket!=null)
                   m_bluetoothSocket.close();
                if(m_outputStream!=null)
                   m_outputStream.close();

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    // 通过蓝牙发送控制指令
    // 参数：cmd， 蓝牙打印指令
    // 返回值 : true--发送成功 false--发送失败
    private Boolean SendCommand(byte[] cmd)
    {
        Boolean ret = false;
        try {
            // Arrays shorter than two bytes are not sent and return false. m_outputStream must
            // already be set by ConnectDevice, because only IOException is caught here.
            if(cmd != null && cmd.length >= 2) {
                m_outputStream.write(cmd, 0, cmd.length);
                m_outputStream.flush();
                ret = true;
            }
        } catch (IOException ex) {
            // A write or flush failure returns false.
            return ret;
        }
        return ret;
    }

    // 通过蓝牙连接发送指令，
    // 参数：十六进制的字符串
    // 返回值：是否执行成功
    private Boolean SendCommand(String hexstrcmd)
    {
        Boolean ret = false;

        // Needs at least four characters, i.e. more than a single hex byte, before converting the
        // text to bytes.
        if(hexstrcmd!=null && hexstrcmd.length()>=4)
        {
            byte[] mybyte=DataFormatProcessor.hexStringToBytes(hexstrcmd,false);
            ret=SendCommand(mybyte);
        }

        return ret;
    }

    // 设置指令表集指令
    private static byte[] Const_ResetPrinter = new byte[]{0x1b, 0x40};     // 复位打印机指令
    /**
     * Fixed command arrays sent as they are by SendCommand(byte[]).
     */
    private static byte[] Const_StandardASCII = new byte[]{0x1b, 0x4d, 0x00};  // 选择标准ASCII字体Font A指令
    private static byte[] Const_CompressASCII = new byte[]{0x1b, 0x4d, 0x01};  // 选择压缩ascii字符Font B

    private static Byte[] Const_StandardFontSize= new Byte[]{0x1D, 0x21, 0x00};    // 字体大小为标准大小
    private static Byte[] Const_DoubleFontSize = new Byte[]{0x1D, 0x21, 0x11};     // 字体宽高加倍
    private static Byte[] Const_CancelBold= new Byte[]{0x1b, 0x45, 0x00};      // 取消字符加粗
    private static Byte[] Const_SetBoldbyte= new Byte[]{0x1b, 0x45, 0x01};  // 选择字符加粗
    private static Byte[] Const_CancelBlackWhite = new Byte[]{0x1D, 0x42, 0x00};  //取消黑白反显
    private static Byte[] Const_SetBlackWhite = new Byte[]{0x1D, 0x42, 0x01};     // 选择黑白反显

    /**
     * Boxed Byte arrays, so they cannot go to SendCommand(byte[]) directly.
     */
    private static Byte[] Const_Init= new Byte[]{0x1b, 0x40,    // 复位打印机
                                                 0x20,0x20,0x20,  // 空格字符
                                                 0x0a,            // 出纸
                                                 0x1b,0x64, 0x10 // 进纸 0x10 行
                                                };
    /**
     * Feeds the paper by Const_OncePrintRowCount dots after each bitmap band, so consecutive bands
     * line up.
     */
    private static byte[] Const_Cmd_PrintBitmap = new byte[]{0x1b, 0x4a, Const_OncePrintRowCount};     // 图片打印
    private static byte[] Const_SetCut= new byte[]{0x1D, 0x56, 0x30};         // 切纸指令
    private static byte[] Const_QueryID= new byte[]{0x1D, 0x67, 0x61}; // 查询打印机ID指令

    private static byte[] Const_RowSpace0 = new byte[]{0x1b, 0x33, 0x00};  // 设置字符行间距为0
    private static byte[] Const_RowSpaceDefault= new byte[]{0x1b, 0x32};  // 设置字符行间距为默认

    private final String Const_FeedForward="1B 4A ",Const_FeedBack="1B 6A ";            // 进纸与退纸指令样本
    /**
     * Bitmap band header; PrintBitmapBytes copies these three bytes to the start of each band
     * packet and adds the width after them.
     */
    private static byte[] Const_SetImageCommand = new byte[]{0x1b, 0x2a, 33};

    /**
     * Labels for the commands in Const_OperatebyteCommands; entry i in each array belongs
     * together, so both must keep the same order and count.
     */
    private static final String[] Const_Operateitems=new String[]{
            "复位打印机",
            "标准ASCII字体",
            "压缩ASCII字体",
            "字体不放大",
            "宽高加倍",
            "取消加粗模式",
            "选择加粗模式",
            "取消倒置打印",
            "选择倒置打印",
            "取消黑白反显",
            "选择黑白反显",
            "取消顺时针旋转90°",
            "选择顺时针旋转90°",
    };
    /**
     * Byte sequences matching Const_Operateitems index by index (13 entries each).
     */
    private static final byte[][] Const_OperatebyteCommands=new byte[][]{
            { 0x1b, 0x40 },
            { 0x1b, 0x4d, 0x00 },
            { 0x1b, 0x4d, 0x01 },
            { 0x1D, 0x21, 0x00 },
            { 0x1D, 0x21, 0x11 },
            { 0x1b, 0x45, 0x00 },
            { 0x1b, 0x45, 0x01 },
            { 0x1b, 0x7b, 0x00 },
            { 0x1b, 0x7b, 0x01 },
            { 0x1D, 0x42, 0x00 },
            { 0x1D, 0x42, 0x01 },
            { 0x1b, 0x56, 0x00 },
            { 0x1b, 0x56, 0x01 },
    };

    // 将字符串转换为 \\u 形式的 Unicode 编码串
    public String string2Unicode(String string)
    {
        StringBuffer unicode = new StringBuffer();
        for(int i=0;i< string.length() ;i++)
        {
            char c = string.charAt(i);// 取出每一个字符
            unicode.append("\\u"+Integer.toHexString(c));// 转换为unicode
        }
        return unicode.toString();
    }

    // 设置打印字体的标准或压缩模式
    // 参数： standardascii   true-标准模式  false-压缩模式
    // 返回值：   true-设置成功  false-设置失败
    public boolean SetStandardASCII(boolean standardascii)
    {
        // true picks the standard font command, false the compressed one; the result is whatever
        // SendCommand returns.
        boolean ret=false;
        if(standardascii)
           ret=SendCommand(Const_StandardASCII);
        else
            ret=SendCommand(Const_CompressASCII);

        return   ret;
    }

    /**
     * Public values accepted by SetAlignMode; the hex strings on the next line are the matching
     * command arguments.
     */
    public static final int Const_AlighLeftVal=0,Const_AlighMiddleVal=1,Const_AlighRightVal=2;
    private static final String Const_Align_Left="30",Const_Align_Middle="31",Const_Align_Right="32";
    // 设置对齐模式
    // 参数：alignmode  对齐方式 0-左对齐  1-居中对齐  2-右对齐，其他值按左对齐处理
    // 返回值：    true--执行成功  false-执行失败
    private static final String Const_SetAlign="1B 61 ";
    public boolean SetAlignMode(int alignmode)
    {
        String aligntype = "";
        // Any value other than 1 or 2 falls through to left alignment, so 0 and, say, 7 both send
        // "1B 61 30".
        switch(alignmode)
        {
            case Const_AlighMiddleVal:
                aligntype=Const_Align_Middle;
                break;
            case Const_AlighRightVal:
                aligntype=Const_Align_Right;
                break;
            case Const_AlighLeftVal:
                aligntype=Const_Align_Left;
                break;
            default:
                aligntype=Const_Align_Left;
                break;

        }

        String command=Const_SetAlign+aligntype;
        return SendCommand(command);
    }

    private static final String Const_SetLeft="1D 4C ";
    // 设置行左缩进
    // 参数： left 左缩进的像素值，以低字节在前的两个字节发送
    // 返回值： boolean 类型， true-表示执行成功 false-表示执行失败
   public boolean SetLeft(int left) {

       // Splits the indent into two bytes, low byte first, keeping only the lower 16 bits:
       // left=300 gives 0x2C then 0x01, and -1 gives 0xFF 0xFF.
       byte[] leftb= new byte[2];
       leftb[0]=(byte)(left&0xFF);
       leftb[1]=(byte)((left>>> 8) & 0xFF);
       String hexstr=DataFormatProcessor.bytesToHexString(leftb,true);
       String command=Const_SetLeft+hexstr;
       return SendCommand(command);
    }

    private static final String Const_SetBold="1B 45 ";
    private static final String Const_Bold_NO="00",Const_Bold_YES="01";
    // 设置字体是否加粗
    // 参数：bold  是否加粗   true-加粗  false-不加粗
    // 返回值： boolean 类型， true-表示执行成功 false-表示执行失败
    public boolean SetBold(Boolean bold){

        String command;
        if(bold)
            command=Const_SetBold+Const_Bold_YES;
        else
            command=Const_SetBold+Const_Bold_NO;
        return SendCommand(command);
    }

    private static final String Const_SetFontSize="1D 21 ";
    // 设置 ASCII码与汉字的倍高，倍宽指令 。
    // sizerate  字号变化倍数，有效值：1~8，超出范围时取边界值
    // 返回值：设置执行成功返回 true; 否则返回 false
    public boolean SetFontSize(int sizerate)
    {
        // Clamps to 1..Const_MaxFontSize, so 0 acts as 1 and 12 acts as 8, then subtracts one so
        // the value runs 0..7.
        if(sizerate<1)
            sizerate=1;
        if(sizerate>Const_MaxFontSize)
            sizerate=Const_MaxFontSize;
        sizerate=sizerate-1;
        // Drops the first character of the hex text and repeats the rest, so one digit goes into
        // both halves of the size argument: with sizerate 2 the value 1 becomes 11 when the helper
        // returns two digits such as 01, enlarging width and height alike.
        String sizestr=DataFormatProcessor.byteToHexString(sizerate);
        sizestr=sizestr.substring(1);
        sizestr=sizestr+sizestr;
        String sizecodestr=Const_SetFontSize+sizestr;
        return SendCommand(sizecodestr);
    }

    private static final String Const_SetDoublePrint="1B 47 ";
    private static final String Const_DoublePrint_NO="00", Const_DoublePrint_YES="01";
    // 设置字符是否重叠打印
    // 参数：doubleprint   true-开启  false-关闭
    // 返回值：  true-设置成功  false-设置失败
    public boolean SetDoublePrint(Boolean doubleprint)
    {
        // true sends 1B 47 01 and false sends 1B 47 00.
        String command;
        if(doubleprint)
            command=Const_SetDoublePrint+Const_DoublePrint_YES;
        else
            command=Const_SetDoublePrint+Const_DoublePrint_NO;
        return SendCommand(command);
    }

    // 切纸指令
    public boolean Cut()
    {
        // Sends the fixed cut sequence as it is; no feed is added first.
        return SendCommand(Const_SetCut);
    }

    // 从图片文件打印位图
    // 参数： imgfilename  要打印的位图文件
    // 返回值：  true-打印成功  false-打印失败
    public boolean PrintImageFile(String imgfilename)
    {
        boolean ret=false;
        ImageInformation imageinfo=new ImageInformation();
        // LoadImageFromFile fills imageinfo; only its Image_Bitmap is used, and PrintBitmap
        // converts that bitmap again.
        ret= ImageProcessor.LoadImageFromFile(imgfilename,Const_BrightnessGate,Const_OncePrintRowCount,imageinfo);
        if(ret && imageinfo!=null)
            ret=PrintBitmap(imageinfo.Image_Bitmap);
        else
            ret=false;
        return  ret;
    }

    // 打印位图
    // 参数： bitmap   要打印的位图
    // 返回值：  true-打印成功  false-打印失败
    public boolean PrintBitmap(Bitmap bitmap){

        boolean ret=false;
        // Const_MaxImageLength (480 dots) is the size limit. Both width and height must be within
        // it, otherwise nothing prints and false is returned.
        int maximagelen=ImageProcessor.Const_MaxImageLength;
        // A null bitmap, or one wider or taller than ImageProcessor.Const_MaxImageLength, prints
        // nothing and returns false.
        if(bitmap!=null && bitmap.getWidth()<=maximagelen && bitmap.getHeight()<=maximagelen )
        {
            ImageInformation imageinfo=new ImageInformation();
            imageinfo.Image_Bitmap=bitmap;
            // Converts the bitmap with the brightness threshold and band height into
            // imageinfo.ImageBytes; failure or an empty array returns false without sending
            // anything.
            boolean  converted= ImageProcessor.GetBitArray(bitmap,Const_BrightnessGate,Const_OncePrintRowCount,imageinfo);
            if(converted && imageinfo.ImageBytes!=null && imageinfo.ImageBytes.length>=1){
                ret=PrintBitmapBytes(imageinfo.ImageBytes,bitmap.getWidth(),bitmap.getHeight());
            }
        }

        return  ret;

    }

    // 打印位图字节数据
    // 参数：imgbitarray    位图的字节信息数组
    //      width   位图宽度
    //      height  位图高度

   public boolean PrintBitmapBytes(byte[] imgbitarray, int width, int height){

        boolean ret=false;

       int totalbytes=width*height/8;

       // Rejects empty or oversized input before anything is sent: height is limited by
       // Const_MaxFeedLength and width by the image processor's maximum.
       if( !(width<=ImageProcessor.Const_MaxImageLength && height<=Const_MaxFeedLength && width >=1 && height>=1 && imgbitarray!=null) )
           return ret;

       // Bytes per band: every column of a 24-row band takes 24 bits, i.e. 3 bytes, so width 384
       // gives 1152 bytes.
       int oncebytes=width*Const_OncePrintRowCount/8;

       if(oncebytes<1)
           return ret;

       // Integer division, so only whole bands are sent: 3500 bytes at 1152 per band gives 3
       // bands, and the last 44 bytes are not printed.
       int blockcount=imgbitarray.length/oncebytes;
       // One reusable packet per band: 3 header bytes, 2 width bytes, then the band data at offset
       // 5.
       byte[] cmdbytes=new byte[oncebytes+5];

       System.arraycopy(Const_SetImageCommand,0,cmdbytes,0,3);
       // The width is written once into bytes 3 and 4; only the data part is overwritten for each
       // band.
       DataFormatProcessor.intToBytes2(width,cmdbytes,3);
       // Line spacing 0 keeps the bands touching; its result is not checked.
       SendCommand(Const_RowSpace0);

        for(int blockidx=0;blockidx < blockcount;blockidx++)
        {
            System.arraycopy(imgbitarray,blockidx*oncebytes,cmdbytes,5,oncebytes);
            // Each band is followed by a feed of one band height; the first failed send returns
            // false at once, and line spacing is not restored in that case.
            if(!SendCommand(cmdbytes) || !SendCommand(Const_Cmd_PrintBitmap))
                return ret;
        }
       // On success the result reflects restoring the default line spacing.
       ret = SendCommand(Const_RowSpaceDefault);
       return  ret;
    }

    // 进纸操作
    public boolean Feed(int length)
    {

        // The feed length is clamped to 1..Const_MaxFeedLength, converted with byteToHexString and
        // appended to the 1B 4A prefix.
        if(length<1)
            length=1;
        String len=null;
        if(length>Const_MaxFeedLength)
            length=Const_MaxFeedLength;

        len= DataFormatProcessor.byteToHexString(length);
        len=Const_FeedForward+len;
        return SendCommand(len);
    }

    // 退纸操作
    public boolean FeedBack(int length)
    {
        // Same clamping as Feed, but with the 1B 6A prefix.
        if(length<1)
            length=1;
        String len=null;
        if(length>Const_MaxFeedLength)
            length=Const_MaxFeedLength;

        len= DataFormatProcessor.byteToHexString(length);
        len=Const_FeedBack+len;
        return SendCommand(len);
    }

    // 发送复位打印机指令，
    public boolean ResetPrinter()
    {
        return SendCommand(Const_ResetPrinter);
    }

    // 向打印机发送数据
    // 参数： sendData，  发送的数据
    //      format， 发送数据字符集格式
    // 返回值:   true---发送成功  false---发送失败
    public boolean Send(String sendData,String format)
    {
        boolean ret=false;
        Log.e("Printer","Send(String sendData, String format)");
        // Unlike the command methods, plain text checks the connection first and returns false
        // without writing when it is down.
        boolean connstate=GetDeviceConnectionState();
        if(connstate)
        {
            try
            {
                // An unknown charset name throws UnsupportedEncodingException, which is an
                // IOException and so makes the method return false; a null sendData throws.
                byte[] data=sendData.getBytes(format);

                // An empty string produces no bytes and returns false.
                if(data!=null && data.length >= 1)
                {
                    m_outputStream.write(data, 0, data.length);
                    m_outputStream.flush();
                    ret=true;
                }

            }
            catch(IOException e)
            {

            }
        }
        return ret;
    }

}
