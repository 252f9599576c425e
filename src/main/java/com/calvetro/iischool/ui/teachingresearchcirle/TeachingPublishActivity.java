package com.calvetro.iischool.ui.teachingresearchcirle;

import com.calvetro.iischool.ui.PublishActivity;

/**
 * Publishes a post to the teaching circle of the extra "clubId" and finishes with RESULT_OK.
 */
public class TeachingPublishActivity extends PublishActivity {
	@Override
	protected String circleType() {
		return "teaching";
	}

	@Override
	protected int publishedCode() {
		return RESULT_OK;
	}
}
