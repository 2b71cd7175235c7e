/*
 * Result whose data is a single String.
 */
package com.jalbetia.finance.model;

public class ImageCaptcha extends Result {
    public String data;
}
