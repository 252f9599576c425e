package com.calvetro.im.model.bean;

import java.io.Serializable;

/**
 * 帖子的附件（圈子页面不显示附件）
 */
public class S2CAppContentFileBean implements Serializable
{
}
