package com.calvetro.im.model.bean;

import java.io.Serializable;

/**
 * 帖子的点赞（圈子页面不显示点赞）
 */
public class S2CAppGetMyPraiseBean implements Serializable
{
}
