// Stand-in for ChinaUMS UnifyPay (billing, not served): one pay request, a channel code and its order data.
package com.chinaums.pppay.unify;

public class UnifyPayRequest {
    public String payChannel;
    public String payData;
}
