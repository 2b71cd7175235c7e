/*
 * Flat profile record reached through User.DataEntity.hostUser, holding identity and contact
 * fields, agency fields, authentication ints, order counts, preference fields and numeric bounds.
 */
package com.jalbetia.finance.model;

import java.io.Serializable;
import java.util.ArrayList;

public class UserHost implements Serializable{
	
	public int agencyId; //机构id

    public int userType;

    public int regType;

    public long createTime;

    public long updateTime;

    public int id;

    public String realname;

    public String nickname;

    public String mobile;

    public String email;

    public String idcardNum; //身份证号

    public int gender;

    /**
     * Starts as an empty string instead of null, so string calls on a newly built object do not
     * throw NullPointerException.
     */
    public String company = "";

    public String province;

    public String city;

    public String avatarUrl; //头像链接

    public String originalBusinessCardUrl; //原始名片链接

    public String businessCardUrl; //名片链接

    public String userScore; //用户评分

    public int status;

    public long approveSubmitTime; //向服务器提交等待审批的时间

    public String memo;

    /**
     * Starts as a fixed string literal, so a newly built object never holds null here unless it is
     * assigned.
     */
    public String cookie = "BVDMHElQ0UTQDPQs1Ag9UMAduDGRTNQhhBTwHMw9uBTdXYlJjXT9TNQI9A2sJYwdjVj0BawFnXGVRZFBuATZTNFRnBzNUM1EzAzcLMAIz";

	public String agencyName;

	public String agencyAuthed;  //机构认证

	public String wxUnionId;

	public String wxOpenId;

	public String country;

	public String userSaleMobile;

	public int mobileBound;

	public int myBidAmount;      //报名单数

	public int myPubAmount;      //卖单单数

	public int interestingAllIndustry;        //是否对所有行业感兴趣

	public String interestingTheme;      //感兴趣的主题

	/**
	 * Stored as a string, while submitIndustryTimeFirst is a long, so comparing the two needs a
	 * conversion first.
	 */
	public String submitInterestingTime;      //提交感意兴趣时间

	public String preferenceMemo;     //自定义偏好描述

	public String jobMemo;      //职务描述

	public int priceRateEnable;

	public int priceRateReverse;

	/**
	 * priceRateMin and priceRateMax are strings while investFeeMin and investFeeMax are doubles,
	 * so numeric checks on the rates need parsing first.
	 */
	public String priceRateMin;

	public String priceRateMax;

	public int emailAuthed;

	public int idcardAuthed;

	public double investFeeMin;

	public double investFeeMax;

	public int businessCardAuthed;

	public long businessCardApprovedTime;

	public int  approveRejected;        //审核拒绝

	/**
	 * ArrayList is Serializable, so the field keeps the whole object serializable; it is null
	 * unless assigned.
	 */
	public ArrayList<String> interestIndustrys;

	public String companyMemo;

	/**
	 * Like company, it starts as an empty string instead of null.
	 */
	public String job = "";

	public long submitIndustryTimeFirst;  //第1次提交行业感兴趣



}
