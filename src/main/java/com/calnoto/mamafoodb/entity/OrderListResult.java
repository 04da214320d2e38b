/*
 * Order list response: the shared envelope around a payload with a warning text, today's counts
 * split by kind of delivery in OrderNum, and the list of OrderItem entries. OrderListData and
 * OrderNum are both non-static inner classes.
 */
package com.calnoto.mamafoodb.entity;

import java.util.List;

public class OrderListResult extends BaseEntity {
    public OrderListData data;

    public class OrderListData {
        public String warning;

        public OrderNum order_num;

        /**
         * 今日订单数据统计：self_send_num 在营业状态可自送，no_deli_num 未送，third_party_send_num 第三方配送
         */
        public class OrderNum {
            public int self_send_num;
            public int no_deli_num;
            public int third_party_send_num;
        }

        public List<OrderItem> order_list;
    }
}
