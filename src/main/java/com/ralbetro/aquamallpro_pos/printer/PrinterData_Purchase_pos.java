/*
 * Prints a purchase receipt for a customer on a Landi POS printer, with the number of copies read
 * from settings. The constructor reads the copy count and the device language. If operator info is
 * available, it starts a background thread whose runnable calls printInfo once per copy. Each
 * printInfo call builds a Printer.Progress whose doPrint prints the header image and then the
 * customer, payment, VAT, fee and token sections, switching one reused Format between title and
 * normal styles. onFinish reports the outcome and uses a static failure counter, shared by all
 * instances, to decide when to offer a reprint, which builds a fresh instance.
 */
package com.ralbetro.aquamallpro_pos.printer;

import android.content.Context;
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
import com.ralbetro.commonlibrary.DataFormatProcessor;
import com.ralbetro.commonlibrary.UIFunc;
import com.ralbetro.commonuilibrary.utils.AlertDialogUtil;
import com.landicorp.android.eptapi.device.Printer;
import com.landicorp.android.eptapi.device.Printer.Format;
import com.landicorp.android.eptapi.device.Printer.Progress;
import com.landicorp.android.eptapi.exception.RequestException;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PrinterData_Purchase_pos
{
    private CustomerInfo mCustomerInfo;
    private BuyData mPurchaseRecord;
    /**
     * Static, so every instance shares this failure counter. It starts at 1 and is raised on each
     * failed job, and the reprint dialog appears only when it reaches 2.
     */
    private static int timeError = 1;
    private OperatorInformation mOperatorInformation;
    private Context context;
    /**
     * Per-instance copy counter used by the print loop. It starts at 1 so that the loop runs
     * exactly printNum times.
     */
    private int sendTime = 1;
    /**
     * Number of copies to print, read from the PRINT_NUM preference in the constructor.
     */
    private int printNum = 2;
    /**
     * Decides whether getFormat applies the ASCII (En_) styles or the Hz (Zh_) styles.
     */
    private boolean m_isEnglish = true;

    public PrinterData_Purchase_pos(Context context, CustomerInfo mCustomer, BuyData mTradeRecord) {
        // Resets the shared failure counter, so that a fresh receipt, including one started from
        // the reprint dialog, can show the dialog again on its first failure.
        timeError = 1;
        this.printNum = STSInfraredApp.mSTSInfraredSp.getInt("PRINT_NUM", 2);
        // Any default language other than "zh" counts as English here.
        if (!Locale.getDefault().getLanguage().equals("zh")) {
            m_isEnglish = true;
        } else {
            m_isEnglish = false;
        }

        this.context = context;
        mCustomerInfo = mCustomer;
        this.mPurchaseRecord = mTradeRecord;
        this.mOperatorInformation = STSInfraredApp.getInstance().getOperatorInfo();
        // Without operator info no thread is started, so nothing prints at all.
        if (mOperatorInformation != null) {
            Thread connprinter = new Thread(mPrintPurchaseRunnable);
            connprinter.start();
        }
    }



    // Prints the receipt printNum times
    private Runnable mPrintPurchaseRunnable = new Runnable() {
        @Override
        public void run() {
            // With printNum 2 and sendTime starting at 1, printInfo runs for sendTime 1 and 2, and
            // the loop stops once sendTime becomes 3.
            while (sendTime <= printNum) {
                // Each call builds and starts its own Progress job, and each job gets its own
                // onFinish callback.
                printInfo();
                sendTime++;
            }
        }
    };

    private void printInfo(){
        // All three records must be present, or the call prints nothing and reports nothing.
        if(mCustomerInfo != null && this.mPurchaseRecord != null && this.mOperatorInformation != null) {
            Progress progress = new Progress() {
                @Override
                public void doPrint(Printer printer) throws Exception {
                    // Sets up ConstReceiptItemName with the context before any of its labels are
                    // read below.
                    ConstReceiptItemName.Init(context);
                    printer.printText("******************************\n");
                    InputStream inputStream = null;
                    try {
                        Log.i("TAG", "doPrint: 111"+ inputStream);
                        // Opens the header bitmap from the app assets. If it is missing or fails
                        // to print, the error is only logged and the rest of the receipt still
                        // prints, and the finally block closes the stream either way.
                        inputStream = context.getAssets().open("printtitle.bmp");
                        printer.printImage(93, inputStream);
                        Log.i("TAG", "doPrint: "+ inputStream);
                    } catch (Exception e) {
                        Log.e("IMAGE","doPrint: ", e);
                    }finally {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                    }

                    printer.printText("******************************\n");
                    // This one Format object is changed by every style helper and passed back to
                    // setFormat, so each style change overwrites settings left by the previous
                    // one.
                    Format format = new Format();
                    printer.setFormat(getFormat(true, format));
                    printer.printMid(ConstReceiptItemName.Title_Purchase + "\n\n");
                    // The timestamp is the moment of printing, not a time stored in the purchase
                    // record.
                    SimpleDateFormat sdateformat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
                    String datestr = sdateformat.format(new Date());

                    printer.setFormat(getFormat(false,format));
                    printer.printText(ConstReceiptItemName.PrintDate + ":" + "\n");
                    printer.println(30, datestr + "\n\n");
                    String invoicenumber = mPurchaseRecord.getInvoicenumber();
                    // The invoice line is left out when the invoice number is an empty string.
                    if(!invoicenumber.isEmpty()) {
                        printer.printText(ConstReceiptItemName.InvoiceNum + ":" + "\n");
                        printer.println(30, invoicenumber + "\n\n");
                    }
                    printer.printMid("----------------------------\n");
                    printer.printText(ConstReceiptItemName.StationName + ":" +"\n");
                    printer.println(30, mOperatorInformation.getStationname() + "\n\n");
                    printer.printText(ConstReceiptItemName.CustomerTypeName + ":" + "\n");
                    printer.println(30, mCustomerInfo.getCustomertypename() + "\n\n");

                    printer.printText(ConstReceiptItemName.CustomerNumber + ":"+"\n");
                    printer.println(30, mCustomerInfo.getMeternumber() + "\n\n");
                    printer.printText(ConstReceiptItemName.CustomerName + ":" +"\n");
                    printer.println(30, mCustomerInfo.getCustomerName() + "\n\n");
                    printer.printText(ConstReceiptItemName.IdentityCode + ":"+"\n");
                    printer.println(30, mCustomerInfo.getCustomeridentity() + "\n\n");
                    printer.printText(ConstReceiptItemName.Address + ":"+"\n");
                    printer.println(30, mCustomerInfo.getAddress() + "\n\n");

                    printer.printText(ConstReceiptItemName.MeterNumber + ":" +"\n");
                    printer.println(30, mCustomerInfo.getMeternumber() + "\n\n");
                    printer.printMid("----------------------------\n");
                    printer.printText(ConstReceiptItemName.Payment + ":" +"\n");
                    // Starts from the localized MoneyUnit resource. It is replaced by the
                    // operator's currency unit whenever operator info exists, which printInfo
                    // already requires.
                    String moneyunitstr = UIFunc.getMessage(RunParam.getInstance().MainForm, R.string.MoneyUnit);
                    if(mOperatorInformation != null)
                    {
                        moneyunitstr = mOperatorInformation.getCurrencyunit();
                    }

                    printer.println(30, moneyunitstr + " " + mPurchaseRecord.getPayment() + "\n\n");


                    printer.printText(ConstReceiptItemName.PurchaseAmount + ":" +"\n");
                    printer.println(30, moneyunitstr + " " + DataFormatProcessor.doubleToString(mPurchaseRecord.getChargecurrency(), 2) + "\n\n");


                    printer.printText(ConstReceiptItemName.PurchaseQuantity + ":" +"\n");
                    String voluintstr = UIFunc.getMessage(RunParam.getInstance().MainForm, R.string.VolumeUnit);
                    printer.println(30, voluintstr + " " + DataFormatProcessor.doubleToString(mPurchaseRecord.getChargevolume(), 2) + "\n\n");

                    // Reads the operator info again from the app singleton rather than from the
                    // field, and prints the VAT rate and amount only when its VAT mode equals
                    // BuyData.Const_VATMode_True.
                    if(STSInfraredApp.getInstance().getOperatorInfo().getVatmode() == BuyData.Const_VATMode_True) {
                        printer.printText(ConstReceiptItemName.VATRate + ":" + "\n");
                        printer.println(30, DataFormatProcessor.doubleToString(mPurchaseRecord.getTotalvatrate(), 2) + " per\n\n");
                        printer.printText(ConstReceiptItemName.VATAmount + ":" + "\n");
                        printer.println(30, moneyunitstr + " " + DataFormatProcessor.doubleToString(mPurchaseRecord.getTotalvatamount(), 2) + "\n\n");
                    }
                    // Parses the purchase record's deduction detail into a list of ExtraFeeData
                    // items.
                    List<ExtraFeeData> feeitemlist = (List<ExtraFeeData>) JsonResultParseUtils.getArrayList(mPurchaseRecord.getDeductiondetail(), ExtraFeeData.class);
                    // The extra-fee section prints only when the parsed list is non-null, the
                    // purchase's additional fee is non-zero and the list has at least one item.
                    if(feeitemlist != null && mPurchaseRecord.getAdditionalfee() != 0) {
                        if (feeitemlist.size() > 0) {
                            printer.printMid("----------------------------\n");
                            String content = ConstReceiptItemName.ExtraFee + ":" +"\n";
                            printer.printText(content );
                            for (ExtraFeeData item : feeitemlist) {
                                // Null items and items with a zero deduction amount are skipped,
                                // so they print no line.
                                if (item != null && item.getDeductionamount() != 0) {
                                    printer.println(30, item.getItemname() +"(" + moneyunitstr + ")" + " " + DataFormatProcessor.doubleToString(item.getDeductionamount(), 2) );
                                }
                            }
                        }
                    }

                    printer.printMid("----------------------------\n");
                    printer.printText(ConstReceiptItemName.Token + ":" + "\n");


                    // Formats the STS token in the Const_STSTokenStype_Row2 style of
                    // RemotePayProtocol before it is printed.
                    String formattoken = RemotePayProtocol.FormatToken(RemotePayProtocol.Const_STSTokenStype_Row2, mPurchaseRecord.getStstoken() + "\n");
                    // The token always prints in the enlarged ASCII title style, whatever the
                    // language, and the normal style is restored straight after.
                    printer.setFormat(En_title(format));
                    printer.printMid(formattoken+"\n");
                    printer.setFormat(getFormat(false,format));

                    printer.printText(ConstReceiptItemName.OperatorUID + "\n");
                    // Applies En_normal on top of the language-specific normal format, so the
                    // operator UID uses the ASCII normal settings even in Chinese mode.
                    printer.setFormat(En_normal(format));
                    printer.println(30, mOperatorInformation.getOperatoruid() + "\n\n");

                    // The trailing blank lines feed paper past the last printed line.
                    printer.printMid("============================\n\n\n\n\n\n");
                }

                @Override
                public void onFinish(int error) {
                    Log.e("EEEE", "" + error);
                    // Error code 0 means the job succeeded, and the user sees a success message.
                    if (error == 0) {
                        UIFunc.showMessage(context, "Print Successfully");
                        Log.i("PrintSuccess", "***PrintSuccess***");

                    } else {

                        // For example, when two copies both fail after a fresh start, the counter
                        // goes 1→2 and shows the dialog, then 2→3 and shows only the failure
                        // message.
                        timeError++;
                        String errorDes = getDescribe(error);
                        UIFunc.showMessage(context, "PrintFail:" + errorDes);

                        if(timeError == 2) {
                            AlertDialogUtil alertDialogUtil = AlertDialogUtil.getInstance(context);
                            alertDialogUtil.showDialog(getRs(R.string.resetPrinter),
                                    getRs(R.string.isReprinter), getRs(R.string.OK), getRs(R.string.Cancel),
                                    new AlertDialogUtil.OnClickListener() {
                                        @Override
                                        public void onPosClick() {
                                            // Both buttons reset the shared counter. OK then
                                            // builds a new instance, which reprints every copy
                                            // from the beginning.
                                            timeError = 1;
                                            new PrinterData_Purchase_pos(context, mCustomerInfo, mPurchaseRecord);
                                        }

                                        @Override
                                        public void onNevClick() {
                                            timeError = 1;
                                            Log.e("onNevClick()", "Cancel");
                                        }

                                    });
                        }
                        Log.i("PrintFail", errorDes);
                    }
                }

                @Override
                public void onCrash() {
                }
            };
            try {
                // If start throws RequestException, the stack trace is printed and onFinish is
                // never called, so neither the failure message nor the dialog appears.
                progress.start();
            } catch (RequestException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Looks up a string resource through the stored context. The reprint dialog uses it for its
     * title, message and button texts.
     */
    private String getRs(int iString) {
        return this.context.getResources().getString(iString);
    }


    /**
     * The En_ formats are used unless the device language is Chinese.
     */
    private Format getFormat(boolean isTitle, Format format){
        // Sets the title or normal style on the given Format for the current language and returns
        // the same instance, so the result can go straight to setFormat.
        if(m_isEnglish){
            if(isTitle)
                En_title(format);
            else
                En_normal(format);
        }else{
            if(isTitle)
                Zh_title(format);
            else
                Zh_normal(format);
        }

        return format;
    }

    private Format Zh_title(Format format){
        // The Zh_ styles set only the Hz size and scale (and, for normal text, line spacing), so
        // any ASCII settings left earlier stay in force.
        format.setHzSize(Format.HZ_DOT16x16);
        format.setHzScale(Format.HZ_SC3x3);
        return format;
    }

    private Format Zh_normal(Format format){
        format.setHzSize(Format.HZ_DOT24x24);
        format.setHzScale(Format.HZ_SC1x1);
        format.setYSpace(7);
        return format;
    }

    private Format En_title(Format format){
        // The En_ styles share the same 5x7 ASCII glyph size and differ only in scale (2x2 versus
        // 1x1) and in line spacing.
        format.setAscSize(Format.ASC_DOT5x7);
        format.setAscScale(Format.ASC_SC2x2);
        return format;
    }

    private Format En_normal(Format format){
        format.setAscSize(Format.ASC_DOT5x7);
        format.setAscScale(Format.ASC_SC1x1);
        format.setYSpace(10);
        return format;
    }
    /**
     * Turns a printer error code into a localized message from the app's string resources.
     */
    public String getDescribe(int error){
        String string;
        switch (error) {
            // Code 0 has its own entry, although onFinish calls this method only for non-zero
            // codes.
            case 0:
                string = context.getResources().getString(R.string.ERROR_NONE);
                break;
            case 247:
                string = context.getResources().getString(R.string.ERROR_BUSY);
                break;
            case 240:
                string = context.getResources().getString(R.string.ERROR_PAPERENDED);
                break;
            case 242:
                string = context.getResources().getString(R.string.ERROR_HARDERR);
                break;
            case 243:
                string = context.getResources().getString(R.string.ERROR_OVERHEAT);
                break;
            case 245:
                string = context.getResources().getString(R.string.ERROR_BUFOVERFLOW);
                break;
            case 225:
                string = context.getResources().getString(R.string.ERROR_LOWVOL);
                break;
            case 238:
                string = context.getResources().getString(R.string.ERROR_PAPERJAM);
                break;
            case 244:
                string = context.getResources().getString(R.string.ERROR_PAPERENDING);
                break;
            case 251:
                string = context.getResources().getString(R.string.ERROR_MOTORERR);
                break;
            case 252:
                string = context.getResources().getString(R.string.ERROR_PENOFOUND);
                break;
            case 246:
                string = context.getResources().getString(R.string.ERROR_NOBM);
                break;
            case 248:
                string = context.getResources().getString(R.string.ERROR_BMBLACK);
                break;
            case 230:
                string = context.getResources().getString(R.string.ERROR_WORKON);
                break;
            case 224:
                string = context.getResources().getString(R.string.ERROR_LIFTHEAD);
                break;
            case 227:
                string = context.getResources().getString(R.string.ERROR_LOWTEMP);
                break;
            case 226:
                string = context.getResources().getString(R.string.ERROR_CUTPOSITIONERR);
                break;
            case 229:
                string = context.getResources().getString(R.string.ERROR_COMMERR);
                break;
            // Any code not listed above falls back to the UnknownError string.
            default:
                string = context.getResources().getString(R.string.UnknownError);
                break;
        }
        return string;
    }

}
