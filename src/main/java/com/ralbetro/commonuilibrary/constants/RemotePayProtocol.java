/*
 * Defines the remote payment protocol's result codes, request keys and STS token layout, plus
 * static helpers that AES-encrypt strings to hex, decrypt them back and lay out a 20-character
 * token for display. Init must run before encrypt or decrypt. It opens the private preferences
 * file named by CompanyBaseConstant and creates, once, the single shared AESFunc built from
 * AES_tokenkey. Both helpers dereference that shared AESFunc on any non-empty input. The shared
 * state lives in public static fields, so every caller in the process uses the same cipher object
 * and preferences handle.
 */
package com.ralbetro.commonuilibrary.constants;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralbetro.commonlibrary.AESFunc;
import com.ralbetro.commonlibrary.DataFormatProcessor;

public class RemotePayProtocol {

    public static final int Const_LoginRet_OK = 0;
    public static final int Const_LoginRet_UIDNotExist = 1;
    public static final int Const_LoginRet_PWDError = 2;
    public static final int Const_LoginRet_OperatorLocked = 3;
    /**
     * Extends CompanyBaseConstant's codes 0 to 3 with a code for a failed connection.
     */
    public static final int Const_LoginRet_ConnectError = 4;

    public static final int Const_MeasureMode_Quantity = 0;
    public static final int Const_MeasureMode_Money = 1;
    /*上传参数数值*/
    public static final String Const_RechargeType = "operatorrecharge";
    /**
     * Holds the same text as Const_RechargeType.
     */
    public static final String Const_GetCustomerByCardType = "operatorrecharge";
    public static final int Const_GetTokenRet_OK = 0;
    /**
     * Layout selectors for FormatToken; any other value gets the single-row layout.
     */
    public static final int Const_STSTokenStype_Row1 = 0;
    public static final int Const_STSTokenStype_Row2 = 1;
    public static final int Const_STSTokenStype_Row5 = 2;
    /**
     * Twenty characters, read as five groups of four.
     */
    public static final int Const_STSTokenLength = 20;

    public static final String Const_TransString_GetOperatorBalance = "getoperatorbalance";
    public static final String Const_TransString_OperatorUID = "operatoruid";
    public static final String Const_TransString_STS = "sts";
    public static final String Const_TransString_Customernum = "customernumber";    //表具编号
    public static final String Const_TransString_Code = "querycode";
    public static final String Const_TransString_BuyMode = "buymode";    //购买模式
    /**
     * Not final, so unlike its neighbours it can be reassigned at runtime, and Java does not
     * inline it.
     */
    public static String Const_TransString_Purchase = "purchase";  //购买方式
    public static final String Const_TransString_CalculateFee = "calculatefee";
    public static final String Const_TransString_QueryCustomerbycode = "querycustomerbycode";
    public static final String Const_TransString_Payment = "payment";
    /**
     * Created by the first Init call and reused by every later call.
     */
    public static AESFunc mRemoteAESUtil = null;
    /**
     * Replaced on every Init call.
     */
    public static SharedPreferences mSaveImportSP = null;
    // 16-byte AES key placeholder; replace with the real key
    public static byte[] AES_tokenkey = {0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0};

    /**
     * Calling this again refreshes the preferences handle but keeps the existing AESFunc.
     */
    public static void Init(Context context) {
        mSaveImportSP = context.getSharedPreferences(CompanyBaseConstant.CONSTANT_SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
        if (mRemoteAESUtil == null) {
            mRemoteAESUtil = new AESFunc(AES_tokenkey);
        }
    }

    /**
     * Converts the text to ASCII bytes and encrypts each 16-byte block separately, appending each
     * block's hex form. For example, 20 characters give block 0–15 and a second block holding
     * bytes 16–19 plus 12 zero bytes. Empty input, or input that converts to null, returns "".
     */
    public static String encrypt(String plainstr) {
        String ret = "";
        byte[] data = DataFormatProcessor.asciiStringToBytes(plainstr);
        if (data != null && data.length >= 1) {
            int curidx = 0;
            byte[] encryptdata = null;
            // The buffer is reused for full blocks. The tail gets a fresh array so it is padded
            // with zeros instead of holding leftover bytes from the previous block.
            byte[] tempdata = new byte[16];
            // 2048 is only the starting capacity; the buffer grows for longer output.
            StringBuffer strbuff = new StringBuffer(2048);
            while (curidx < data.length) {
                //准备16个字节数据
                if (data.length - curidx >= 16) {
                    System.arraycopy(data, curidx, tempdata, 0, 16);
                } else {
                    tempdata = new byte[16];
                    System.arraycopy(data, curidx, tempdata, 0, data.length - curidx);
                }
                //AES加密
                encryptdata = mRemoteAESUtil.encrypt(tempdata);
                strbuff.append(DataFormatProcessor.bytesToHexString(encryptdata, true));
                curidx += 16;
            }
            ret = strbuff.toString();
        }
        return ret;
    }

    /**
     * Decodes the whole hex string and hands it to AESFunc.decrypt in one call at offset 0, not
     * block by block. Fewer than 16 decoded bytes, or an empty result, returns "".
     */
    public static String decrypt(String cipherstr) {
        String ret = "";
        byte[] data = DataFormatProcessor.hexStringToBytes(cipherstr, false);
        byte[] decryptdata = null;
        if (data != null && data.length >= 16) {
            decryptdata = mRemoteAESUtil.decrypt(data, 0);
            if (decryptdata != null && decryptdata.length >= 1) {
                ret = DataFormatProcessor.bytesToASCIIString(decryptdata, 0, decryptdata.length);
            }
        }
        return ret;
    }

    //格式化Token显示
    public static String FormatToken(int type, String tokenstrold) {
        // Splits the first 20 characters into five groups of four and joins them according to
        // type. A null argument throws NullPointerException at the length check.
        String tokennew = "";
        // Shorter strings return ""; characters after the twentieth are dropped. For example,
        // "12345678901234567890" with Row2 gives "1234 5678 9012", a newline, then "3456 7890".
        if (tokenstrold.length() >= RemotePayProtocol.Const_STSTokenLength) {
            String tokensplit[] = new String[5];
            for (int i = 0; i < 5; i++) {
                tokensplit[i] = tokenstrold.substring(i * 4, i * 4 + 4);
            }
            if (type == Const_STSTokenStype_Row2) {
                tokennew = tokensplit[0] + " " + tokensplit[1] + " " + tokensplit[2] + "\n" + tokensplit[3] + " " + tokensplit[4];
            } else if (type == Const_STSTokenStype_Row5) {
                tokennew = tokensplit[0] + "\n" + tokensplit[1] + "\n" + tokensplit[2] + "\n" + tokensplit[3] + "\n" + tokensplit[4];
            } else {
                tokennew = tokensplit[0] + " " + tokensplit[1] + " " + tokensplit[2] + " " + tokensplit[3] + " " + tokensplit[4];
            }
        }
        return tokennew;
    }
}
