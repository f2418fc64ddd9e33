package com.app.pay;

/**
 * charging item info class
 * 
 */
public class PayItemInfo {

    private String mItemCode;
    private String mItemName;
    private String mItemPrice;
    private String mItemCount;

    /**
     * constructor
     */
    public PayItemInfo() {
    }
    
    /**
     * constructor
     * 
     * @param itemCode - item code
     * @param name - item name
     * @param price - item price
     * @param count - item count
     */
    public PayItemInfo(String itemCode, String name, String price, String count) {
    	mItemCode = itemCode;
    	mItemName = name;
    	mItemPrice = price;
    	mItemCount = count;
    }

    /**
     * set item code
     * 
     * @param itemCode -
     */
    public void setItemCode(String itemCode) {
        mItemCode = itemCode;
    }

    /**
     * get item code
     * 
     * @return item code
     */
    public String getItemCode() {
        return mItemCode;
    }

    /**
     * set item name
     * 
     * @param name -
     */
    public void setItemName(String name) {
        mItemName = name;
    }

    /**
     * get item name
     * 
     * @return item name
     */
    public String getItemName() {
        return mItemName;
    }

    /**
     * set item price
     * 
     * @param price -
     */
    public void setItemPrice(String price) {
        mItemPrice = price;
    }

    /**
     * get item price
     * 
     * @return item price
     */
    public String getItemPrice() {
        return mItemPrice;
    }

    public void setItemCount(String count) {
        mItemCount = count;
    }
    
    public String getItemCount(){
    	return mItemCount;
    }
    
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Nulls appear as the text "null".
        sb.append("itemCode: " + mItemCode).append(", name: " + mItemName).append(", price: " + mItemPrice).append(", count: " + mItemCount);
        return sb.toString();
    }
}
