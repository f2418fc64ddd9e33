/*
 * Pairs an order id with a discard flag that starts false and can only be switched on.
 */
package com.app.pay.phone;

public class CCOrder {
	
	private String orderId;
	private boolean discard;
	
	public CCOrder(String orderId) {
		super();
		this.orderId = orderId;
		discard = false;
	}

	public String getOrderId() {
		return orderId;
	}

	public boolean isDiscard() {
		return discard;
	}

	public void setDiscard() {
		this.discard = true;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		// Renders as {orderId, discard}, for example {t0abc, false}.
		builder.append("{" + orderId).append(", " + discard).append("}");
		return builder.toString();
	}
}
