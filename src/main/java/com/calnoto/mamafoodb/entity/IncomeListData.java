/*
 * Payload holding the list of Income rows.
 */
package com.calnoto.mamafoodb.entity;

import java.util.List;

public class IncomeListData {
    public List<Income> income_list;
}
