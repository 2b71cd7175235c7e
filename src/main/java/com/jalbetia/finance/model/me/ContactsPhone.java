/*
 * Name-and-mobile pair; unlike the response models here, it is not Serializable and takes both
 * values at construction.
 */
package com.jalbetia.finance.model.me;

public class ContactsPhone {
    public String contactName;
    public String contactMobile;

    public ContactsPhone(String contactName, String contactMobile) {
        this.contactName = contactName;
        this.contactMobile = contactMobile;
    }
}
