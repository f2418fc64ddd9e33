/*
 * Reports SIM card and serving cell details as strings, reading from a TelephonyInfo built from
 * the Context and from a CellLocation taken once at construction. Cell id, area code and MNC are
 * read from a GsmCellLocation or CdmaCellLocation depending on the phone type, while latitude and
 * longitude come only from CDMA. getProvinceCode derives a number from the ICCID: parseIccId picks
 * one of three tables by two digits after a fixed prefix, and each table turns a positional
 * substring into a number. Unknown values come back as "-1", "0" or null depending on the getter.
 */
package com.app.pay;

import android.content.Context;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;

/**
 * charging sim card info class
 * 
 */
public class SimInfo {

    private final TelephonyInfo mTelephonyInfo;
    /**
     * Captured once in the constructor, so later cell changes are not reflected. When it is null
     * or of the other class, getCid, getLac, getLat and getLon give "0", and getMnc on CDMA gives
     * null.
     */
    private CellLocation mCellLocation = null;
    
    public SimInfo(Context context) {
    	mTelephonyInfo = new TelephonyInfo(context);
    	if (mTelephonyInfo != null) {
    	    mCellLocation = mTelephonyInfo.getCellLocation();	
    	}
    }
    
    public String getPhoneNumber() {
    	return mTelephonyInfo.getPhoneNumber();
    }
    
    /**
     * Matches the whole SIM operator string (MCC then MNC) against fixed codes: three map to 0,
     * one to 1 and one to 2. Anything else, including null, stays -1.
     */
    public String getSimType() {
        int cardState = -1;

        String mccmnc = mTelephonyInfo.getSimOperator();
        if(mccmnc != null) {    
            if(mccmnc.equals("46000")||mccmnc.equals("46002")||mccmnc.equals("46007")) {
                cardState = 0;
            } else if(mccmnc.equals("46001")) { 
                cardState = 1;
            } else if(mccmnc.equals("46003")) { 
                cardState = 2;
            }
        }
        
        return String.valueOf(cardState);
        
        /*
	    sim卡类型
	   	0:中国移动
	    1:中国联通
	    2:中国电信
	    -1:未知
        */
    }
    
    /**
     * Null for any phone type other than GSM or CDMA.
     */
    public String getNetType() {
        String netType = null;
        
        int type = mTelephonyInfo.getPhoneType();
        if(type == TelephonyManager.PHONE_TYPE_GSM) {
            netType = "GSM";
        } else if(type == TelephonyManager.PHONE_TYPE_CDMA) { 
            netType = "CDMA";
        } 
        
        return netType;
    }
    
    public String getIccId() {
        return mTelephonyInfo.getIccId();
    }
    
    public String getImsi() {
        return mTelephonyInfo.getImsi();
    }
    
    public String getRoam(){
    	return String.valueOf(mTelephonyInfo.getRoam());
    }
    
    public String getCountryCode(){
    	return mTelephonyInfo.getCountryCode();
    }
    
    /**
     * Pads single-digit codes: parseIccId returning 5 gives "05" and 12 gives "12". A result of -1
     * or 0, or any exception such as one from a null or short ICCID, gives "-1".
     */
    public String getProvinceCode() {
        String result = "-1";
        try {
            int code = parseIccId(mTelephonyInfo.getIccId());
            if (code > 0 && code < 10) {
                result = "0" + String.valueOf(code);
            } else if (code >= 10) {
                result = String.valueOf(code);
            }
        } catch (Exception e) {
            // do nothing
        }
        return result;
    }
    
    /**
     * GSM reports the cell id and CDMA the base station id. Any other phone type, or a location of
     * the other class, leaves 0.
     */
    public String getCid() {
        int cid = 0;
        
        int type = mTelephonyInfo.getPhoneType();
        if(type == TelephonyManager.PHONE_TYPE_GSM) {
            if (mCellLocation instanceof GsmCellLocation) {
                GsmCellLocation gc = (GsmCellLocation) mCellLocation;
                cid = gc.getCid();
            }
        } else if(type== TelephonyManager.PHONE_TYPE_CDMA) {
            if (mCellLocation instanceof CdmaCellLocation) {
                CdmaCellLocation cdc = (CdmaCellLocation) mCellLocation;
                cid = cdc.getBaseStationId();
            }
        } 
        
        return String.valueOf(cid);
    }
    
    /**
     * Follows the same pattern as getCid, with the GSM location area code or the CDMA network id,
     * otherwise 0.
     */
    public String getLac() {
        int lac = 0;
        
        int type = mTelephonyInfo.getPhoneType();
        if (type == TelephonyManager.PHONE_TYPE_GSM) {
            if (mCellLocation instanceof GsmCellLocation) {
                GsmCellLocation gc = (GsmCellLocation) mCellLocation;
                lac = gc.getLac();
            }
        } else if(type == TelephonyManager.PHONE_TYPE_CDMA) {
            if (mCellLocation instanceof CdmaCellLocation) {
                CdmaCellLocation cdc = (CdmaCellLocation) mCellLocation;
                lac = cdc.getNetworkId();
            }
        } 
        
        return String.valueOf(lac);
    }
    
    /**
     * Takes the first three characters of the SIM operator; a null or shorter operator throws
     * inside and gives null.
     */
    public String getMcc() {
        String mcc = null;
        
        try{
        	mcc = mTelephonyInfo.getSimOperator().substring(0, 3);
        } catch (Exception e){
        	//NULL SimOperator	
        }
        
        return mcc;
    }
    
    /**
     * GSM takes characters 3 and 4 of the operator, so at most two MNC digits are returned, while
     * CDMA uses the system id from the cell location. Other phone types, or any failure, give
     * null.
     */
    public String getMnc() {
        String mnc = null;
        
        try{
	        int type = mTelephonyInfo.getPhoneType();
	        if(type == TelephonyManager.PHONE_TYPE_GSM) {
	             mnc = mTelephonyInfo.getSimOperator().substring(3, 5);
	        } else if (type == TelephonyManager.PHONE_TYPE_CDMA) {
	            if (mCellLocation instanceof CdmaCellLocation) {
	                CdmaCellLocation cdc = (CdmaCellLocation) mCellLocation;
	                mnc = String.valueOf(cdc.getSystemId());
	            }
	        } 
        } catch (Exception e) {
        	//-- NULL SimOperator
        }
        
        return mnc;
    }
    
    /**
     * Returns the raw CDMA base station latitude as CdmaCellLocation reports it, with no scaling,
     * and 0 on GSM or without a CDMA location.
     */
    public String getLat() {
        int lat = 0;
        
        if (mTelephonyInfo.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA) {
            if (mCellLocation instanceof CdmaCellLocation) {
                CdmaCellLocation cdc = (CdmaCellLocation) mCellLocation;
                lat = cdc.getBaseStationLatitude();
            }
        }
        
        return String.valueOf(lat);
    }
    
    /**
     * Follows the same rule as getLat, for longitude.
     */
    public String getLon() {
        int lon = 0;
        
        if (mTelephonyInfo.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA) {
            if (mCellLocation instanceof CdmaCellLocation) {
                CdmaCellLocation cdc = (CdmaCellLocation) mCellLocation;
                lon = cdc.getBaseStationLongitude();
            }
        }
        
        return String.valueOf(lon);
    }
    
    /**
     * Needs an ICCID starting with "8986", and the two characters at index 4-5 pick the table.
     * "00", "02" or "07" send index 8-9 to parseCmcc, "01" sends everything from index 6 to
     * parseCncc, "03" or "11" send index 10-12 to parseCtcc, and anything else gives -1. A null
     * ICCID, or one too short for its branch, throws, and getProvinceCode catches it. For example,
     * "00" at 4-5 and "15" at 8-9 give 15.
     */
    private int parseIccId(String strIccid) throws Exception {
        int nResult = -1;
        if (strIccid.startsWith("8986")) {
            String strTemp = strIccid.substring(4, 6);
            if (strTemp.equals("00") || strTemp.equals("02")
                    || strTemp.equals("07")) {
                strTemp = strIccid.substring(8, 10);
                nResult = parseCmcc(strTemp);
            } else if (strTemp.equals("01")) {
                strTemp = strIccid.substring(6, strIccid.length());
                nResult = parseCncc(strTemp);
            } else if (strTemp.equals("03") || strTemp.equals("11")) {
                strTemp = strIccid.substring(10, 13);
                nResult = parseCtcc(strTemp);
            }
        }
        return nResult;
    }

    /**
     * Keeps 1 to 31 as is and turns anything else into -1; non-digits throw NumberFormatException.
     */
    private int parseCmcc(String strID) throws Exception {
        int nResult = Integer.parseInt(strID);
        if (nResult < 1 || nResult > 31)
            nResult = -1;
        return nResult;
    }

    /**
     * strID starts at ICCID index 6 and must have at least six characters, else the result is -1.
     * If its character at index 2 is '8', the code is taken from index 3-4, otherwise from 4-5.
     * For example, "12831x" gives "31", which the table below maps to 9.
     */
    private int parseCncc(String strID) throws Exception {
        int nResult = -1;
        if (!TextUtils.isEmpty(strID) && strID.length() >= 6) {
            String strTemp = null;
            if (strID.substring(2, 3).equals("8")) 
                strTemp = strID.substring(3, 5);
            else
                strTemp = strID.substring(4, 6);
            nResult = Integer.parseInt(strTemp);
            if (10 == nResult)
            	nResult = 5;
            else if (11 == nResult)
            	nResult = 1;
            else if (13 == nResult)
            	nResult = 2;
            else if (17 == nResult)
            	nResult = 15;
            else if (18 == nResult)
            	nResult = 3;
            else if (19 == nResult)
            	nResult = 4;
            else if (30 == nResult)
            	nResult = 12;
            else if (31 == nResult)
            	nResult = 9;
            else if (34 == nResult)
            	nResult = 10;
            else if (36 == nResult)
            	nResult = 11;
            else if (38 == nResult)
            	nResult = 13;
            else if (50 == nResult)
            	nResult = 21;
            else if (51 == nResult)
            	nResult = 19;
            else if (59 == nResult)
            	nResult = 20;
            else if (70 == nResult)
            	nResult = 28;
            else if (71 == nResult)
            	nResult = 17;
            else if (74 == nResult)
            	nResult = 18;
            else if (75 == nResult)
            	nResult = 14;
            else if (76 == nResult)
            	nResult = 16;
            else if (79 == nResult)
            	nResult = 25;
            else if (81 == nResult)
            	nResult = 22;
            else if (83 == nResult)
            	nResult = 31;
            else if (84 == nResult)
            	nResult = 26;
            else if (85 == nResult)
            	nResult = 23;
            else if (86 == nResult)
            	nResult = 24;
            else if (87 == nResult)
            	nResult = 27;
            else if (88 == nResult)
            	nResult = 29;
            else if (89 == nResult)
            	nResult = 30;
            else if (90 == nResult)
            	nResult = 7;
            else if (91 == nResult)
            	nResult = 6;
            else if (97 == nResult)
            	nResult = 8;
            else {
            	// Any unlisted two-digit code gives 0, which getProvinceCode reports as "-1".
            	nResult = 0;
            }
        }
        return nResult;
    }

    /**
     * Parses three ICCID digits, so a leading zero drops and "024" becomes 24; non-digits throw
     * NumberFormatException. Four exact codes are checked first, then ranges, several of which
     * also accept one such two-digit code.
     */
    private int parseCtcc(String strID) throws Exception {
        int nResult = Integer.parseInt(strID);
        
        if (10 == nResult) {
        	nResult = 1;
        }
        else if (21 == nResult){
        	nResult = 9;
        }
        else if (22 == nResult) {
        	nResult = 2;
        }
        else if (23 == nResult) {
        	nResult = 31;
        }
        else {
        	// The ranges below do not overlap, so their order does not change the result. For
        	// example, 415 falls in 410-429 and gives 6, as does 24.
        	if ((310 <= nResult && 340 >= nResult)) {
        		nResult = 3;
        	}
        	else if ((349 <= nResult && 359 >= nResult)) {
        		nResult = 4;
        	}
        	else if ((470 <= nResult && 483 >= nResult)) {
        		nResult = 5;
        	}
        	else if ((410 <= nResult && 429 >= nResult) || 24 == nResult) {
        		nResult = 6;
        	}
        	else if ((431 <= nResult && 448 >= nResult)) {
        		nResult = 7;
        	}
        	else if ((451 <= nResult && 469 >= nResult)) {
        		nResult = 8;
        	}
        	else if ((510 <= nResult && 527 >= nResult) || 25 == nResult) {
        		nResult = 10;
        	}
        	else if (( 570 <= nResult && 580 >= nResult)) {
        		nResult = 11;
        	}
        	else if (550 <= nResult && 566 >= nResult) {
        		nResult = 12;
        	}
        	else if (591 <= nResult && 599 >= nResult) {
        		nResult = 13;
        	}
        	else if ((790 <= nResult && 799 >= nResult) || 701 == nResult) {
        		nResult = 14;
        	}
        	else if ((530 <= nResult && 546 >= nResult) ||(631 <= nResult && 635 >= nResult)) {
        		nResult = 15;
        	}
        	else if ((370 <= nResult && 398 >= nResult)) {
        		nResult = 16;
        	}
        	else if ((710 <= nResult && 728 >= nResult) || 27 == nResult) {
        		nResult = 17;
        	}
        	else if ((730 <= nResult && 746 >= nResult)) {
        		nResult = 18;
        	}
        	else if ((660 <= nResult && 668 >= nResult) || (750 <= nResult && 769 >= nResult) || (20 == nResult)) {
        		nResult = 19;
        	}
        	else if ((770 <= nResult && 779 >= nResult)) {
        		nResult = 20;
        	}
        	else if (898 == nResult) {
        		nResult = 21;
        	}
        	else if ((812 <= nResult && 839 >= nResult) || 28 == nResult) {
        		nResult = 22;
        	}
        	else if ((851 <= nResult && 859 >= nResult)) {
        		nResult = 23;
        	}
        	else if ((691 <= nResult && 692 >= nResult) || (870 <= nResult && 888 >= nResult)) {
        		nResult = 24;
        	}
        	else if ((891 <= nResult && 897 >= nResult)) {
        		nResult = 25;
        	}
        	else if ((910 <= nResult && 919 >= nResult) || 29 == nResult) {
        		nResult = 26;
        	}
        	else if ((930 <= nResult && 943 >= nResult)) {
        		nResult = 27;
        	}
        	else if ((951 <= nResult && 955 >= nResult)) {
        		nResult = 29;
        	}
        	else if ((970 <= nResult && 979 >= nResult)) {
        		nResult = 28;
        	}
        	else if ((901 <= nResult && 909 >= nResult) || ((990 <= nResult && 999 >= nResult))) {
        		nResult = 30;
        	} else {
            	// A value in no range gives 0, which getProvinceCode reports as "-1".
            	nResult = 0;
            }
        }
        
        return nResult;
    }    	
}
