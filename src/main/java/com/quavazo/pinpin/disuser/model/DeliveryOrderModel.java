/*
 * A delivery with its order id and its driver's name, phone and car number, all read-only.
 */
package com.quavazo.pinpin.disuser.model;

/**
 * A delivery to the group leader, with its driver.
 */
public class DeliveryOrderModel extends BaseModel {
    private String orderId;
    private String driverTelPhone;
    private String carNum;
    /**
     * A long time value. To show it with DateUtils.format it must be in milliseconds since the
     * epoch; a value in seconds would show a date early in 1970.
     */
    private long deliveryTime;
    private String driverName;

    public String getOrderId() {
        return orderId;
    }

    public String getDriverTelPhone() {
        return driverTelPhone;
    }

    public String getCarNum() {
        return carNum;
    }

    public long getDeliveryTime() {
        return deliveryTime;
    }

    public String getDriverName() {
        return driverName;
    }
}
