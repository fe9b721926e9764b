/*
 * Builds and prints a purchase receipt on a Bluetooth printer through a PrintDataService. The
 * constructor starts a background connect when a service and the app's operator info both exist.
 * PrintReceipt_Purchase stores the customer and purchase record, then starts a thread that runs
 * printInfo. printInfo connects again if needed and prints, in order, a header image, title, date,
 * invoice number, station and customer details, amounts, VAT, extra fees, token and operator. Each
 * text line goes through a helper that first sends alignment, bold and font size again, so no line
 * relies on settings left by the one before, and the Arabic locale uses right alignment where
 * others use left. The sendTime counter lets printInfo run only once per instance.
 */
package com.ralbetro.aquamallpro_pos.printer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.ralbetro.aquamallpro_pos.R;
import com.ralbetro.commonlibrary.RemotePayProtocol;
import com.ralbetro.aquamallpro_pos.RunParam;
import com.ralbetro.aquamallpro_pos.app.STSInfraredApp;
import com.ralbetro.aquamallpro_pos.entitys.BuyData;
import com.ralbetro.aquamallpro_pos.entitys.CustomerInfo;
import com.ralbetro.aquamallpro_pos.entitys.ExtraFeeData;
import com.ralbetro.aquamallpro_pos.entitys.OperatorInformation;
import com.ralbetro.aquamallpro_pos.http.JsonResultParseUtils;
import com.ralbetro.commonlibrary.UIFunc;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

//打印收据
public class PrinterData_Purchase {

    /**
     * Feed lengths passed to PrintDataService.Feed before the header and after the final rule.
     */
    public final int Const_FeedInHead=10,Const_FeedInTail=100;

    /**
     * Left indents and font multipliers used by the print helpers; 1 is normal size and 2 is
     * double width and height in SetFontSize.
     */
    public final int Const_TitleLeft=0,Const_ContentLeft=10,Const_ContentFontSize=1,Const_ImageLeft=100
            ,Const_TitleFontSize=2;

    //定义是否是阿拉伯语环境，如果是则按阿拉伯语格式排列
    private boolean m_isArabic=Locale.getDefault().getLanguage().equals("ar");

    // 待打印的购买收据数据
    private CustomerInfo mCustomerInfo;
    /**
     * Set by PrintReceipt_Purchase just before the print thread starts and read by that thread in
     * printInfo.
     */
    private BuyData mPurchaseRecord;

    // 打印机服务,如果外部将它传递给构造函数时为Null，则内部不进行初始化
    private PrintDataService m_printerservice=null;

    // 操作员信息
    private OperatorInformation mOperatorInformation;

    private Runnable mPrintPurchaseRunnable;
    /**
     * Runs ConnectDevice off the calling thread because the Bluetooth connect blocks; its result
     * is ignored, and printInfo calls ConnectDevice again anyway.
     */
    private Runnable connPrinterThread = new Runnable() {
        @Override
        public void run() {
            m_printerservice.ConnectDevice();
        }
    };

    public PrinterData_Purchase(PrintDataService printerservice)
    {
        m_printerservice=printerservice;
        // No connect is started without a service or without operator info; printInfo prints
        // nothing without operator info.
        if(m_printerservice!=null){
            mOperatorInformation= STSInfraredApp.getInstance().getOperatorInfo();
            if(mOperatorInformation!=null){
                Thread connprinter=new Thread(connPrinterThread);
                connprinter.start();
            }
        }
    }

    // 调用打印线程打印购买记录
    public boolean PrintReceipt_Purchase(CustomerInfo customer,BuyData traderecord)
    {
        // true only means the print thread was started; print errors are not reported back. A null
        // customer or record returns false and starts nothing.
        boolean ret=false;
        Log.e("Printer", "2------>");
        if(customer!=null && traderecord!=null) {
             Log.e("Printer", "3----->");
            mCustomerInfo=customer;
            mPurchaseRecord=traderecord;
            Thread printthread=new Thread(mPrintPurchaseRunnable);
            printthread.start();
            ret=true;
        }
        return ret;
    }

    /**
     * Starts at 1 and only goes up, so the loop below calls printInfo only for the first receipt
     * of this instance; later threads find 2 and do nothing.
     */
    private int sendTime=1;
    { mPrintPurchaseRunnable = new Runnable() {
        @Override
        public void run() {
            while (sendTime <= 1) {
                printInfo();
                sendTime++;
            }
        }
    }; }

    // 构造打印信息，并执行打印操作
    private void printInfo()
    {
        // ConnectDevice returns true at once when the shared socket is already connected, so the
        // connect started by the constructor is reused.
        if(m_printerservice!=null && m_printerservice.ConnectDevice())
        {
            if( mCustomerInfo!=null && mPurchaseRecord!=null && mOperatorInformation!=null)
            {
                m_printerservice.ResetPrinter();//初始化打印机
                m_printerservice.Feed(Const_FeedInHead);
                Log.e("Printer", "3------>" );
                PrintContent_Middle("******************************\n");//打印分隔线
                // Loads the header image from resources each time; a null result just makes
                // PrintBitmap return false.
                Bitmap bitmap=ReadBitMap(RunParam.getInstance().MainContext,R.drawable.printtitles);
                PrintImage(bitmap);//打印图片
                PrintContent_Middle("******************************\n");//打印分隔线
                //----------------------------------------------------
                String content;

                PrintTitle(ConstReceiptItemName.Title_Purchase+"\n\n");//打印标题

                //打印交易日期
                SimpleDateFormat sdateformat=new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
                String datestr=sdateformat.format(new Date());
                content=ConstReceiptItemName.PrintDate+":\n";

                PrintContent(content);
                content=datestr+"\n";
                PrintContent_DoubleLeft(content);

                Log.e("Printer", "4------>" );
                //发票编号
                String invoicenumber=mPurchaseRecord.getInvoicenumber();
                // The invoice block is skipped for an empty number; a null number throws here.
                if(!invoicenumber.isEmpty()){
                    content=ConstReceiptItemName.InvoiceNum+":\n";
                    PrintContent(content);
                    content=invoicenumber+"\n";
                    PrintContent_DoubleLeft(content);
                }

                PrintContent_Middle("----------------------------\n");

                //营业点
                content=ConstReceiptItemName.StationName+":\n";
                PrintContent(content);
                PrintContent_DoubleLeft(mOperatorInformation.getStationname()+"\n");

                //客户类型
                content=ConstReceiptItemName.CustomerTypeName+":\n";
                PrintContent(content);
                PrintContent_DoubleLeft(mCustomerInfo.getCustomertypename()+"\n");

                //客户户号
                content="CustomerNumber:\n";
                PrintContent(content);
                content=mCustomerInfo.getMeternumber()+"\n";
                PrintContent_DoubleLeft(content);

                //客户名称
                content=ConstReceiptItemName.CustomerName+":\n";
                PrintContent(content);
                content=mCustomerInfo.getCustomerName()+"\n";
                PrintContent_DoubleLeft(content);

                //证件号
                content=ConstReceiptItemName.IdentityCode+":\n";
                PrintContent(content);
                content=mCustomerInfo.getCustomeridentity()+"\n";
                PrintContent_DoubleLeft(content);

                //地址
                content=ConstReceiptItemName.Address+":\n";
                PrintContent(content);
                content=mCustomerInfo.getAddress()+"\n\n";
                PrintContent_DoubleLeft(content);

                //表号
                content=ConstReceiptItemName.MeterNumber+":\n";
                PrintContent(content);
                content=mCustomerInfo.getMeternumber()+"\n";
                PrintContent_DoubleLeft(content);

                PrintContent_Middle("----------------------------\n");

                //付款金额
                content=ConstReceiptItemName.Payment+":\n";
                PrintContent(content);

                // Inside this branch mOperatorInformation is already non-null, so the operator's
                // currency unit always replaces the resource default.
                String moneyunitstr=UIFunc.getMessage(RunParam.getInstance().MainForm,R.string.MoneyUnit);
                if(mOperatorInformation!=null)
                    moneyunitstr=mOperatorInformation.getCurrencyunit();
                content=moneyunitstr+" "+mPurchaseRecord.getPayment()+"\n";
                PrintContent_DoubleLeft(content);

                //购买金额
                content=ConstReceiptItemName.PurchaseAmount+":\n";
                PrintContent(content);
                content=moneyunitstr+" "+mPurchaseRecord.getChargecurrency()+"\n";
                PrintContent_DoubleLeft(content);

                //购买量
                content=ConstReceiptItemName.PurchaseQuantity+":\n";
                PrintContent(content);
                String voluintstr=UIFunc.getMessage(RunParam.getInstance().MainForm,R.string.VolumeUnit);
                content=voluintstr+" "+mPurchaseRecord.getChargevolume()+"\n";
                PrintContent_DoubleLeft(content);

                //增值税率
                if(STSInfraredApp.getInstance().getOperatorInfo().getVatmode()== BuyData.Const_VATMode_True)
                {
                    content=ConstReceiptItemName.VATRate+":\n";
                    PrintContent(content);
                    content= mPurchaseRecord.getTotalvatrate()+"%\n";
                    PrintContent_DoubleLeft(content);

                    //增值税额
                    content=ConstReceiptItemName.VATAmount+":\n";
                    PrintContent(content);
                    content=moneyunitstr+" "+mPurchaseRecord.getTotalvatamount()+"\n";
                    PrintContent_DoubleLeft(content);
                }

                // Parses the deduction detail text into ExtraFeeData objects; a null result or an
                // empty list leaves the fee section out, separator included.
                Object obj=JsonResultParseUtils.getArrayList(mPurchaseRecord.getDeductiondetail(),ExtraFeeData.class);
                if(obj!=null)
                {
                    List<ExtraFeeData> feeitemlist=(List<ExtraFeeData>)obj;
                    if(feeitemlist.size()>0){
                        PrintContent_Middle("----------------------------\n");
                        //附加费项目
                        content=ConstReceiptItemName.ExtraFee+":\n";
                        PrintContent(content);
                        content="";
                        for (ExtraFeeData item:feeitemlist) {
                            if(item!=null){
                                // One line per fee, all sent in one call: item "Meter rent", unit
                                // "$" and amount 5 give "Meter rent($)  5".
                                content+=item.getItemname()+"("+moneyunitstr+")  "+item.getDeductionamount()+"\n";
                            }
                        }
                        PrintContent_DoubleLeft(content);
                    }
                }

                PrintContent_Middle("----------------------------\n");
                //Token
                content=ConstReceiptItemName.Token+":\n";
                PrintContent(content);
                // The token is printed in the large bold centered style, laid out by
                // RemotePayProtocol.FormatToken.
                PrintToken(mPurchaseRecord.getStstoken());

                content=ConstReceiptItemName.OperatorUID+":\n";
                PrintContent(content);
                content=mOperatorInformation.getOperatoruid()+"\n\n";
                PrintContent_DoubleLeft(content);

                PrintContent_Middle("============================\n");

                // The long tail feed pushes the last lines past the tear-off or cut edge.
                m_printerservice.Feed(Const_FeedInTail);//尾部走纸
            }
        }

    }
    //=====================================================================
    //=====================================================================
    /**
     * 读ResId资源目录下的位图对象
     *
     * @param context
     * @param resId   资源ID,形如R.drawable.*
     * @return
     */
    public static Bitmap ReadBitMap(Context context, int resId) {
        // Decodes as 32-bit ARGB; the stream is closed after decoding, and a decode failure
        // returns null.
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        // 获取资源图片
        InputStream is = context.getResources().openRawResource(resId);
        Bitmap returnbmp=BitmapFactory.decodeStream(is, null, opt);
        try {
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return returnbmp;
    }
    //=====================================================================
    //打印图片
    private void PrintImage(Bitmap bitmap)
    {
        //居中对齐
        m_printerservice.SetAlignMode(PrintDataService.Const_AlighMiddleVal);
        // Indent 0 with center alignment places the image in the middle of the paper.
        m_printerservice.SetLeft(Const_TitleLeft);
        m_printerservice.PrintBitmap(bitmap);
    }

    //打印标题
    private void PrintTitle(String title) {

        //设置左边距
        if (!m_isArabic) {
            // Arabic layouts keep the previous indent, and alignment stays centered for both
            // locales.
            m_printerservice.SetLeft(Const_TitleLeft);
        }
        m_printerservice.SetBold(true);
        m_printerservice.SetAlignMode(PrintDataService.Const_AlighMiddleVal);
        m_printerservice.SetFontSize(Const_TitleFontSize);
        m_printerservice.Send(title, "UTF-8");
    }

    //打印发票编号
    private void PrintInvoiceNum(String invoicenum) {

        // Left-aligned at indent 0 for most locales and right-aligned for Arabic, bold at normal
        // size, followed by a blank line.
        if (!m_isArabic) {
            m_printerservice.SetLeft(Const_TitleLeft);
            m_printerservice.SetAlignMode(PrintDataService.Const_AlighLeftVal);
        } else {
            m_printerservice.SetAlignMode(PrintDataService.Const_AlighRightVal);
        }

        m_printerservice.SetBold(true);
        m_printerservice.SetFontSize(Const_ContentFontSize);
        m_printerservice.Send(invoicenum + "\n\n", "UTF-8");
    }

    /**
     * 打印Token号
     *
     * @param tokenstr
     */
    private void PrintToken(String tokenstr) {
        if (!m_isArabic) {
            m_printerservice.SetLeft(Const_TitleLeft);
        }
        // The indent is set to 0 whatever the locale, so the Arabic branch above does not change
        // the result.
        m_printerservice.SetLeft(Const_TitleLeft);

        m_printerservice.SetBold(true);
        m_printerservice.SetAlignMode(PrintDataService.Const_AlighMiddleVal);
        m_printerservice.SetFontSize(Const_TitleFontSize);
        String formattoken= RemotePayProtocol.FormatToken(RemotePayProtocol.Const_STSTokenStype_Row2, tokenstr);
        m_printerservice.Send(formattoken +"\n", "UTF-8");
    }

    /**
     * 打印项目名称
     *
     * @param content
     */
    private void PrintContent(String content) {

        // Labels use a small indent of Const_ContentLeft with bold off; Arabic text is
        // right-aligned and keeps the previous indent.
        if (!m_isArabic) {
            //左对齐
            m_printerservice.SetLeft(Const_ContentLeft);
            m_printerservice.SetAlignMode(PrintDataService.Const_AlighLeftVal);
        } else {
            m_printerservice.SetAlignMode(PrintDataService.Const_AlighRightVal);
        }

        m_printerservice.SetBold(false);
        m_printerservice.SetFontSize(Const_ContentFontSize);
        m_printerservice.Send(content, "UTF-8");
    }

    /**
     * 以更大的左缩进打印项目内容
     *
     * @param content
     */
    private void PrintContent_DoubleLeft(String content) {

        // Values use a fixed indent of 40, wider than the labels, so each value sits indented
        // under its label.
        if (!m_isArabic) {
            //左对齐
            m_printerservice.SetLeft(40);
            m_printerservice.SetAlignMode(PrintDataService.Const_AlighLeftVal);
        } else {
            m_printerservice.SetAlignMode(PrintDataService.Const_AlighRightVal);
        }

        m_printerservice.SetBold(false);
        m_printerservice.SetFontSize(Const_ContentFontSize);
        m_printerservice.Send(content, "UTF-8");
    }

    /**
     * 居中打印内容
     *
     * @param content
     */
    private void PrintContent_Middle(String content) {

        // Used for separator rules; center alignment with indent 0 keeps them in the middle.
        if (!m_isArabic) {
            //左边距为0
            m_printerservice.SetLeft(Const_TitleLeft);
        }
        m_printerservice.SetAlignMode(PrintDataService.Const_AlighMiddleVal);

        m_printerservice.SetBold(false);
        m_printerservice.SetFontSize(Const_ContentFontSize);
        m_printerservice.Send(content, "UTF-8");
    }

}
