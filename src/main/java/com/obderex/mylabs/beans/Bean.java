/*
 * Carries values for SOAP calls made with ksoap2, which reads and writes this object through
 * KvmSerializable by integer index rather than by field name. getPropertyCount, getPropertyInfo,
 * getProperty and setProperty share one numbering, 0 to 33: each index maps to one field, one
 * element name and one declared type, and all four must change together. setProperty converts
 * every incoming value through its string form and parses numbers into Float or int fields. The
 * many other public fields have no index and take no part in that exchange.
 */
package com.obderex.mylabs.beans;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

public class Bean implements KvmSerializable
{



    /**
     * Only fields reached by the index switches below take part in ksoap2 serialization. Any other
     * public field here keeps its default unless it is assigned directly.
     */
    public String GetIppatientdetails;
    public String Department;
    /**
     * Int fields default to 0, so getProperty cannot tell an unset count from a real zero. They
     * are returned boxed as Integer.
     */
    public int Admittedpatients;
    public int dischargepatients;
    /**
     * Float fields are boxed and start as null, so getProperty returns null for any that
     * setProperty has not filled.
     */
    public Float depcltdamt;
    public Float BillsettledAmt;
    public int NoPatientsCount;
    public Float NoPatientsAmount;
    public Float OPTotalAmount;
    public Float OPTotalCollectedAmount;
    public Float PurchaseAmount;
    public Float SaleAmount;
    public Float Profit;
    public Float ConCancTot;
     public int BilCount;
     public Float BilCanctot;
    public int ipradCount;
    public Float ipradAmount;
    public int iplabCount;
    public Float iplabAmount;
    public int AdvCount;
    public Float IPRefTot;
    public int IPRefCount;
    public String name;
    public String remarks;
    public Float ObsTotal;
    public Float PharmaRetTotal;
    public int concount;
    public Float contotal;
    public Float condiscount;
    public int conssum;
    public Float sum;
    public Float ServicePrice;
    public Float ServiceTotal;
    public Float bilAmount;
    public Float bilDiscountAmount;
    public String date;
    public Float amount;
    public String ServiceName;
    public String mrnumber;
    public String GetAmountdetailsOP;
    public String GetIppatientCountDetails;
    public String GetPharamaAmountDetails;
    public String GetIppatientCountDetailsResult;
    public Float IPRefAmnt;
    public Float IPRefDisc;
    public String GetAmountdetailsOPResult;
    public String GetSalesAmountDetails;
    public String GetPharamaAmountDetailsResult;
    public Float OPSaleAmount;
    public int SaleCount;
    public Float RadialogyAmount;
    public String GetOPAmountDetails;
    public Float AdvAmnt;
    public Float AdvDisc;
    public Float AdvTotal;
    public int PharmaRetCount;
    public Float PharmaRetAmnt;
    public Float PharmaRetDisc;
    public Float OPBilTotal;
    public int BilCancCount;
    public Float BilCancAmnt;
    public Float BilCancDisc;
    public int BilDueColCount;
    public Float BilDueColAmnt;
    public Float BilDueColDisc;
    public Float BilDueColCTot;
    public Float OpPharmaNetAmount;
    public int ObsCount;
    public Float ObsAmnt;
    public Float ObsDisc;
    public Float totalAmount;
    public Float DiscountAmount;
    public Float NetAmount;
    public Float PaidAmount;
    public Float DueAmount;
    /**
     * These three fields have no index, so ksoap2 never reads or writes them through this class.
     */
    public String ChangePassword;
	public String oldPassword;
	public String NewPassword;
	
	public int TotalBilsCount;
    public int opDuePendCount;
    public Float opDuePendAmnt;
    public Float opDuePendDisc;
    public Float opDuePendTot;
    public Float ConsNetAmnt;
    public Float ConCancAmnt;
    public int ConCancCount;
    public Float ConCancDisc;

    public Float NewPatientAmount;
    public Float FollowupPatientAmount;
    public Float LaboratoryAmount;
    public Float Miscellneousamt;

    public Float IPSaleAmount;
    public String TotalDiscountAmount;
    public String TotalGrossAmount;
    public String TotalNetAmount;

    public Float OPRefundAmount;
    public Float TotalopGrossAmount;
    public Float TotalopNetAmount;
    public Float OPPaidAmount;
    /**
     * This is index 33. It is parsed with Integer.parseInt and declared as INTEGER_CLASS.
     */
    public int  GetLoginDetailsResult;

    /**
     * Only BillAmount, spelled with two l's, is serialized, at index 25. BilAmount, BilDiscount,
     * BilTotal, Discount and Total have no index.
     */
    public Float BilAmount;
    public Float BilDiscount;
    public Float BilTotal;
    public Float BillAmount;
    public Float Discount;
    public Float Total;

    /**
     * Returns the field at an index as an Object, boxing ints to Integer. The order must match
     * getPropertyInfo exactly, because ksoap2 pairs the value at index n with the name and type
     * given there; swapping two cases sends a value under the wrong element name. An index outside
     * 0 to 33 falls through to null.
     */
    @Override
    public Object getProperty(int index)
    {
        switch(index)
        {
            case 0:
                return NewPatientAmount;

            case 1:
                return FollowupPatientAmount;

            case 2:
                return LaboratoryAmount;

            case 3:
                return RadialogyAmount;

            case 4:
                return   Miscellneousamt;

            case 5:
                // Indices 5 to 10 and 13 to 16 hold text and are returned as stored.
                return GetAmountdetailsOPResult;

            case 6:
                return GetOPAmountDetails;

            case 7:
                return  GetAmountdetailsOP;

            case 8:
                return GetPharamaAmountDetails;

            case 9:
                return  GetPharamaAmountDetailsResult;

            case 10:
                return GetSalesAmountDetails;

            case 11:
                return IPSaleAmount;

            case 12:
                return OPSaleAmount;

            case 13:
                return  GetIppatientCountDetails;

            case 14:
                return GetIppatientCountDetailsResult;

            case 15:
                return GetIppatientdetails;

            case 16:
                return Department;

            case 17:
                // This value is boxed from an int, so unlike the Float cases it is never null. It
                // is 0 before any value is set.
                return Admittedpatients;

            case 18:
                return dischargepatients;

            case 19:
                return depcltdamt;

            case 20:
                return BillsettledAmt;

            case 21:
                return NoPatientsCount;

            case 22:
                return NoPatientsAmount;

            case 23:
                return OPTotalAmount;

            case 24:
                return OPTotalCollectedAmount;

            case 25:
                return BillAmount;

            case 26:

        // Index 26 returns DiscountAmount, which matches the "DiscountAmount" element name, not
        // the separate Discount field.
        return DiscountAmount;

            case 27:
                return  NetAmount;

            case 28:
                return PaidAmount;

            case 29:
                return DueAmount;

            case 30:
                return PurchaseAmount;

            case 31:
                return SaleAmount ;

            case 32:
                return Profit;

            case 33:
                return GetLoginDetailsResult;
        }

        return null;
    }

    /**
     * Stores the incoming value for an index by converting it with toString, so it works with any
     * value object whose string form is the element text. Numeric indices parse that text. A null
     * value throws NullPointerException, text that does not parse throws NumberFormatException,
     * and an index outside 0 to 33 is ignored. Example: index 17 with text "12" sets
     * Admittedpatients to 12.
     */
    @Override
    public void setProperty(int index, Object value)
    {
        switch(index)
        {

            case 0:
                // Float.parseFloat accepts forms such as "250.75" and "1e3" and ignores
                // surrounding whitespace. For example, "250.75" stores 250.75f, rounded to float
                // precision.
                NewPatientAmount = Float.parseFloat(value.toString());
                break;
            case 1:
                FollowupPatientAmount = Float.parseFloat(value.toString());
                break;
            case 2:
                LaboratoryAmount = Float.parseFloat(value.toString());
                break;
            case 3:
                RadialogyAmount = Float.parseFloat(value.toString());
                break;
            case 4:
                Miscellneousamt =  Float.parseFloat(value.toString());
                break;
            case 5:
                // String indices keep the text exactly as given, with no parsing or trimming.
                GetAmountdetailsOPResult = value.toString();
                break;
            case 6:
                GetOPAmountDetails = value.toString();
                break;
            case 7:
                GetAmountdetailsOP = value.toString();
                break;
            case 8:
                GetPharamaAmountDetails = value.toString();
                break;
            case 9:
                GetPharamaAmountDetailsResult =  value.toString();
                break;
            case 10:
                GetSalesAmountDetails = value.toString();
                break;
            case 11:
                IPSaleAmount  = Float.parseFloat(value.toString());
                break;
            case 12:
                OPSaleAmount = Float.parseFloat(value.toString());
                break;
            case 13:
                GetIppatientCountDetails =value.toString();
                break;
            case 14:
                GetIppatientCountDetailsResult = value.toString();
                break;
            case 15:
                GetIppatientdetails = value.toString();
                break;
            case 16:
                Department = value.toString();
                break;
            case 17:
                // Integer.parseInt rejects decimals and whitespace: "3" sets 3, but "3.0" or " 3"
                // throws NumberFormatException and leaves the field unchanged.
                Admittedpatients = Integer.parseInt(value.toString());
                break;
            case 18:
                dischargepatients = Integer.parseInt(value.toString());
                break;
            case 19:
                depcltdamt = Float.parseFloat(value.toString());
                break;
            case 20:
                BillsettledAmt = Float.parseFloat(value.toString());
                break;
            case 21:
                NoPatientsCount = Integer.parseInt(value.toString());
                break;
            case 22:
                NoPatientsAmount = Float.parseFloat(value.toString());
                break;
            case 23:
                OPTotalAmount =  Float.parseFloat(value.toString());
                break;
            case 24:
                OPTotalCollectedAmount = Float.parseFloat(value.toString());
                break;
            case 25:
                BillAmount = Float.parseFloat(value.toString());
                break;
            case 26:
                DiscountAmount = Float.parseFloat(value.toString());
                break;
            case 27:
                NetAmount = Float.parseFloat(value.toString());
                break;
            case 28:
                PaidAmount = Float.parseFloat(value.toString());
                break;
            case 29:
                DueAmount =Float.parseFloat(value.toString());
                break;
            case 30:
                PurchaseAmount = Float.parseFloat(value.toString());
                break;
            case 31:
                SaleAmount = Float.parseFloat(value.toString());
                break;
            case 32:
                Profit = Float.parseFloat(value.toString());
                break;
            case 33:
                // A login result such as "1" parses to 1. A decimal or blank result throws before
                // the field is assigned.
                GetLoginDetailsResult = Integer.parseInt(value.toString());
                break;
        }
    }

    /**
     * Supplies the element name and type ksoap2 uses for each index. The name strings are matched
     * exactly as written, so renaming a Java field does not require changing them, but editing a
     * string changes what is sent and read. An index outside the range leaves info untouched.
     */
    @Override
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
        switch(index)
        {



            case 0:
                // Float indices declare Float.class, int indices use INTEGER_CLASS and text
                // indices use STRING_CLASS. Each declared type matches the parse that setProperty
                // does for the same index.
                info.type = Float.class;
                info.name = "NewPatientAmount";
                break;

            case 1:
                info.type = Float.class;
                info.name = "FollowupPatientAmount";
                break;

            case 2:
                info.type = Float.class;
                info.name = "LaboratoryAmount";
                break;

            case 3:
                info.type = Float.class;
                info.name = "RadialogyAmount";
                break;

            case 4:
                info.type = Float.class;
                info.name = "Miscellneousamt";
                break;

            case 5:
                // STRING_CLASS marks a text element. Indices 5 to 10 and 13 to 16 use it, matching
                // the plain toString stores in setProperty.
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "GetAmountdetailsOPResult";
                break;

            case 6:

                info.type = PropertyInfo.STRING_CLASS;
                info.name = "GetOPAmountDetails";
                break;

            case 7:

                info.type = PropertyInfo.STRING_CLASS;
                info.name = "GetAmountdetailsOP";
                break;

            case 8:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "GetPharamaAmountDetails";
                break;
            case 9:

                info.type = PropertyInfo.STRING_CLASS;
                info.name = "GetPharamaAmountDetailsResult";
                break;
            case 10:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "GetSalesAmountDetails";
                break;
            case 11:
                info.type = Float.class;
                info.name = "IPSaleAmount";
                break;
            case 12:
                info.type = Float.class;
                info.name = "OPSaleAmount";
                break;
            case 13:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "GetIppatientCountDetails";
                break;
            case 14:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "GetIppatientCountDetailsResult";
                break;
            case 15:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "GetIppatientdetails";
                break;
            case 16:


                info.type = PropertyInfo.STRING_CLASS;
                info.name = "Department";
                break;
            case 17:
                // The int indices are 17, 18, 21 and 33. Every other numeric index is Float.
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "Admittedpatients";
                break;
            case 18:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "dischargepatients";
                break;
            case 19:
                info.type = Float.class;
                info.name = "depcltdamt";
                break;
            case 20:
                info.type = Float.class;
                info.name = "BillsettledAmt";
                break;
            case 21:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "NoPatientsCount";
                break;
            case 22:
                info.type = Float.class;
                info.name = "NoPatientsAmount";
                break;
            case 23:
                info.type = Float.class;
                info.name = "OPTotalAmount";
                break;
            case 24:
                info.type = Float.class;
                info.name = "OPTotalCollectedAmount";
                break;

            case 25:
                info.type = Float.class;
                info.name = "BillAmount";
                break;

            case 26:
                info.type = Float.class;
                info.name = "DiscountAmount";
                break;
            case 27:
                info.type = Float.class;
                info.name = "NetAmount";
                break;
            case 28:
                info.type = Float.class;
                info.name = "PaidAmount";
                break;
            case 29:
                info.type = Float.class;
                info.name = "DueAmount";
                break;
            case 30:
                info.type = Float.class;
                info.name = "PurchaseAmount";
                break;
            case 31:
                info.type = Float.class;
                info.name = "SaleAmount";
                break;
            case 32:
                info.type = Float.class;
                info.name = "Profit";
                break;
            case 33:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "GetLoginDetailsResult";
                break;
        }

    }

    /**
     * Must equal the number of cases in the three switches. Raising it without adding cases makes
     * getProperty return null and leaves info unfilled for the new index, while lowering it hides
     * the highest indices from ksoap2. Here 34 covers indices 0 through 33.
     */
    @Override
    public int getPropertyCount() {
        return 34;
    }

}
