/*
 * Recipient name, mobile and address for mailing, all strings.
 */
package com.jalbetia.finance.model.microfinance;

import java.io.Serializable;

/***
 * 邮寄信息
 */

public class PostAddress implements Serializable {
    public String recipient;
    public String recipientMobile;
    public String recipientAddress;
}
