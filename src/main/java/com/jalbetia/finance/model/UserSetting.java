package com.jalbetia.finance.model;

import java.io.Serializable;

/**
 * Sound and vibration flags start true, and cancelUpdateTime starts at 0.
 */
public class UserSetting implements Serializable{
	public boolean isMsgSound = true;
	public boolean isMsgVibrator = true;
	public int cancelUpdateTime = 0;
}
