/*
 * Carries one driving-licence certification: front and back image URLs with their int ids,
 * validity dates, licence number, and separately named text fields for number, name, permitted
 * vehicle class and issue time. The class only stores values. No field is derived from another, so
 * the snake_case licence fields and the camelCase text fields each have to be filled on their own.
 */
package cn.jalrobex.slb.bean;

import java.io.Serializable;

public class DriverCertification implements Serializable{
    /**
     * end_date and start_date are plain text. Nothing here checks their format or that start comes
     * before end.
     */
    private String end_date;
    /***驾驶证正面照*/
	private String drivingFrontUrl;
    /**
     * fontId and backId are set to 0 explicitly, which is the value an int field gets anyway. They
     * stay 0 until a setter supplies another id.
     */
    private int fontId = 0;
    private String start_date;
    private int backId = 0;
    /***驾驶证反面照*/
    private String drivingBackUrl;
    /**
     * driver_license_no and driverNumberStr are separate fields, so setting one leaves the other
     * unchanged.
     */
    private String driver_license_no;
    
    /***驾驶证复印件*/
    private  String drivingPracticeUrl;
    
    /***驾驶证编号*/
    private String driverNumberStr; 
    
  
    /***姓名*/
    private String driverNameStr; 
    
    /***准驾车型*/
    private String driverModelStr; 
    
    /***发证时间*/
    private String driverTimeStr; 
    
    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getDriver_license_no() {
        return driver_license_no;
    }

    public void setDriver_license_no(String driver_license_no) {
        this.driver_license_no = driver_license_no;
    }

    public int getFontId() {
        return fontId;
    }

    public void setFontId(int fontId) {
        this.fontId = fontId;
    }

    public int getBackId() {
        return backId;
    }

    public void setBackId(int backId) {
        this.backId = backId;
    }

    /**
     * The image URLs are stored and returned as given; nothing ties drivingFrontUrl to fontId or
     * drivingBackUrl to backId.
     */
    public String getDrivingFrontUrl() {
		return drivingFrontUrl;
	}

	public void setDrivingFrontUrl(String drivingFrontUrl) {
		this.drivingFrontUrl = drivingFrontUrl;
	}

	public String getDrivingBackUrl() {
		return drivingBackUrl;
	}

	public void setDrivingBackUrl(String drivingBackUrl) {
		this.drivingBackUrl = drivingBackUrl;
	}

	public String getDrivingPracticeUrl() {
		return drivingPracticeUrl;
	}

	public void setDrivingPracticeUrl(String drivingPracticeUrl) {
		this.drivingPracticeUrl = drivingPracticeUrl;
	}

	public String getDriverNumberStr() {
		return driverNumberStr;
	}

	public void setDriverNumberStr(String driverNumberStr) {
		this.driverNumberStr = driverNumberStr;
	}

	public String getDriverNameStr() {
		return driverNameStr;
	}

	public void setDriverNameStr(String driverNameStr) {
		this.driverNameStr = driverNameStr;
	}

	public String getDriverModelStr() {
		return driverModelStr;
	}

	public void setDriverModelStr(String driverModelStr) {
		this.driverModelStr = driverModelStr;
	}

	public String getDriverTimeStr() {
		return driverTimeStr;
	}

	public void setDriverTimeStr(String driverTimeStr) {
		this.driverTimeStr = driverTimeStr;
	}
}
