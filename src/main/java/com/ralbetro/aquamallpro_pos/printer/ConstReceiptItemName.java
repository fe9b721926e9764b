/*
 * Receipt label strings kept as mutable statics, with English defaults set at declaration. Init
 * replaces every label with a string read from the app's resources through UIFunc.getMessage.
 * CustomerTypeName, StationName and PrintDate have no default and stay null until Init runs, so
 * Init must be called before a receipt uses them.
 */
package com.ralbetro.aquamallpro_pos.printer;

import android.content.Context;

import com.ralbetro.aquamallpro_pos.R;
import com.ralbetro.commonlibrary.UIFunc;

/**
 * All fields are public, static and non-final, so a change made anywhere applies to every later
 * receipt in the process.
 */
public class ConstReceiptItemName {
    //Customer Type
    public static String CustomerTypeName;//Customer Type

    //Customer_Infomation
    public static String CustomerName="CustomerName";

    //Customer
    public static String CustomerNumber= "CustomerNumber";

    //ID number
    public static String IdentityCode="IdentityCode";

    //Station Des
    public static String StationName;

    //Print Date
    public static String PrintDate;


    //Operator
    public static String OperatorUID= "Operator";

    //InvoiceNum
    public static String InvoiceNum= "Invoice No.";

    //address
    public static String Address= "Address";

    //MeterNumber
    public static String MeterNumber= "MeterNumber";

    //ExtraFee
    public static String ExtraFee= "ExtraFee";

    //Purchase Title
    public static String Title_Purchase= "Purchase";

    //paymentType
    public static String Payment= "Payment";

    //Purchase Amount
    public static String PurchaseAmount= "PurchaseAmount";

    //PurchaseQuantity
    public static String PurchaseQuantity= "PurchaseQuantity";

    //Vat Rate
    public static String VATRate= "VAT";

    //Vat Amount
    public static String VATAmount= "VAT Amount";

    // Token
    public static String Token= "Token";



    /**
     * Each call overwrites all 18 labels from the given Context's resources, so calling it again
     * refreshes them. ExtraFee is read from the ExtraFeeDeductionDetail string.
     */
    public static  void Init(Context activity)
    {
        CustomerTypeName = UIFunc.getMessage(activity, R.string.CustomerType);//Customer Type

        //Customer_Infomation
        CustomerName=UIFunc.getMessage(activity, R.string.CustomerName);

        //Customer
        CustomerNumber=UIFunc.getMessage(activity, R.string.CustomerNum);

        //ID number
        IdentityCode=UIFunc.getMessage(activity, R.string.IDNum);

        //Station Des
        StationName=UIFunc.getMessage(activity, R.string.StationName);

        //Print Date
        PrintDate=UIFunc.getMessage(activity, R.string.PrintDate);

        //Operator
        OperatorUID=UIFunc.getMessage(activity, R.string.Operator);

        //InvoiceNum
        InvoiceNum=UIFunc.getMessage(activity, R.string.InvoiceNum);


        //address
        Address=UIFunc.getMessage(activity, R.string.Address);

        //MeterNumber
        MeterNumber=UIFunc.getMessage(activity, R.string.MeterNumber);

        //ExtraFee
        ExtraFee=UIFunc.getMessage(activity, R.string.ExtraFeeDeductionDetail);

        //Purchase Title
        Title_Purchase=UIFunc.getMessage(activity, R.string.Purchase);

        //paymentType
        Payment=UIFunc.getMessage(activity, R.string.Payment);

        //Purchase Amount
        PurchaseAmount=UIFunc.getMessage(activity, R.string.PurchaseAmount);

        //PurchaseQuantity
        PurchaseQuantity=UIFunc.getMessage(activity, R.string.PurchaseQuantity);

        //token
        Token=UIFunc.getMessage(activity, R.string.Token);

        //Vat Rate
        VATRate=UIFunc.getMessage(activity, R.string.vatRate);

        //Vat Amount
        VATAmount=UIFunc.getMessage(activity, R.string.vatAmount);

    }
}
