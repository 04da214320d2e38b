/*
 * One dated row of income, refund and balance amounts as doubles.
 */
package com.calnoto.mamafoodb.entity;

public class Income {
    public String date;
    public double income;
    public double refund;
    public double balance;
}
