/*
 * Pairs an int value with a description string, with no logic.
 */
package com.jalbetia.finance.model.fundservice;

import java.io.Serializable;

public class ValueDescriptionEntity implements Serializable {
    public int value;
    public String description;
}
