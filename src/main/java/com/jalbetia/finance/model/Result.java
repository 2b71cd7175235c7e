/*
 * Base of the response types here: an int result code, an int errorcode and a message that starts
 * as a preset Chinese text rather than null.
 */
package com.jalbetia.finance.model;

import java.io.Serializable;

public class Result implements Serializable {
    public int result;
    public String  message = "服务器开小差了...";
    public int errorcode;

    /**
     * Leaves result and errorcode at 0; message keeps its preset text with either constructor.
     */
    public Result(){}

    public Result( int result, int errorcode){
        this.result = result;
        this.errorcode = errorcode;
    }
}
