/*
 * Pairs an int id with a name; it is used for the cooperateBank and cooperateChannels options.
 */
package com.jalbetia.finance.model.fundservice;

import java.io.Serializable;

public class IdNameEntity implements Serializable {

    public int id;
    public String name;
}
