package com.app.pay.payment;

/**
 * Unified support to third payment sdk.
 *  
 * GB: UnionPay, Unitong.
 * 
 * HF: Game's own channel integration (may use multi third payment sdk in only one game), like Ume.Com's sdk, EGame, Caiyi 
 * 
 * MDO: All-In-One channel, which is the third payment sdk's integration and can be distributed to multi channels, like MM, QiLinZi, 91, etc.
 *      Multi channel's third payment sdks are integrated into one version apk.
 *      
 *      Unlike HF type integration, the client had to provide its channel prior to published, then build integrated apk for that channel. 
 *      NOTE: The client only provides the channel's ID (such as 10002), still need to be confirmed (sent SMS) if it's allowed to join the all-in-one channel.
 *      
 * EXT: Special payment type, now used for offline platform's payment, such as unipay inapp offline mode.
 * 
 * @see PayPlugin
 *
 */
public class PaymentSdkType {

	public static final int GB_TYPE = 0;
	public static final int MM_TYPE = 1;
	public static final int HF_TYPE = 2;
	public static final int MDO_TYPE = 3;
	/**
	 * Sub-type codes start at 201, clear of the base codes 0 to 3 and the 248 to 254 range.
	 */
	public static final int EGAME_TYPE = 201;
	//MUST >= EGAME_TYPE
	public static final int EGAME_LITE_TYPE = 202;
	public static final int ALI_TYPE = 248;
	public static final int SZF_TYPE = 249;
	public static final int WEIXIN_TYPE = 250;
	public static final int UNION_TYPE = 251;
	public static final int YEE_TYPE = 252;
	public static final int SKY_TYPE = 253;
	public static final int PB_TYPE = 254;
	/**
	 * Negative like INVALID, so it cannot collide with any of the positive sdk codes.
	 */
	public static final int EXT_TYPE = -2;
	
	/**
	 * Marks a type that was not set or not recognised; it differs from UNKNOWN (256).
	 */
	public static final int INVALID = -1;
	
	//defs for GB_TYPE
	public static final int UNIPAY_WEB_TYPE = 101;
	/**
	 * GB sub-types take the 101 to 103 range, between the base codes and the 201 codes.
	 */
	public static final int UNIPAY_SMS_TYPE = 102;
	public static final int UNIPAY_OFFLINE_TYPE = 103;
			
	/**
	 * 999 sits outside every other range here, so it never matches a real sdk code.
	 */
	public static final int DEFAULT = 999;

	/**
	 * 256 lies just above PB_TYPE (254), the top of the 248 to 254 block.
	 */
	public static final int UNKNOWN = 256;

}
