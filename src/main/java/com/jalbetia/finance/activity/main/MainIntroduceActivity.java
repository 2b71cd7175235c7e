/*
 * Declares an activity that adds nothing to BaseActivity.
 */
package com.jalbetia.finance.activity.main;

import com.jalbetia.finance.activity.BaseActivity;

public class MainIntroduceActivity extends BaseActivity {
}
