/*
 * Defines the keys, result codes and state values used in remote payment messages, and converts
 * strings to and from encrypted hex and STS tokens to display form. The string constants name
 * fields in request and response messages, and the int constants are codes compared with values
 * read back. Init must run once before encrypt or decrypt, because both use the static
 * mRemoteAESUtil that Init builds from AES_tokenkey. FormatToken doesn't depend on that state.
 */
package com.ralbetro.commonlibrary;

/**
 *  功能：远程缴费相关协议函数
 *
 *  代码示例：
 *		RemotePayProtocol.Init();
 *
 */

public class RemotePayProtocol {

    /**
     * Boolean flags written as strings: "1" for true and "0" for false.
     */
    public static final String Const_State_True = "1";
    public static final String Const_State_False = "0";


    //上下行参数
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    public static final String Const_TransString_Function = "function";


    //功能1：远程登录（CMD\TTY\POS\STA通过该操作码登陆＿）
    public static final String Const_TransString_Login = "login";
    public static final String Const_TransString_LoginReturn = "loginret";

    /**
     * Login result codes. 0 means success and each failure has its own nonzero value, so a success
     * check is a comparison with Const_LoginRet_OK.
     */
    public static final int Const_LoginRet_OK = 0;
    public static final int Const_LoginRet_UIDNotExist = 1;
    public static final int Const_LoginRet_PWDError = 2;
    public static final int Const_LoginRet_OperatorLocked = 3;
    public static final int Const_LoginRet_ConnectError = 4;

    //下行：
    public static final String Const_TransString_STSToken = "ststoken";

    //操作员信息（上行）
    public static final String Const_TransString_OperatorUID = "operatoruid";
    public static final String Const_TransString_OperatorPWD = "operatorpwd";
    public static final String Const_TransString_CustomerTypeName = "customertypename";
    public static final String Const_TransString_Customername = "customername";
    public static final String Const_TransString_Customernum = "customernumber";
    public static final String Const_TransString_Address = "address";
    public static final String Const_TransString_StationName = "stationname";
    public static final String Const_TransString_StationCode = "stationcode";
    public static final String Const_TransString_AreaName = "areaname";
    public static final String Const_TransString_AreaCode = "areacode";
    public static final String Const_TransString_IdentityCode = "identitycode";
    public static final String Const_TransString_Telephone = "telephone";
    public static final String Const_TransString_CurrencyUnit = "currencyunit";

    //柜员类型：1=收费员；2=抄表员；4=核算员；8=审核员；16=结账员
    public static final String Const_TransString_OperateType = "operatetype";
    public static final String Const_TransString_Balance = "balance";
    public static final String Const_TransString_ChargeCurrency = "chargecurrency";
    public static final String Const_TransString_ChargeVolume = "chargevolume";
    public static final String Const_TransString_LastPurchaseAmount = "lastpurchasecurrency";
    public static final String Const_TransString_LastPurchaseVolume = "lastpurchasevolume";
    public static final String Const_TransString_Customerstate = "customerstate";
    public static final String Const_TransString_LastBuyTime = "lastbuytime";
    public static final String Const_TransString_AllBuy = "allbuy";
    /**
     * Holds the same key string as Const_TransString_PriceStep1, so both constants read or write
     * the same message field.
     */
    public static final String Const_TransString_Step1Price = "pricestep1";

    //表类型，000：非预付费 001：IC卡表预付费 010：远传卡表预付费 011：本地预付费 100：远传NB 1000：远传水表
    public static final String Const_TransString_MeterType = "metertype";
    public static final String Const_TransString_MeterTypeName = "metertypename";

    public static final String Const_TransString_UseAdditionalFee = "useadditionalfee";

    public static final String Const_TransString_PriceStepNum = "pricestepnum";
    public static final String Const_TransString_DeductionDetail = "deductiondetail";

    public static final String Const_TransString_Date = "tradeDate";

    //包含3种缴费方式：金额；体积；购买周期
    public static final String Const_TransString_BuyMode = "buymode";
    public static final String Const_TransString_AllowBuyVolume = "allowbuyvolume";

    public static final String Const_TransString_MeterNumber = "meternumber";
    //核算方式，0=查体积，1=查金额
    public static final String Const_TransString_MeasureMode = "measuremode";
    public static final String Const_TransString_BuyTimes = "buytimes";
    public static final String Const_TransString_VATMode = "vatmode";
    public static final String Const_TransString_TotalVATAmount = "totalvatamount";
    public static final String Const_TransString_TotalVATRate = "totalvatrate";
    public static final String Const_TransString_ErrorCode = "errorcode";

    public static final String Const_TransString_InvoiceNum = "invoicenumber";

    //标准换算指导价（包括增值税），单位：元/标准方
    public static final String Const_TransString_PriceStep1 = "pricestep1";

    //滞纳金
    public static final String Const_TransString_AdditionalFee = "additionalfee";


    public static final String Const_TransString_LastPayment = "lastpayment";
    public static final String Const_TransString_Payment = "payment";

    public static final String Const_TransString_RFCard = "rfcard";

    //STS表
    public static final String Const_TransString_STS = "sts";
    /**
     * The exact number of characters FormatToken splits into five groups of four. A shorter token
     * gives an empty string and characters past this count are dropped.
     */
    public static final int Const_STSTokenLength = 20;
    public static final String Const_TransString_Data = "data";


    //0:Computer;1:IC Card ;2:STA表;
    public static final String Const_TransString_TradeParam = "tradeparam";
    public static final String Const_TransString_TradeState = "tradestate";
    public static final String Const_TransString_State = "state";
    public static final String Const_TransString_TradeID = "tradeid";


    //功能2：截取充值卡信息：
    public static final String Const_TransString_GetCustomerInfoByNum = "getcustomerbynum";

    //功能3：专用于查询
    public static final String Const_TransString_QueryCustomerInfoByCondition = "querycustomerinfobycondition";
    public static final String Const_TransString_Length = "length";
    public static final String Const_TransString_TotalLength = "totallength";

    //功能4：预购气计算：
    public static String Const_TransString_CalculateFee = "calculatefee";
    /**
     * Fee calculation result codes, with 0 as success. Callers should compare against these names
     * rather than raw numbers.
     */
    public static final int Const_CalculateFeeRet_OK = 0;
    public static final int Const_CalculateFeeRet_LessPayment = 1;
    public static final int Const_CalculateFeeRet_ParamError = 2;
    public static final int Const_CalculateFeeRet_UnknownException = 3;

    public static final String Const_TransString_RefundFee = "refundfee";


    //功能6：STS表充值：
    public static String Const_TransString_Purchase = "purchase";


    /**
     * Purchase result codes, with 0 as success. The values jump from 5 to 11 and from 14 to 21, so
     * they can't be treated as a contiguous range or used as an array index.
     */
    public static final int Const_PurchaseRet_OK = 0;
    public static final int Const_PurchaseRet_OperatorAccountTooLess = 1;
    public static final int Const_PurchaseRet_CustomerAccountTooLess = 2;
    public static final int Const_PurchaseRet_LessPayment = 3;
    public static final int Const_PurchaseRet_CommunicationFailed = 4;
    public static final int Const_PurchaseRet_SaveTradeRecordFailed = 5;
    public static final int Const_PurchaseRet_CustomerAccountNotExist = 11;
    public static final int Const_PurchaseRet_CustomerAccountLock = 12;
    public static final int Const_PurchaseRet_OperatorNotExist = 13;
    public static final int Const_PurchaseRet_OperatorLock = 14;
    public static final int Const_PurchaseRet_BuyTimesError = 21;
    public static final int Const_PurchaseRet_purchaseAmountTooMuch = 22;
    public static final int Const_PurchaseRet_UnknownException = 23;



    //功能7：完成购气
    public static String Const_TransString_FinishPurchase = "finishpurchase";

    //功能8：STA表冲正购气
    public static String Const_TransString_Refund = "refund";
    public static String Const_TransString_FinishRefund = "finishrefund";
    public static final String Const_TransString_CanceledTradeID = "canceledtradeid";
    public static final String Const_TransString_CanceledTradeDate = "canceledtradedate";
    public static final String Const_TransString_CanceledInvoiceNumber = "canceledinvoicenumber";
    public static final String Const_TransString_CanceledPurchaseQuantity = "canceledpurchasequantity";
    public static final String Const_TransString_CanceledPurchaseAmount = "canceledpurchaseamount";
    public static final String Const_TransString_CanceledIPayment = "canceledpayment";
    public static final String Const_TransString_CanceledExtraFee = "canceledextrafee";

    //功能9：返回气量和金额
    public static String Const_TransString_CalculateExtraFee = "calculateextrafee";

    /**
     * Values carried under the "compress" key to say whether a payload is compressed.
     */
    public static final int Const_TransCompress_NoCompress = 0;
    public static final int Const_TransCompress_Compress = 1;
    public static final String Const_TransString_Compress = "compress";

    /**
     * Style values passed to FormatToken. Any other value falls back to the same single-row layout
     * as Row1.
     */
    public static final int Const_STSTokenStype_Row1 = 0;   //一行显示
    public static final int Const_STSTokenStype_Row2 = 1;   //两行显示
    public static final int Const_STSTokenStype_Row5 = 2;   //五行显示


    public static final int Const_MeasureMode_Quantity = 0;   //数量
    public static final int Const_MeasureMode_Money = 1;   //面额

    //交易状态，-1=被删除的记录；0=进行进；1=正常；2=已冲正；3=已读卡
    public static final int Const_TradeState_Delete = -1;
    public static final int Const_TradeState_InProcessing = 0;
    public static final int Const_TradeState_Normal = 1;
    public static final int Const_TradeState_Canceled = 2;
    public static final int Const_TradeState_Error = 3;



    /**
     * Same key string as Const_TransString_ChargeCurrency, so both names address one field.
     */
    public static final String Const_TransString_ChargeAmount = "chargecurrency";

    public static final String Const_TransString_UploadCardData = "uploadcarddata";
    public static final String Const_TransString_UploadCardDataIndex = "uploadcarddataindex";
    public static final String Const_TransString_UploadStartChar = "startchar";


    public static final int Const_InvalidBtnColor = 0xFF606060;


    /**
     * Key bytes handed to AESFunc. Init reads this array only while mRemoteAESUtil is still null.
     */
    public static byte[] AES_tokenkey = new byte[]{'k', 'e', 'y', '_', 'p', 'l', 'a', 'c', 'e', 'h', 'o', 'l', 'd', 'e', 'r', '!'};
    /**
     * Shared cipher used by encrypt and decrypt. It stays null until Init runs, so calling either
     * method before Init, with input long enough to reach the cipher call, throws
     * NullPointerException.
     */
    public static AESFunc mRemoteAESUtil=null;


    public static void Init()
    {
        // Creates the cipher only once. Later calls keep the existing instance and have no effect.
        if(mRemoteAESUtil == null)
            mRemoteAESUtil = new AESFunc(AES_tokenkey);
    }




    /**
     * Converts the string to ASCII bytes, encrypts them in 16-byte blocks with the shared cipher,
     * and concatenates the hex of each block's result. Input that yields no bytes returns an empty
     * string. For example, a 20-character string gives two blocks: the second holds the last 4
     * characters followed by 12 zero bytes.
     */
    public static String encrypt(String str) {
        byte[] data = DataFormatProcessor.asciiStringToBytes(str);
        String result = "";

        if (data != null && data.length >= 1) {
            // Reused for every full block. Each full block overwrites all 16 bytes, so nothing
            // from the previous block survives.
            byte[] tempdata = new byte[16];
            StringBuffer strbuff = new StringBuffer(2048);

            // encrypt in 16-byte blocks and concatenate the hex output
            int curidx = 0;
            while (true) {
                if (curidx >= data.length)
                    break;

                if (data.length - curidx >= 16) {
                    System.arraycopy(data, curidx, tempdata, 0, 16);
                } else {
                    // A fresh zero-filled array for the short final block, so the bytes past the
                    // copied tail are zeros rather than leftovers from the previous block.
                    tempdata = new byte[16];
                    System.arraycopy(data, curidx, tempdata, 0, data.length - curidx);
                }

                strbuff.append(DataFormatProcessor.bytesToHexString(mRemoteAESUtil.encrypt(tempdata), true));
                // Advancing by 16, even after a short block, moves curidx past data.length, and
                // that ends the loop.
                curidx += 16;
            }
            result = strbuff.toString();
        }
        return result;
    }

    /**
     * Parses the hex into bytes, decrypts the whole array from offset 0 with the shared cipher,
     * and turns the result back into an ASCII string. Input that parses to fewer than 16 bytes, or
     * a null or empty cipher result, gives an empty string.
     */
    public static String decrypt(String str) {
        byte[] data = DataFormatProcessor.hexStringToBytes(str, false);
        String result = "";

        if (data != null && data.length >= 16) {
            byte[] decryptbytes = mRemoteAESUtil.decrypt(data, 0);

            if (decryptbytes != null && decryptbytes.length >= 1) {
                result = DataFormatProcessor.bytesToASCIIString(decryptbytes, 0, decryptbytes.length);
            }
        }
        return result;
    }


    /*
     * style 0 and others： XXXX<space>XXXX<space>XXXX<space>XXXX<space>XXXX
     * style 1 ：XXXX<space>XXXX<space>XXXX<LF>XXXX<space>XXXX
     * style 2： XXXX<LF>XXXX<LF>XXXX<LF>XXXX<LF>XXXX
     */
    public static String FormatToken(int style, String tokenstrold)
    {
        // A null token throws at the length check. For example, "12345678901234567890" with style
        // 1 gives "1234 5678 9012", then a line break, then "3456 7890".
        String tokenstr = "";
        if(tokenstrold.length() < Const_STSTokenLength)
            return tokenstr;

        switch(style)
        {
            case Const_STSTokenStype_Row1:
            {
                tokenstr += (tokenstrold.substring(0, 4) + " " + tokenstrold.substring(4, 8) + " " + tokenstrold.substring(8, 12) + " " + tokenstrold.substring(12, 16) + " " + tokenstrold.substring(16, 20));
            }
            break;
            case Const_STSTokenStype_Row2:
            {
                tokenstr += (tokenstrold.substring(0, 4) + " " + tokenstrold.substring(4, 8) + " " + tokenstrold.substring(8, 12) + "\n" + tokenstrold.substring(12, 16) + " " + tokenstrold.substring(16, 20));
            }
            break;
            case Const_STSTokenStype_Row5:
            {
                tokenstr += (tokenstrold.substring(0, 4) + "\n" + tokenstrold.substring(4, 8) + "\n" + tokenstrold.substring(8, 12) + "\n" + tokenstrold.substring(12, 16) + "\n" + tokenstrold.substring(16, 20));
            }
            break;
            default:
                tokenstr += (tokenstrold.substring(0, 4) + " " + tokenstrold.substring(4, 8) + " " + tokenstrold.substring(8, 12) + " " + tokenstrold.substring(12, 16) + " " + tokenstrold.substring(16, 20));
                break;
        }
        return tokenstr;
    }


}
