package com.calvetro.iischool.ui.cirle.friendcirle.ui;

import com.calvetro.iischool.ui.PublishActivity;

/**
 * Publishes a post to the new friend circle and finishes with result code 200.
 */
public class PushFriendCrileActivity extends PublishActivity {
}
